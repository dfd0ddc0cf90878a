package WelneTro;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Loading screen: text plus a bar of up to 10 icons that cycles while loading. State is static and
 * shared: 0 is inactive, 1 is loading.
 */
public class cLoadingBar
{
	private cCanvas m_cnvs;
	private static byte m_iState;
	public static int m_iCurrentLoadPos;

	//Languages for this menu
	private static final String[] lang_load = {"Loading", "Chargement",
		"Caricamento in corso", "Ladevorgang", "Cargando"};
	
	/**
	 * Constructor for class.  Call from cCanvas class
	 * 
	 * Reference to parent cCanvas class thread
	 */
	public cLoadingBar( final cCanvas cnvs )
	{
		m_cnvs = cnvs;
		
		m_iState = 0;
		m_iCurrentLoadPos = 0;
	}
	
	/**
	 * Resets the loading position and sets the state to loading
	 */
	public void resetLoading()
	{
	  m_iState = 1;
	  m_iCurrentLoadPos = 0;
	}
	
	/**
	 * Sets the state to loading and resets the loading position
	 */
	public void startLoading()
	{
		m_iState = 1;
		m_iCurrentLoadPos = 0;
	}
	
	/**
	 * Stops loading
	 */
	public void stopLoading()
	{
		m_iState = 0;
		m_iCurrentLoadPos = 0;
	}
	
	/**
	 * 
	 * Controls the loading bar
	 */
	public void processLoadingBar()
	{
	  switch( m_iState )
	  {
		  case 0: // Inactive, nothing to process
			  // Holds the position at 0 while inactive, so drawLoadingBar draws the sprite frames
			  // on every frame.
			  m_iCurrentLoadPos = 0;
		  break;
		  
		  case 1: //Currently loading, advance the bar
			  m_iCurrentLoadPos++;
		  break;
		  
		  default:
		  break;
	  }
	}
	
 /*
	 * Handles rendering of the current state if a loading process is active
	 * 
	 * Inputs: gc - Device graphics context for screen output
	 */
	public void drawLoadingBar(Graphics gc)
	{
		gc.setColor(0x00000000);
		gc.fillRect( 0, 0, m_cnvs.m_iWidth, m_cnvs.m_iHeight );
  	      
		gc.setFont( Font.getFont( Font.FACE_PROPORTIONAL,
        						  Font.STYLE_PLAIN, 
        						  Font.SIZE_SMALL ) );
  	      
		//Measure the loading text
		int textWidth = gc.getFont().stringWidth( lang_load[m_cnvs.m_res.language] );
  	      
		//Draw string
		gc.setColor(0x00D0B70C);
		// language must index lang_load, from 0 to 4.
		gc.drawString(lang_load[m_cnvs.m_res.language],
  	        		  m_cnvs.m_iHalfWidth  - (textWidth>>1),
  	        		  m_cnvs.m_iHalfHeight - 48,
  	        		  0);
  	      
		  //Draw loading bar	  
		  //Draw background
		  gc.setColor(0x00232323); 
		  // The background is 10 icons wide, centred, and extends 2 pixels past the icons above
		  // and below.
		  gc.fillRect(	  m_cnvs.m_iHalfWidth - (5*m_cnvs.m_res.load_icon.getWidth()),
				          m_cnvs.m_iHeight - ((1 + m_cnvs.m_res.load_icon.getHeight()) + 13),  
				          10*m_cnvs.m_res.load_icon.getWidth(),
				          m_cnvs.m_res.load_icon.getHeight() + 4);
	  
		  //Draw border
		  gc.setColor(0xFFFFFF); 
		  gc.drawRect(	  m_cnvs.m_iHalfWidth - (5*m_cnvs.m_res.load_icon.getWidth()),
					      m_cnvs.m_iHeight - ((1 + m_cnvs.m_res.load_icon.getHeight()) + 13),  
				          10*m_cnvs.m_res.load_icon.getWidth(),
				          m_cnvs.m_res.load_icon.getHeight() + 4);
		  
		  // Runs only while the position is 0: on the first draw after a start or reset, and on
		  // every draw while inactive. Only sprites that exist draw a frame.
		  if (m_iCurrentLoadPos == 0)
		  {
			  if (m_cnvs.m_res.m_playerspr_torso != null) m_cnvs.m_res.m_playerspr_torso.DrawFrameMIDP2(gc, 0, 0, 0, m_cnvs.m_iHeight);
			  if (m_cnvs.m_res.m_playerspr_legs != null) m_cnvs.m_res.m_playerspr_legs.DrawFrameMIDP2(gc, 0, 0, 0, m_cnvs.m_iHeight);
			  if (m_cnvs.m_res.m_playerspr_death != null) m_cnvs.m_res.m_playerspr_death.DrawFrameMIDP2(gc, 0, 0, 0, m_cnvs.m_iHeight);
			  if (m_cnvs.m_res.m_bguy_torso != null) m_cnvs.m_res.m_bguy_torso.DrawFrameMIDP2(gc, 0, 0, 0, m_cnvs.m_iHeight);
			  if (m_cnvs.m_res.m_bguy_death_anims != null) m_cnvs.m_res.m_bguy_death_anims.DrawFrameMIDP2(gc, 0, 0, 0, m_cnvs.m_iHeight);
		  }
		  
		  // Draws (position mod 10) + 1 icons, so the bar grows from 1 to 10 and wraps. Example:
		  // position 23 draws 4. Icons step by width - 1, so neighbours overlap by a pixel.
		  for (int c = 0; c < ((m_iCurrentLoadPos - ((m_iCurrentLoadPos/10)*10))+1); c ++)
		  {
				gc.drawImage(m_cnvs.m_res.load_icon, (m_cnvs.m_iHalfWidth - 30) + (c * (m_cnvs.m_res.load_icon.getWidth() - 1)), m_cnvs.m_iHeight - (m_cnvs.m_res.load_icon.getHeight() + 12), 0);
		  }
	  	    
	}
}
