/*
 * Exercises the object list directly, with objects built without a canvas or resources and
 * differing only in y. It adds past the starting size, fetches, removes by index, clears and sorts
 * by y. Removal shifts later entries down, and equal y values keep their insertion order.
 */
package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

// The object list that the handler runs and draws
public class ArrayListTest
{
	private static cGameObject obj(int y)
	{
		return new cGameObject(null, null, (byte) 0, 0, y, (byte) 0, (byte) 0, 0, 0, 99, 0);
	}

	@Test
	public void growsPastItsInitialSizeAndRemovesByIndex()
	{
		crlArrayList list = new crlArrayList(2, 3);
		cGameObject[] objs = new cGameObject[7];
		for (int i = 0; i < objs.length; i++)
		{
			objs[i] = obj(i);
			list.add(objs[i]);
		}
		assertEquals(7, list.size());
		assertSame(objs[6], list.get(6));

		// After removing index 0 the list holds objs 1 to 6, so index 2 is objs[3], and the list
		// becomes 1, 2, 4, 5, 6.
		list.remove(0);
		list.remove(2);
		assertEquals(5, list.size());
		assertSame(objs[1], list.get(0));
		assertSame(objs[2], list.get(1));
		assertSame(objs[4], list.get(2));
		assertSame(objs[6], list.get(4));

		list.clear();
		assertEquals(0, list.size());
		list.add(objs[3]);
		assertSame(objs[3], list.get(0));
	}

	@Test
	public void sortsByYSoTheNearerAreDrawnLast()
	{
		crlArrayList list = new crlArrayList(4, 4);
		// The two 10s test stability, since the one at index 1 must stay first, and -5 checks that
		// negatives sort ahead.
		int[] ys = {50, 10, 300, 10, -5, 120};
		for (int i = 0; i < ys.length; i++)
			list.add(obj(ys[i]));
		cGameObject firstTen = list.get(1);
		list.sortBY_Y();
		int[] sorted = {-5, 10, 10, 50, 120, 300};
		for (int i = 0; i < sorted.length; i++)
			assertEquals(sorted[i], list.get(i).m_iYpos);
		assertSame("equal ys keep their order", firstTen, list.get(1));
	}
}
