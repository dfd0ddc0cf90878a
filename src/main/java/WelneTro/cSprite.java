package WelneTro;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

//A sheet of equal frames cut from one image
public class cSprite
{
	//How DrawFrameMIDP2 turns a direction into a row of frames
	public static final byte DIRS_NONE = 0;		//Frames counted over the whole sheet, the direction is ignored
	public static final byte DIRS_EIGHT = 1;	//A row for each of the directions 0-4, 5-7 draw rows 3-1 mirrored
	public static final byte DIRS_TWO = 2;		//Direction 1 draws direction 0 mirrored

	private Image m_Image;
	private int m_iFrameWidth, m_iFrameHeight;
	private byte m_iDirs;

	public int m_iFramesWide;		//Frames in a row
	public Sprite m_SpriteMIDP2;	//Set for the sprites drawn with DrawFrameMIDP2

	public cSprite(Image img, int frameWidth, int frameHeight, byte dirs, boolean bMIDP2)
	{
		m_Image = img;
		m_iFrameWidth = frameWidth;
		m_iFrameHeight = frameHeight;
		m_iDirs = dirs;
		m_iFramesWide = img.getWidth() / frameWidth;
		if (bMIDP2)
			m_SpriteMIDP2 = new Sprite(img, frameWidth, frameHeight);
	}

	public int GetEqFrameWidth()
	{
		return m_iFrameWidth;
	}

	public int GetEqFrameHeight()
	{
		return m_iFrameHeight;
	}

	//Draws a frame, counted row by row over the whole sheet, with its top left corner at x, y
	public void DrawFrame(Graphics g, int frame, int x, int y)
	{
		g.drawRegion(m_Image, (frame % m_iFramesWide) * m_iFrameWidth, (frame / m_iFramesWide) * m_iFrameHeight,
				m_iFrameWidth, m_iFrameHeight, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
	}

	//Draws a frame facing a direction, mirrored where the direction calls for it
	public void DrawFrameMIDP2(Graphics g, int frame, int direction, int x, int y)
	{
		int transform = Sprite.TRANS_NONE;
		if (m_iDirs == DIRS_EIGHT)
		{
			if (direction > 4)
			{
				direction = 8 - direction;
				transform = Sprite.TRANS_MIRROR;
			}
			frame += direction * m_iFramesWide;
		}
		else if (m_iDirs == DIRS_TWO && direction == 1)
		{
			transform = Sprite.TRANS_MIRROR;
		}
		m_SpriteMIDP2.setFrame(frame);
		m_SpriteMIDP2.setTransform(transform);
		m_SpriteMIDP2.setPosition(x, y);
		m_SpriteMIDP2.paint(g);
	}
}
