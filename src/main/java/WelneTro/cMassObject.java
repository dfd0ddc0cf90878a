package WelneTro;

public class cMassObject
{
	//Pixels a second that one unit of velocity moves a body
	private static final int VELOCITY_SCALE = 8;

	//Size of the box that is tested against the walls
	private static final int BODY_SIZE = 8;

	private static cGameResources m_res;

	public cVector pos;		//Position in fixed point pixels
	public cVector vel;		//Velocity in fixed point units of VELOCITY_SCALE pixels a second

	public cMassObject(cCanvas cnvs, cGameResources res, int x, int y, int mass)
	{
		m_res = res;
		pos = new cVector(x, y);
		vel = new cVector(0, 0);
	}

	//Starts a physics snapshot: a body keeps no forces between snapshots, so nothing is reset
	public void init()
	{
	}

	//The player runs into the walls
	public void simulatePlayerPhysics(cGameObject obj, int delta_time)
	{
		move(obj, delta_time, true);
	}

	//Bodies that pass through everything (0x8000) ignore the walls
	public void simulateGeneralPhysics(cGameObject obj, int delta_time)
	{
		move(obj, delta_time, (obj.m_iFlags & 0x8000) != 0x8000);
	}

	//Moves the body by its velocity over delta_time fixed point seconds
	private void move(cGameObject obj, int delta_time, boolean bCollide)
	{
		int vx = vel.x;
		int vy = vel.y;
		int dx = mathfp_32.mul(vx, delta_time) * VELOCITY_SCALE;
		int dy = mathfp_32.mul(vy, delta_time) * VELOCITY_SCALE;

		if (bCollide)
		{
			//The level moves the body by vel, stopping it at a wall
			vel.x = dx;
			vel.y = dy;
			m_res.m_gmLevel.TileBasedCheckCollision(obj, BODY_SIZE, BODY_SIZE);
			if (vel.x == dx) vel.x = vx;
			if (vel.y == dy) vel.y = vy;
		}
		else
		{
			pos.x += dx;
			pos.y += dy;
		}

		obj.m_iXpos = pos.x >> 12;
		obj.m_iYpos = pos.y >> 12;
	}
}
