package Coral.Util;

// Base class for the application managers
public abstract class crlManagerBase
{
	// Manager status
	protected int _mStatus;
	
	// Abstract method that all the managers will implement
	public abstract int update();
}
