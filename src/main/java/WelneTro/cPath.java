package WelneTro;

public class cPath
{
	public int m_iNumWaypoints;		//Number of waypoints on the path
	public int[] m_iSeqWaypoints;	//Waypoint indexes in order

	//Empty path, filled in by the caller (the player's track-back path)
	public cPath()
	{
	}

	//data[0] is the number of waypoints, the rest their indexes
	public cPath(int[] data)
	{
		m_iNumWaypoints = data[0];
		m_iSeqWaypoints = new int[m_iNumWaypoints];
		System.arraycopy(data, 1, m_iSeqWaypoints, 0, m_iNumWaypoints);
	}
}
