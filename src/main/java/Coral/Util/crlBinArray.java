package Coral.Util;

// A slice of a byte array
public class crlBinArray
{
	private byte[] _mArray;		// Data
	private int _mOffset;		// First byte of the slice
	private int _mLength;		// Bytes in the slice

	public crlBinArray(byte[] pArray, int iOffset, int iLength)
	{
		_mArray = pArray;
		_mOffset = iOffset;
		_mLength = iLength;
	}

	public byte[] getArray()
	{
		return _mArray;
	}

	public int getOffset()
	{
		return _mOffset;
	}

	public int getLength()
	{
		return _mLength;
	}
}
