package WelneTro;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class WelneTro_2 extends MIDlet
{
	private cCanvas m_cnvs;

	// Creates the canvas the first time, shows it and starts its loop; after a pause, resumes it
	public void startApp()
	{
		if (m_cnvs == null)
			m_cnvs = new cCanvas(this);
		Display.getDisplay(this).setCurrent(m_cnvs);
		m_cnvs.start();
		m_cnvs.resume();
	}

	public void pauseApp()
	{
		if (cCanvas.m_res != null)
			m_cnvs.pause();
	}

	public void destroyApp(boolean bUnconditional)
	{
		if (m_cnvs != null)
		{
			m_cnvs.stop();
		}
	}

	// Ends the MIDlet once the game has saved its data
	public void quitApp()
	{
		destroyApp(true);
		notifyDestroyed();
	}
}
