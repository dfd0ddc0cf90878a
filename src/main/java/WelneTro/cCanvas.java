package WelneTro;

import Coral.crlCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Top-level screen for the MIDlet. It runs a byte state machine (0 language select, 1 to 3
 * resource loading, 4 menu, 5 to 7 game loading, 8 play), the screen wipe, and pause and quit
 * handling.
 */
public class cCanvas extends crlCanvas
{
    /**
     * While paused this holds the pause start time. After resume it holds the pause length that
     * was added to pausedTimeMillis.
     */
    long pausedelay = 0;
	public boolean m_bQuitApp;

	// Pause state
	public static boolean m_bGamePaused;
	/**
	 * Volume saved by pauseGame. Only a non-zero value is restored by resumeFromPause.
	 */
	public static byte m_oldSoundSetting;
	public static boolean m_bQuitToMenuConformation;
	
	// Generic
	public long m_lCPSLastFrameTime;
	public long m_iFPS = 0;

	public WelneTro_2 m_gmMidlet;

    // Screen size
    public int m_iWidth;
    public int m_iHeight;

    public int m_iHalfWidth;
    public int m_iHalfHeight;

	public static int m_iNumColours;

	// Loading
	public cLoadingBar m_LoadBar;

	// Resources
	public static cGameResources m_res;

	// Canvas states
	private byte m_cCanvasState;

	// Game states
	public cMainMenu m_MainMenu;
	public cGameEngine m_Game;

	// JAD Attributes
    public static String _mMidletName;
    public static String _mMidletVersion;
    public static String _mMidletVendor;

    public static String _ms_upsell;
	public static String _ms_upsellUrl;
	public static String _ms_demoMode;
	public static String _ms_demoUrl;

    public static  String _ms_devCreditDisable;

	// Multi-language
    private static final String[] lang_langs = {"English", "Fran\u00e7ais", "Italiano", "Deutsch", "Espa\u00f1ol"};
	/**
	 * Every table here is indexed by m_res.language, which keyPress keeps in 0..4, so each table
	 * needs at least five entries.
	 */
	private static final String[] lang_sound = {"Enable Audio?", "Activer l'Audio?", "Permetta l'Audio?", "Erlauben Sie Ton?", "\u00bfPermitir Sonido?"};
	private static final String[] lang_yes = {"Yes", "Oui", "S\u00ec", "Ja", "S\u00ed"};
	private static final String[] lang_no = {"No", "Non", "No", "Nein", "No", "", ""};
	private static final String[] lang_select = {"Select", "S\u00e9lect.", "Sel.", "Ausw.", "Selec."};
    private static final String[] landscape_unsupported = {"Landscape Mode Unsupported", "Landscape Non", "Landscape No", "Landscape Nein", "Landscape No", "", ""};
    /**
     * Set by create(). While true, the language screen offers only Exit, and the select softkeys
     * quit instead of loading.
     */
    public boolean bLANDSCAPE_SET = false;
	private static final String[] lang_exit = {"Exit", "Quitter", "Esci", "Beenden", "Salir"};

	// Transition Ints
	public int m_iWipeScreen = 0;
	private int m_iWipeX = 0;
	private int m_iWipeY = 0;
	private int m_iWipeW = 0;
	private int m_iWipeH = 0;
	/**
	 * A negative value counts up as a delay before the next step. Steps fire once it reaches
	 * g_iSCREEN_WIPE_SPEED.
	 */
	private int m_iWipeT = 0;

	// Frame times
	private byte _mLastFrameTimeCounter = 0;
	private long _mLastFrameTimeAverage = 0;

