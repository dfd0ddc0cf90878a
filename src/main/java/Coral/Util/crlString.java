package Coral.Util;

public class crlString
{
	// The string data as a byte array, terminated by 0 or by the array end
	protected byte[] _mString;
	
	
	
	// Returns the In-memory representation as a String
	public String toString()
	{
		return toString(_mString);
	}
	
	
	// Converts a byte array to a String
	public static String toString(byte[] mString)
	{
		int i = 0;
		// The text ends at the first zero byte or at the array end.
		while (i < mString.length && mString[i] != 0)
		{
			i ++;
		}

		char[] newString = new char[i];
		for (i = 0; i < newString.length; i ++)
		{
			// Each byte maps to the char with the same 0-255 code, so 0xE9 becomes 'é'.
			newString[i] = (char) (mString[i] & 0xFF);
		}
		return new String(newString);
	}
	
}
