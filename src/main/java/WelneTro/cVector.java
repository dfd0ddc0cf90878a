package WelneTro;

//Fixed point 2D vector (4096 is 1.0)
public class cVector
{
	public int x, y;

	public cVector(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	//Copy another vector
	public void operatorEquals(cVector other)
	{
		x = other.x;
		y = other.y;
	}

	//Angle from this point to the other, in degrees << 12 (0 right, 90 up)
	public int calcAngle2D(cVector other)
	{
		return calcAngle2DXY(other.x, other.y);
	}

	//Angle from this point to the fixed point x, y, in degrees << 12 (0 right, 90 up)
	public int calcAngle2DXY(int iX, int iY)
	{
		long dx = iX - x;
		long dy = y - iY;	//screen y grows downwards
		long ax = dx < 0 ? -dx : dx;
		long ay = dy < 0 ? -dy : dy;
		long lo = ax < ay ? ax : ay;
		long hi = ax < ay ? ay : ax;

		//Largest angle of the first octant whose tangent does not pass lo / hi
		int a = 0;
		while (a < 45 && hi > 0 && hi * cGameResources.SIN_TABLE_FP32[a + 1] <= lo * cGameResources.COS_TABLE_FP32[a + 1])
			a++;

		if (ay > ax) a = 90 - a;
		if (dx < 0) a = 180 - a;
		if (dy < 0) a = 360 - a;
		if (a >= 360) a -= 360;
		return a << 12;
	}

	//Scale to a length of 1.0
	public void normalize()
	{
		int len = (int) Math.sqrt((double) x * x + (double) y * y);
		if (len == 0) return;
		x = (int) (((long) x << 12) / len);
		y = (int) (((long) y << 12) / len);
	}
}
