/*
 * Feeds a packed image a hand-built metrics array and reads its private unpacked metrics back by
 * reflection.
 */
package WelneTro;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import Coral.Graphics2D.crlImagePacked;

// Packed frame metrics: animations whose frames are compact or marked full
public class ImagePackedTest
{
	@Test
	public void aFullFrameAmongCompactFramesSkipsItsMarker() throws Exception
	{
		crlImagePacked image = new crlImagePacked();
		// The -2 before the seven full values comes out as 0. Each compact short splits into two
		// bytes, and in the last one both bytes carry 128: (128+5, 128-6) reads back as 5, -6.
		image.open(null, new short[] {
			(short) ((2 << 12) | (1 << 11) | 2),
			-2, 10, 20, 30, 40, 5, 6,
			(short) 0x0102, (short) 0x0304, (short) (((128 + 5) << 8) | (128 - 6))});
		assertArrayEquals(new short[] {0, 10, 20, 30, 40, 5, 6, 1, 2, 3, 4, 5, -6}, (short[]) Game.get(image, "_mMetrics"));
	}
}
