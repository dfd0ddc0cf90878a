package WelneTro;

public class cWaypoint
{
	public int m_iXpos, m_iYpos;	//World coordinates (the tile's centre)
	public int m_iFlags;			//1: a path switch stands here, 2: the switch has been taken
	public int m_iNextPathID;		//Path taken at the switch
	public int m_iPrevPathID;		//Path the switch was placed on

	public cWaypoint(int x, int y, int flags)
	{
		m_iXpos = x;
		m_iYpos = y;
		m_iFlags = flags;
	}
}
