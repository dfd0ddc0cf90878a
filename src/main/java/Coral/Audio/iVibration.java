package Coral.Audio;

/**
 * The vibration timer advances once per update call.
 */
public interface iVibration
{

	// Updates the vibration
	public int update();
	
}
