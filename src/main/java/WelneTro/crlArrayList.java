/*
 * Keeps game objects in insertion order in the first m_iSize slots of an array; add grows it by a
 * fixed step, and remove shifts later items down.
 */
package WelneTro;

// Growable list of game objects
public class crlArrayList
{
	private cGameObject[] m_Items;
	private int m_iSize;
	private int m_iGrowth;

	public crlArrayList(int iInitialSize, int iGrowth)
	{
		m_Items = new cGameObject[iInitialSize];
		m_iGrowth = iGrowth;
		m_iSize = 0;
	}

	public void add(cGameObject obj)
	{
		if (m_iSize == m_Items.length)
		{
			// A full list of 8 slots with growth 4 becomes 12 slots.
			cGameObject[] newItems = new cGameObject[m_Items.length + m_iGrowth];
			System.arraycopy(m_Items, 0, newItems, 0, m_iSize);
			m_Items = newItems;
		}
		m_Items[m_iSize++] = obj;
	}

	public cGameObject get(int i)
	{
		return m_Items[i];
	}

	public void remove(int i)
	{
		System.arraycopy(m_Items, i + 1, m_Items, i, m_iSize - i - 1);
		// Nulling the freed last slot drops its reference.
		m_Items[--m_iSize] = null;
	}

	public int size()
	{
		return m_iSize;
	}

	public void clear()
	{
		for (int i = 0; i < m_iSize; i++)
			m_Items[i] = null;
		m_iSize = 0;
	}

	// Orders the objects by m_iYpos, so the nearer ones are drawn last
	public void sortBY_Y()
	{
		for (int i = 1; i < m_iSize; i++)
		{
			cGameObject obj = m_Items[i];
			int j = i - 1;
			// Strict > keeps objects with equal m_iYpos in their existing order.
			while (j >= 0 && m_Items[j].m_iYpos > obj.m_iYpos)
			{
				m_Items[j + 1] = m_Items[j];
				j--;
			}
			m_Items[j + 1] = obj;
		}
	}
}
