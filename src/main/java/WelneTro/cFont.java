package WelneTro;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//Text drawn in one of the device's fonts, in the font's own colour
public class cFont
{
	private Font m_Font;
	private int m_iColour;

	public cFont(int face, int style, int size, int colour)
	{
		m_Font = Font.getFont(face, style, size);
		m_iColour = colour;
	}

	public void drawFont(Graphics g, String text, int x, int y)
	{
		drawTinySolidFont(g, text, x, y, m_iColour);
	}

	public void drawTinyTranspFont(Graphics g, String text, int x, int y)
	{
		drawTinySolidFont(g, text, x, y, m_iColour);
	}

	//Draws the text in the colour given
	public void drawTinySolidFont(Graphics g, String text, int x, int y, int colour)
	{
		g.setFont(m_Font);
		g.setColor(colour);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public int getSringLength(String text)
	{
		return m_Font.stringWidth(text);
	}

	public int GetEqFrameHeight()
	{
		return m_Font.getHeight();
	}
}