	public cCanvas(WelneTro_2 gameMIDlet)
	{
		m_gmMidlet = gameMIDlet;

		m_res = null;
		m_LoadBar = null;

		m_bQuitApp = false;

		m_bGamePaused = false;

		m_iNumColours = 2;

        _mGameSpeed = 71;

        _mLastFrameTimeCounter = 0;

        // Get the JAD properties
        try {
            _mMidletName = gameMIDlet.getAppProperty("MIDlet-Name");
            _mMidletVersion = gameMIDlet.getAppProperty("MIDlet-Version");
            _mMidletVendor = gameMIDlet.getAppProperty("MIDlet-Vendor");
        }
        catch (Exception e) {
            _mMidletName = null;
            _mMidletVersion = null;
            _mMidletVendor = null;
        }

        // If any read in this block throws, all four values fall back to the defaults below,
        // including ones already read.
        try {
            _ms_upsell = gameMIDlet.getAppProperty("ms-upsell");
            _ms_upsellUrl = convertStringToUnicode(gameMIDlet.getAppProperty("ms-upsellUrl"), 0);
            _ms_demoMode = gameMIDlet.getAppProperty("ms-demoMode");
            _ms_demoUrl = convertStringToUnicode(gameMIDlet.getAppProperty("ms-demoUrl"), 0);
        }
        catch (Exception e) {
            _ms_upsell = null;
            _ms_upsellUrl = null;
            _ms_demoMode = null;
            _ms_demoUrl = null;
        }

        try {
            // A value read from the JAD is upper-cased. The "false" default below is not.
            _ms_devCreditDisable = convertStringToUnicode(gameMIDlet.getAppProperty("ms-devCreditDisable"), 1);
        }
        catch (Exception e) {
            _ms_devCreditDisable = null;
        }

    	if (_mMidletName == null)
            _mMidletName = "THE CLUB";

        if (_mMidletVersion == null)
    		_mMidletVersion = "V1.0.0";

        if (_mMidletVendor == null)
            _mMidletVendor = "ACME GAMES";

        if (_ms_upsell == null)
        	_ms_upsell = "0";

        if (_ms_upsellUrl == null)
        	_ms_upsellUrl = "http://www.games.example";

        if (_ms_demoMode == null)
        	_ms_demoMode = "0";

        if (_ms_demoUrl == null)
        	_ms_demoUrl = "http://www.games.example";

        if (_ms_devCreditDisable == null)
            _ms_devCreditDisable = "false";
	}

    public static final String convertStringToUnicode(String string, int toUpper)
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.setLength(0);

        if(null != string)
        {
            int index = string.indexOf("\\u");
            // -2 marks that no escape was seen, so the whole string is copied unchanged.
            int previndex = -2;

            while(index < string.length() && index >= 0)
            {
                if(index > 0)
                    stringbuffer.append(string.substring(previndex>=0? previndex+6:0, index));

                // Needs four characters after the backslash-u. A shorter tail throws, and the
                // constructor's catch then applies the default.
                stringbuffer.append(convertUnicodeToChar(string.substring(index+2,index+6)));

                previndex = index;
                index = string.indexOf("\\u", index+1);
            }

            // Appends the text after the last escape.
            if(previndex >= 0)
                stringbuffer.append(string.substring(previndex + 6));
            else if(previndex == -2)
                stringbuffer.append(string);

            if(toUpper == 1)
                return stringbuffer.toString().toUpperCase();

            return stringbuffer.toString();
        }

