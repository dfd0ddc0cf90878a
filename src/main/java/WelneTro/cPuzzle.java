/*
 * Ties a group of objects together through their 0x40000000 flag: if the first object is type 21
 * or 51, its flag is copied onto the others; otherwise the first gets the flag once all the others
 * have it.
 */
package WelneTro;

public class cPuzzle 
{
	private static int cursor;
	private static int activecnt;
	private int num_objects;
	private cGameObject[] puzzobjs; 
	
	public cPuzzle( int puzzleIndex, int[] objs, int offset )
	{
		// objs[0] is the count and objs[1..count] are indices shifted by offset; {2, 5, 7} with
		// offset 10 fetches objects 15 and 17.
		num_objects = objs[0];
		
		puzzobjs = new cGameObject[num_objects];
		
		for( int i=0; i< puzzobjs.length; i++ )
		{
			puzzobjs[i] = cObjectHandler.m_GameObjs.get(objs[i+1] + offset);
			
			if( puzzobjs[i] != null )
			{
				// Clears 0x40000000 so no member starts with the flag process reads.
				puzzobjs[i].m_iFlags &= 0xbfffffff;
				
				//Is the first object a ghost?
				if( puzzobjs[0] != null && ((puzzobjs[0].m_iType == 21)  || 
					(puzzobjs[0].m_iType == 51)) )
				{
					if( i == 0 )
						puzzobjs[i].m_iFlags |= 0x20000000;
					else
						puzzobjs[i].m_iFlags |= 0x10000000;
				}else
				{
					if( i == 0 )
						puzzobjs[i].m_iFlags |= 0x10000000;
					else
						puzzobjs[i].m_iFlags |= 0x20000000;
				}
			}
			
			//Is a trigger?
			if( puzzobjs[i] != null && puzzobjs[i].m_iType >= 9 && puzzobjs[i].m_iType <= 16 )
			{
				puzzobjs[i].m_iFlags |= 0x1000;
			}
		}
	}//end constructor
	
	public void process()
	{
		activecnt = 0;
		
		if( puzzobjs[0] == null ) return;
		
		//Is a ghost?
		if( (puzzobjs[0].m_iType == 21)  || 
			(puzzobjs[0].m_iType == 51) )
		{
			if( (puzzobjs[0].m_iFlags & 0x40000000) == 0x40000000 )
			{	
				for( cursor = 1; cursor < num_objects; ++cursor )
				{
					if( puzzobjs[cursor] == null ) continue;
			
					puzzobjs[cursor].m_iFlags |= 0x40000000;
				}//next
			}//end if
		}else
		{
			for( cursor = 1; cursor < num_objects; ++cursor )
			{
				//No object to wait for
				if( puzzobjs[cursor] == null )
				{
					// A missing object counts as active, so it never blocks the first object.
					++activecnt;
					continue;
				}
			
				if( (puzzobjs[cursor].m_iFlags & 0x40000000) == 0x40000000 )
					++activecnt;
			}
		
			// In a one-object group this is 0 == 0, so the first object is flagged on the first
			// call.
			if( activecnt == (num_objects-1) )
			{
				puzzobjs[0].m_iFlags |= 0x40000000;
			}
		}
	}//end process
}//end class
