/*
 * Static helpers that prompt garbage collection with a pause, and read big-endian numbers from a
 * byte array.
 */
package Coral.Util;

public class crlUtil
{
	public static final void garbageWait()
	{
		try
		{
			System.gc();
			System.gc();
			Thread.sleep(500);
			Thread.yield();
		}
		catch (Exception e)
		{
		}

	}

	public static final short toShort(byte[] piData, int piIndex)
	{
		// Bytes {0x12, 0x34} give 0x1234; the 0xFF masks stop sign extension of negative bytes.
		return (short) ((piData[piIndex + 1] & 0xFF) + ((piData[piIndex] & 0xFF) << 8));
	}

	public static final int toInt(byte[] piData, int piIndex)
	{
		return (piData[piIndex + 3] & 0xFF) + ((piData[piIndex + 2] & 0xFF) << 8) + ((piData[piIndex + 1] & 0xFF) << 16) + ((piData[piIndex] & 0xFF) << 24);
	}

}
