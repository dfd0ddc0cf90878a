/*
 * Mutable int holder whose equals and hashCode use only the stored value, so holders with equal
 * values act as the same hash key.
 */
package Coral.Util;

public class crlInt
{
	private int mValue;

	public void setValue(int piValue)
	{
		mValue = piValue;
	}

	public int getValue()
	{
		return mValue;
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof crlInt)
		{
			if (((crlInt) obj).getValue() == mValue)
			{
				return true;
			}
		}
		return false;
	}

	public int hashCode()
	{
		return mValue;
	}
}