        return null;
    }

    public static final String convertUnicodeToChar(String string)
    {
        // Parsed as a short, so only 0000 to 7FFF convert. Larger hex values throw
        // NumberFormatException.
        short letter = Short.parseShort(string.trim(), 16);
        return String.valueOf((char)letter);
    }

	// Create the game objects once the screen size is known
	public void create()
	{
		// Get info from screen
        m_iHeight = crlCanvas._mHeight;
        m_iWidth = crlCanvas._mWidth;

        // A square screen counts as portrait.
        bLANDSCAPE_SET = m_iWidth > m_iHeight;

        m_iHalfWidth = m_iWidth >> 1;
        m_iHalfHeight = m_iHeight >> 1;

		// Initialise the Loading bar
		m_LoadBar = new cLoadingBar(this);

		// Initialise our resource manager
		m_res = new cGameResources(this);

		// Initialise the main menu
		m_MainMenu = new cMainMenu(this, m_res);

        // Set the current game state (language select)
		m_cCanvasState = 0;
	}

	public final void update()
	{
		// Audio and rumble stop ticking while paused, but the state machine below still runs.
		if(!m_bGamePaused)
		{	// Update any sound that needs updating (e.g. streaming audio)
			if(m_res.m_audioManager!=null)
				m_res.m_audioManager.update();

			// Update the rumble states
			if(m_res.m_rumbleManager!=null)
				m_res.m_rumbleManager.update();
		}

		updateStates();
	}

	// Set off a round trans to the next room
	public void startWipeOut()
	{
		// Calls made while a wipe is running are ignored.
		if(m_iWipeScreen == 0)
		{
			m_iWipeScreen = 1;
			// Starts well below zero, so the first growth step waits 201 × g_iSCREEN_WIPE_SPEED of
			// accumulated frame time.
			m_iWipeT = - cGameResources.g_iSCREEN_WIPE_SPEED * 200;

			m_iWipeX = m_iHalfWidth;
			m_iWipeY = m_iHalfHeight;
			m_iWipeW = 0;
			m_iWipeH = 0;
		}
	}

	// Hold wipe
	private void holdWipe()
	{
		// Keeps the screen fully black until 100 × g_iSCREEN_WIPE_SPEED of frame time has passed.
		m_iWipeT = - cGameResources.g_iSCREEN_WIPE_SPEED * 100;
		m_iWipeScreen = 2;
	}

	// Start wipe in
	private void startWipeIn()
	{
		m_iWipeScreen = 3;
	}

	// Check and draw screen wipe
	public void checkDrawWipeScreen(Graphics g)
	{
		if(m_iWipeScreen!=0)
		{
			// Timers freeze while paused, but the rectangle is still drawn, so the screen stays
			// covered.
			if(!m_bGamePaused)
			{
				if(m_iWipeScreen == 1)
				{
					// This is the frame time stored by getFrameTimes at the end of the previous
					// cnvsUpdate.
					m_iWipeT += m_lCPSLastFrameTime;
					// Each step grows the black box by 8 px on every side. On a 240x320 screen Y+H
					// = 160+8n, which passes 320 at step 21.
					if(m_iWipeT >= cGameResources.g_iSCREEN_WIPE_SPEED)
					{
						m_iWipeT = 0;
						m_iWipeX-=8;
						m_iWipeY-=8;
						m_iWipeW+=16;
						m_iWipeH+=16;
						// Landscape holds once the box is wider than the screen, and portrait once
						// it is taller. A square screen needs both.
						if(m_iWidth>m_iHeight)
						{
							if((m_iWipeX+m_iWipeW)>m_iWidth)
								holdWipe();
						}
						else
						if(m_iHeight>m_iWidth)
						{
							if((m_iWipeY+m_iWipeH)>m_iHeight)
								holdWipe();
						}
						else
						{
							if( ((m_iWipeX+m_iWipeW)>m_iWidth) &&
								((m_iWipeY+m_iWipeH)>m_iHeight))
								holdWipe();
						}
					}
				}
				else
				if(m_iWipeScreen == 2)
				{
					m_iWipeT += m_lCPSLastFrameTime;
					if(m_iWipeT >= 0)
					{
						m_iWipeT = 0;
						startWipeIn();
					}
				}
				else
				if(m_iWipeScreen == 3)
				{
					m_iWipeT += m_lCPSLastFrameTime;
					if(m_iWipeT >= cGameResources.g_iSCREEN_WIPE_SPEED)
					{
						m_iWipeT = 0;
						m_iWipeX+=8;
						m_iWipeY+=8;
						m_iWipeW-=16;
						m_iWipeH-=16;
						// Ends as soon as either side shrinks to zero or below.
						if(m_iWipeW <= 0 || m_iWipeH <= 0)
							endWipe();
					}
				}
			}

			g.setColor(0x0);
			// Resets any clip left by earlier drawing, so the box can cover the whole screen.
			g.setClip(0,0,m_iWidth,m_iHeight);
			g.fillRect(m_iWipeX,m_iWipeY,m_iWipeW,m_iWipeH);
		}
	}

	// End off a room trans
	public void endWipe()
	{
		m_iWipeScreen = 0;
		m_iWipeT = 0;

		m_iWipeX = 0;
		m_iWipeY = 0;
		m_iWipeW = 0;
		m_iWipeH = 0;
	}

	// Change state of class
	public void setState(byte state)
	{
		m_cCanvasState = state;

		// Only states 4 and 5 stop sound. updateStates writes states 2, 6, 7 and 8 directly and
		// skips this.
		if(m_res.m_audioManager!=null)
		{
			// Stop all sound if we are jumping back to the menu
			if(m_cCanvasState == 4 || m_cCanvasState == 5)
				m_res.m_audioManager.stopAll();
		}
	}

	// Render function after update
	protected final void render(Graphics g)
	{
		// States 1, 3, 5 and 7 have no drawing. Each lasts only one update before it moves on.
		switch(m_cCanvasState)
		{
			// Language select
			case 0:
			{
				clearScreen(g, 0x0);
				drawGenericSegaLangsScreen(g);
			}
			break;

			// Loading resources
			case 2:
			{
				clearScreen(g, 0x0);
				// Draw loading blocks
				m_LoadBar.drawLoadingBar(g);
			}
			break;

			// Menu
			case 4:
			{
				m_MainMenu.drawMenu(g);
			}
			break;

			// Loading game
			case 6:
			{
				m_LoadBar.drawLoadingBar(g);
			}
			break;

			// Play game
			case 8:
			{
				if(m_Game!=null)
					m_Game.drawGame(g);
			}
			break;
		}
	}

	// Update class states
	private void updateStates()
	{
		switch(m_cCanvasState)
		{
			// Start loading resources
			case 1:
			{
				// Every load section starts the loading bar the same way.
				switch(m_res.iLoadSection)
				{
					case 0:
					default:
					{
						// Start the load
						m_LoadBar.startLoading();
						// Set the next state
						m_cCanvasState = 2;
					}
					break;
				}
			}
			break;

			// Update loading
			case 2:
			{
				// Update resource loading
				m_res.updateLoading();
			}
			break;

			// Loading done
			case 3:
			{
				// Each pass advances iLoadSection by one, and the section picks the menu state.
				// From section 3 on, no case matches.
				switch(m_res.iLoadSection)
				{
					case 0:
					{
						setState((byte)4);
						m_MainMenu.setState(1);
						m_res.iLoadSection++;
					}
					break;

					case 1:
					{
						setState((byte)4);
						m_MainMenu.setState(2);
						m_res.iLoadSection++;
					}
					break;

					case 2:
					{
						setState((byte)4);
						m_res.iLoadSection++;
					}
					break;
				}
			}
			break;

			// Start loading game
			case 5:
			{
				// Create new game object
				m_Game = new cGameEngine(this, m_res);

				m_LoadBar.startLoading();

                // The engine must exist before its object handler is attached and the level flag
                // cleared.
                m_Game.m_ObjectHandler = new cObjectHandler(this, m_res);

                m_Game.m_bLevelLoaded = 0;

				// Set the next state
				m_cCanvasState = 6;
			}
			break;

			// Loading game start up
			case 6:
			{
				// Polled once per update until newRound returns true. Until then the bar advances.
				if(m_Game.newRound())
				{
					// Set the next state
					m_cCanvasState = 7;
                    // Stop the load
					m_LoadBar.stopLoading();
				}
				else
					m_LoadBar.processLoadingBar();
			}
			break;

			// Loading finished
			case 7:
			{
                // Set the next state
                m_cCanvasState = 8;
			}
            break;

			// Play game
			case 8:
			{
				if(m_Game!=null)
				{
					// The default delta applies when no frame time is recorded yet. Otherwise the
					// measured delta is clamped to fp_0p04..fp_0p25, so a long stall cannot
					// produce one huge step.
					m_Game.fp_DeltaTime = m_res.fp_0p09;
					// Update times
					if(crlCanvas._mLastFrameTime != 0)
					{
						// Convert the last frame time into a fixed point delta
                        m_Game.fp_DeltaTime = mathfp_32.div(mathfp_32.toFP((int)crlCanvas._mLastFrameTime), 4096000);

						// Force a top and bottom limit on the delta
						if(m_Game.fp_DeltaTime < m_res.fp_0p04)
							m_Game.fp_DeltaTime = m_res.fp_0p04;
						else
							if(m_Game.fp_DeltaTime > m_res.fp_0p25)
								m_Game.fp_DeltaTime = m_res.fp_0p25;
					}
				}
			}
			break;
		}
	}

	// Process key presses
	protected void keyPress()
    {
		switch(m_cCanvasState)
		{
			// Language select
			case 0:
			{
				// Acts once per press. mPadDB is cleared at the end so a held key does not repeat.
				if(mPadDB == 1)
				{
					if(crlCanvas.mPad == 1)
					{
						// Language wraps at both ends of 0..4.
						if(--m_res.language<0)
							m_res.language = 4;
					}
					if(crlCanvas.mPad == 2)
					{
						if(++m_res.language>4)
							m_res.language = 0;
					}
                    // Softkeys
					if (((crlCanvas.mPad & 256) == 256) ||
                        ((crlCanvas.mPad & 16) == 16))
                    {
                        // With the landscape message shown, the select softkey exits instead of
                        // loading.
                        if(bLANDSCAPE_SET)
                            quitApp();  //Can't support landscape mode, terminate
                        else
					        m_cCanvasState = 1; // start loading
                    }

                    // The exit softkey is checked only in portrait. In landscape the select
                    // softkey above already quits.
                    if( (bLANDSCAPE_SET == false) &&
                        ((crlCanvas.mPad & 512) == 512))
                    {   // Exit softkey
                        quitApp();
                    }


                    // Reset key press
					mPadDB = 0;
				}
			}
			break;

			// Main Menu
			case 4:
			{
				m_MainMenu.keyPress(crlCanvas.mPad);
				// Reset key press
				mPadDB = 0;
			}
			break;

			// Playing game
			case 8:
			{
				// mPadDB stays set until a game object exists.
				if(m_Game!=null)
				{
					m_Game.keyPress(crlCanvas.mPad);
					// Reset key press
					mPadDB = 0;
				}
			}
			break;
		}
	}

    // Runs gc then waits
    public final void garbageWait()
    {
        try {
    		// Any exception, including interruption of the sleep, is swallowed.
    		System.gc();
    		System.gc();
            // Delay
            Thread.sleep(500);
    	}
    	catch(Exception exception){};
    }

    // Yield the game thread
    public synchronized void pauseThread()
    {
        if(_mThread != null) {
            _mThread.yield();
        }
    }

	// Pause game
	public void pauseGame()
	{
		if(!m_bGamePaused)
		{
			// Mutes and pauses audio only if sound was on. The 500 ms garbageWait runs only in
			// that case too.
			m_oldSoundSetting = m_res.m_soundVolume;

			if(m_oldSoundSetting != 0)
			{
				m_res.m_soundVolume = 0;
                // If the sound is on, pause all sound
				if(m_res.m_audioManager != null)
					m_res.m_audioManager.pause();

                garbageWait();
			}

			// Finally set the pause flag
			m_bGamePaused = true;

			// Clear the quit confirmation
			m_bQuitToMenuConformation = false;

            // Records the pause start, which resumeFromPause turns into a duration.
            pausedelay = System.currentTimeMillis();
        }
	}

	// Resume from pause
	public void resumeFromPause()
	{
		if(m_bGamePaused)
		{
			// Clear pause first!
			m_bGamePaused = false;

			// The elapsed pause length is added to pausedTimeMillis.
			pausedelay = System.currentTimeMillis() - pausedelay;
			m_res.pausedTimeMillis += pausedelay;

			// Clear the quit confirmation
			m_bQuitToMenuConformation = false;

			// Restores the saved volume only if it is still muted, so a volume changed during the
			// pause is kept.
			if(m_res.m_soundVolume == 0 && m_oldSoundSetting != 0)
			{
				m_res.m_soundVolume = m_oldSoundSetting;
                // If the sound is on, resume all sound
	    		if(m_res.m_audioManager!=null)
	    			m_res.m_audioManager.resume();
	    	}
		}
	}

	// Press Pause
    public final void pause()
    { pauseGame(); }

	// Returning to game
	public final void resume()
    { }

	// Quit the game
	public final void quitApp()
	{
		// Store out the game's RMS data
		m_res.m_RMSRECORD.cleanupRMS();

		// Stop sound
		m_res.m_audioManager.unload();

		// Shut off sound
		m_res.m_soundVolume = 0;

		// Called last, after RMS data is stored and audio is unloaded.
		m_gmMidlet.quitApp();
	}

    // Main update loop
	protected final void cnvsUpdate()
	{
		// Key input
		keyPress();

		// Update
		update();

        // Check the current frame times etc
        getFrameTimes();

		// See if we need to terminate the app
		if(m_bQuitApp)
			quitApp();
	}

	// Get the frame times for speed
	private void getFrameTimes()
	{
		// Store the last frame time
		m_lCPSLastFrameTime = crlCanvas._mLastFrameTime;
	}

	// Clear screen
	public void clearScreen(Graphics g, int colour)
	{
		g.setColor(colour);
		g.fillRect(0,0,m_iWidth,m_iHeight);
	}

	///////////
	/// LOGOS
	///////////

	// Draw generic logo in langs
	private void drawGenericSegaLangsScreen(Graphics g)
	{
		clearScreen(g, 0x0);

		// List rows start 48 px above centre. Each row is the font height plus 4 px tall.
		int boxmargin = 4;
		int boxWidth = m_iWidth - (boxmargin * 2);

		// Draw the language list
		int boxy = m_iHalfHeight - 48;
		int boxtopy = boxy;
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		int boxHeight = g.getFont().getHeight();

		for(int iLanguage=0; iLanguage<5; iLanguage++)
		{
			//Get actual width
			int boxTextWidth = g.getFont().stringWidth(lang_langs[iLanguage]);

			// Check if ours is a selectable item or not
			if(m_res.language == iLanguage)
			{
				// Draw selected backround
				g.setColor(0x00BBBBBB);
				// The highlight starts 3 px above the text. The grey copy offset by 2 px shows as
				// a shadow.
				int highlightY = boxy - 3;
				// Border
				g.setColor(0x00505050);
				g.fillRoundRect(boxmargin + 2, highlightY + 2, boxWidth, boxHeight + 4, 16, 16);
				// Fill
				g.setColor(0x00FFFFFF);
				g.fillRoundRect(boxmargin, highlightY, boxWidth, boxHeight + 4, 16, 16);
				// Inner section
				g.setColor(0x000080F0);
				g.fillRoundRect(boxmargin + 2, highlightY + 2, boxWidth - 4, boxHeight, 16, 16);

				g.setColor(0x00FFFF00);
			}
			else
				g.setColor(0x00BBBBBB);

			// Draw string in centre of area
			g.drawString(lang_langs[iLanguage], m_iHalfWidth - (boxTextWidth>>1), boxy, 0);
			boxy += boxHeight + 4;
		}

		// Select and exit or back!
		g.setColor(0x00BBBBBB);
        // Landscape shows the warning at the top and only Exit at the bottom right.
        if (bLANDSCAPE_SET)
        {
            g.drawString(landscape_unsupported[m_res.language], m_iHalfWidth - (g.getFont().stringWidth(landscape_unsupported[m_res.language])>>1), 4, 0);
            g.drawString(lang_exit[m_res.language], m_iWidth - g.getFont().stringWidth(lang_exit[m_res.language]) - 4,
                            m_iHeight - boxHeight - 4, 0);
        }
        else
        {
            // Softkeys
            g.drawString(lang_select[m_res.language], 4, m_iHeight - boxHeight - 4, 0);
            g.drawString(lang_exit[m_res.language], m_iWidth - g.getFont().stringWidth(lang_exit[m_res.language]) - 4,
                        m_iHeight - boxHeight - 4, 0);
        }
	}

	// Draw Sound selections
	public void drawGenericSegaSoundScreen(Graphics g)
	{
		clearScreen(g, 0x0);

		// A 64 px box centred horizontally, with its top 48 px above centre.
		int boxx = m_iHalfWidth - 32;
		int boxy = m_iHalfHeight - 48;

		// Draw setup graphic
		// Border
		g.setColor(0x00505050);
		g.fillRoundRect(boxx - 1, boxy - 1, 66, 66, 16, 16);
		// Fill
		g.setColor(0x00FFFFFF);
		g.fillRoundRect(boxx, boxy, 64, 64, 16, 16);
		// Inner section
		g.setColor(0x000058B4);
		g.fillRoundRect(boxx + 2, boxy + 2, 60, 60, 16, 16);

		// Draw the picture
		g.setColor(0x00505050);
		// The picture is shifted down 2 px and restored after drawing.
		boxy += 2;
		// Speaker base
		g.fillArc(boxx+12, boxy+36, 16, 16, 0, 360);
		g.fillArc(boxx+36, boxy+32, 16, 16, 0, 360);
		// Speaker stand
		g.fillRect(boxx + 24, boxy + 12, 4, 34);
		g.fillRect(boxx + 24, boxy + 12, 24, 4);
		g.fillRect(boxx + 48, boxy + 12, 4, 26);

		// Highlight offset up-left of the shadow
		g.setColor(0x00FFFFFF);
		// Speaker base
		g.fillArc(boxx+12 - 2, boxy+36 - 2, 16, 16, 0, 360);
		g.fillArc(boxx+36 - 2, boxy+32 - 2, 16, 16, 0, 360);
		// Speaker stand
		g.fillRect(boxx + 24 - 2, boxy + 12 - 2, 4, 34);
		g.fillRect(boxx + 24 - 2, boxy + 12 - 2, 24, 4);
		g.fillRect(boxx + 48 - 2, boxy + 12 - 2, 4, 26);
		boxy -= 2;

		// Draw the sound question below the graphic
		boxy += 72;
		// The question sits 8 px below the 64 px box (72 − 64).
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// Generic select
		g.setColor(0x00BBBBBB);
		g.drawString(lang_sound[m_res.language], m_iHalfWidth - (g.getFont().stringWidth(lang_sound[m_res.language])>>1), boxy,
							0);

		// Select and exit or back!
		int boxHeight = g.getFont().getHeight();
		// "No" goes bottom right and "Yes" bottom left, matching the softkey sides.
		g.drawString(lang_no[m_res.language], m_iWidth - g.getFont().stringWidth(lang_no[m_res.language]) - 4,
						m_iHeight - boxHeight - 4, 0);
		// Select and exit or back!
		g.drawString(lang_yes[m_res.language], 4, m_iHeight - boxHeight - 4, 0);

	}
}
