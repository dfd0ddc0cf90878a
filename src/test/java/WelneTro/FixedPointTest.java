/*
 * Checks the 20.12 fixed-point helpers, the sine and cosine tables indexed by whole degrees, and
 * the vector angle and normalize methods. Values are built by shifting left 12, so 4096 is 1.0.
 * Angles come back in fixed point, and the helper shifts them down to whole degrees.
 */
package WelneTro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// 20.12 fixed point, the angle tables and the angle from one point to another
public class FixedPointTest
{
	@Test
	public void fixedPointArithmetic()
	{
		assertEquals(3 << 12, mathfp_32.toFP(3));
		assertEquals(-2, mathfp_32.toInt(mathfp_32.toFP(-2)));
		assertEquals(6 << 12, mathfp_32.mul(2 << 12, 3 << 12));
		// -3.0 times 2048 (0.5) is -1.5, written as -3 << 11.
		assertEquals(-3 << 11, mathfp_32.mul(-3 << 12, 2048));
		assertEquals(2048, mathfp_32.div(1 << 12, 2 << 12));
		// the frame time in ms becomes seconds without overflowing
		assertEquals(4096, mathfp_32.div(mathfp_32.toFP(1000), 4096000));
		// 71 over 1000.0 is 0.071, and 0.071 × 4096 is about 290.8, truncated to 290.
		assertEquals(290, mathfp_32.div(mathfp_32.toFP(71), 4096000));
	}

	@Test
	public void tablesAreDegreesToFixedPoint()
	{
		assertEquals(0, cGameResources.SIN_TABLE_FP32[0]);
		assertEquals(4096, cGameResources.SIN_TABLE_FP32[90]);
		assertEquals(-4096, cGameResources.SIN_TABLE_FP32[270]);
		assertEquals(4096, cGameResources.COS_TABLE_FP32[0]);
		assertEquals(-4096, cGameResources.COS_TABLE_FP32[180]);
		// sin 30 is exactly 0.5, that is 2048.
		assertEquals(2048, cGameResources.SIN_TABLE_FP32[30]);
		assertEquals(cGameResources.SIN_TABLE_FP32[45], cGameResources.COS_TABLE_FP32[45]);
	}

	// 0 is right, 90 is up the screen (smaller y), as the aim arc and the projectiles use it
	@Test
	public void angleToAnotherPoint()
	{
		cVector from = new cVector(100 << 12, 100 << 12);
		assertEquals(0, angle(from, 150, 100));
		assertEquals(90, angle(from, 100, 50));
		assertEquals(180, angle(from, 40, 100));
		assertEquals(270, angle(from, 100, 160));
		assertEquals(45, angle(from, 130, 70));
		assertEquals(135, angle(from, 70, 70));
		assertEquals(225, angle(from, 70, 130));
		assertEquals(315, angle(from, 130, 130));
		// (200, 58) is 100 right and 42 up, and atan(42/100) is about 22.8 degrees, so either
		// rounding is accepted.
		int a = angle(from, 200, 58);
		org.junit.Assert.assertTrue("about 23 degrees: " + a, a >= 22 && a <= 23);
		assertEquals(0, angle(from, 100, 100));
		// calcAngle2DXY takes the target as separate fixed-point x and y: (100, 0) is straight up
		// from (100, 100), and the result is left unshifted.
		assertEquals(90 << 12, from.calcAngle2DXY(100 << 12, 0));
	}

	@Test
	public void normalizeKeepsTheDirectionAtLengthOne()
	{
		cVector v = new cVector(3 << 12, -4 << 12);
		v.normalize();
		// (3, -4) has length 5, so the unit vector is (0.6, -0.8): 2457.6 and -3276.8, both
		// truncated toward zero.
		assertEquals(2457, v.x);
		assertEquals(-3276, v.y);
		cVector zero = new cVector(0, 0);
		zero.normalize();
		assertEquals(0, zero.x);
	}

	private static int angle(cVector from, int x, int y)
	{
		// Whole-pixel targets are scaled to fixed point, and the returned angle loses its
		// fraction, so 45.x degrees reads as 45.
		return from.calcAngle2D(new cVector(x << 12, y << 12)) >> 12;
	}
}
