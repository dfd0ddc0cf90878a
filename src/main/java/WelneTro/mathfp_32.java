/*
 * Converts between ints and 20.12 fixed point; mul and div compute through a long so the
 * intermediate fits.
 */
package WelneTro;

// 20.12 fixed point: 4096 is 1.0
public class mathfp_32
{
	public static int toFP(int i)
	{
		return i << 12;
	}

	public static int toInt(int fp)
	{
		return fp >> 12;
	}

	public static int mul(int a, int b)
	{
		return (int) (((long) a * b) >> 12);
	}

	public static int div(int a, int b)
	{
		return (int) (((long) a << 12) / b);
	}
}
