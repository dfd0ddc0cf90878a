/*
 * Runs one level of play. newRound is called repeatedly to load the level in steps and then reset
 * all per-round state, and its last call returns true. drawGame is called every frame to simulate
 * and draw the level with its HUD, or the pause overlay, and then advance the tick timer. keyPress
 * turns key states into aiming, path changes, commentator scrolling, trackback video controls and
 * the pause and quit flow. Player, weapon, multiplier, trackback and tally values are public
 * statics that other classes can read, while scores and records live in cGameResources. A round
 * ends when exit_type or the STOP control sets gamestate to GS_FINISHED, after which drawGame
 * hands control back to the menus.
 */
package WelneTro;

import javax.microedition.lcdui.Graphics;

public class cGameEngine
{
    private cCanvas m_cnvs;
    private cGameResources m_res;
    /**
     * Sums m_cnvs.m_lCPSLastFrameTime across frames. TickT does its periodic work once this
     * reaches 100 and then sets it back to 0, dropping any overshoot.
     */
    private long m_TickTBirth;
    private long m_iHeartTimeElapsed;
    /**
     * Index of the highlighted trackback video control, kept in 0..3 by the wrap in keyPress: 0
     * rewind, 1 play, 2 pause, 3 stop, as keyPress's switch handles them. The HUD label is
     * mLocaleText[71 + index].
     */
    private byte m_iSelectedVideoControl;
    
    //defines
    //gamestate
    final static public byte GS_LOADING        =0;
    final static public byte GS_GAME    		  =1;
    final static public byte GS_FINISHED		  =10;
    
    //public 
    public  byte   m_bVideoPlaying;
    /**
     * The waypoint ID the player had at the first REWIND. It is captured once while
     * m_bSCORING_ACTIVE is still true, and the flag is then cleared; newRound restores both.
     */
    public  int    m_iVideoLatestWP;
    public  boolean m_bSCORING_ACTIVE;
    /**
     * 1 while the commentator panel is open; during that time the aim keys are ignored and pending
     * ADDSCORE is not flushed. m_iDelayCommentator counts TickT periods toward the automatic close
     * at 30 outside the tutorial. m_bFirstComment selects the play-with-pause-highlighted setup
     * when the panel closes.
     */
    public  byte m_bDisplayCommentator;
    public  byte m_iDelayCommentator;
    public  byte m_bFirstComment;
    
    /**
     * Trackback data rebuilt by newRound. player_wps is sized to the waypoint count with its index
     * at 0. player_trackback_path's m_iSeqWaypoints maps a trackback step (the player's
     * m_iWaypointID) to an index in m_ObjectHandler.m_Waypoints, which REWIND relies on.
     */
    static public byte[]  player_wps;
    static public byte    player_wps_index;
    static public cPath   player_trackback_path;
    /**
     * Per-round tallies shown in the trackback HUD as "shot/counted" pairs; newRound zeroes all
     * eight.
     */
    static public int m_iEnemiesCounted;
    static public int m_iExplosivesCounted;
    static public int m_iComboStopsCounted;
    static public int m_iSkullShotsCounted;
    
    static public int m_iComboStopsShot;
    static public int m_iExplosivesShot;
    static public int m_iEnemiesShot;
    static public int m_iSkullShotsShot;
    static public byte m_iCommentTypeCount;

    /**
     * Commentator scroll window. Lines from m_iCommentatorScrollPos up to, but not including,
     * m_iScrollToC are drawn, and m_iCountC is the row within the panel. keyPress may push the
     * position past the end, and displayCommentator pulls it back.
     */
    static public int             m_iCommentatorScrollPos;
    static public int             m_iCountC;
    static public int             m_iScrollToC;
    static public int event_killcount;
    
    /**
     * focusobj is the camera target set through setFocusObject. While changePathObj is non-null
     * and its 0x20000 flag is clear, the HUD shows the path-change prompt and the confirm key
     * triggers it.
     */
    static public cGameObject focusobj;
    static public cGameObject changePathObj;
    
    //player
    static public cGameObject playerobj;
    /**
     * Screen point AIM_CURSOR_OFFSET away from the player along the centre aim angle. displayHUD
     * recomputes it every frame and uses it to set the player's m_iDir8Aim through objPointAt.
     */
    static public int aimcursor_ScreenX;
    static public int aimcursor_ScreenY;
    /**
     * Aim angles in whole degrees, each kept in 0..359 by wrapAngle360. C is the centre, L is C
     * plus the current weapon's WEAPON_AIM_OFFSETS entry and R is C minus it. Example with weapon
     * 0 (offset 20) and C 350: L is 370, wrapped to 10, and R is 330.
     */
    static public int player_AimAngleC;
    static public int player_AimAngleL;
    static public int player_AimAngleR;
    /**
     * Radius of the outer aim arc and distance of the aim cursor. newRound sets it to
     * m_cnvs.m_iHalfHeight; it is 0 until then.
     */
    private int AIM_CURSOR_OFFSET;
    /**
     * The multiplier is shown as "/" followed by its value, with one combo segment per
     * MultiplierCount; newRound starts them at 1 and 0.
     */
    static public byte player_Multiplier;
    static public byte player_MultiplierCount;
    static public int player_MultiplierTimer;
    static public long player_MultiplierSeed;
    static public byte bPlayPlayererHitAnim;
    
    /**
     * Current weapon, used as an index into WEAPON_AIM_OFFSETS and WEAPON_BULLETS. 0 is the weapon
     * decrementPlayerBullets falls back to when ammunition runs out, and the HUD shows no pickup
     * icon for it.
     */
    static public byte player_Weapon;
    static public int player_Bullets;
    static public byte m_bTutorialStopPlayer;
    /**
     * Half-width of the aim cone in degrees for each weapon. The drawn arcs span twice this value,
     * e.g. 40 degrees for weapon 0 and 80 for weapon 2.
     */
    final static public int[] WEAPON_AIM_OFFSETS=     { 20,    15,   40,   15,   15};		
    final static public int[] WEAPON_DELAYS=          {200,   100, 1000,  400,  400};
    
    public int fp_DeltaTime;
    
    private static byte colorCycle=0;
    private static boolean bcolorcycleR=false;

    /**
     * HUD banner text, upper-cased in setHudMsg, and its remaining lifetime in TickT periods; null
     * means no banner is shown.
     */
    private      static String str_HudMsg;
    private      static byte hudmsg_timer;
    private static final byte DAMAGE_INDICATOR_XOFFSETS[]={5, 20, 25, 20,  5, -10, -15, -10};
    private static final byte DAMAGE_INDICATOR_YOFFSETS[]={-15, -10, 5, 20, 25,  20,   5, -10};
    
    /**
     * Toggled once per TickT period; it makes the commentator scroll arrows blink.
     */
    public static boolean bFlash;
    private static int hud_heart_frame;
    /**
     * Bullets granted per pickup for each weapon. givePlayerBullets multiplies the entry, and
     * decrementPlayerBullets gives weapon 0 its single bullet back.
     */
    private static final byte[] WEAPON_BULLETS= new byte [] {1,12,4,4};

    /**
     * Height of the top info bar: 27 pixels of black plus the splitter image. It is worked out
     * once the level objects have loaded.
     */
    static public int m_iOffscreenTopBorder=0;
    private static int ss_hud_weaponpanel_x=0;
    private static int ss_hud_weaponpanel_y=0;

    
    public cObjectHandler m_ObjectHandler;
    
    //public
    public byte gamestate;
    /**
     * 1 or 2 ends the round: displayAndProcessEverything turns either value into GS_FINISHED on
     * the same frame. STOP sets it to 1, and newRound resets it to 0.
     */
    public byte exit_type;
      
    /**
     * Only stores the canvas and resources and clears state. The level itself is built later by
     * repeated newRound calls, and gamestate stays GS_LOADING until then.
     */
    public cGameEngine(cCanvas cnvs,cGameResources res)
    {
        m_cnvs=cnvs;
        m_res=res;
        fp_DeltaTime=0;
        bFlash=false;
        
        gamestate=GS_LOADING;

        focusobj=null;
        changePathObj=null;
        playerobj=null;
        m_TickTBirth=0;
        m_iHeartTimeElapsed=0;
    }

    /**
     * Pause screen. The level is redrawn behind a stipple tiled on a 14-pixel grid. On top it
     * shows either the pause text with its two buttons or the quit confirmation with its two
     * buttons, chosen by m_bQuitToMenuConformation, which keyPress toggles. No objects are
     * processed here.
     */
    private void drawPauseOverlay(Graphics g)
    {
        // The camera is moved before drawLevel so the level scrolls to the focus object;
        // displayAndProcessEverything uses the same order.
        focusCamera();
        m_res.m_gmLevel.drawLevel(g);
        m_cnvs.checkDrawWipeScreen(g);

        //Render stipple masks
        for (int xt=0; xt<m_cnvs.m_iWidth; xt+=14)
            for (int yt=0; yt<m_cnvs.m_iHeight; yt+=14)
                g.drawImage(m_res.m_StippleMask, xt, yt, 0);


        if (!m_cnvs.m_bQuitToMenuConformation)
        {
            m_res.drawTinyBoxAndFont(g,(m_cnvs.m_iWidth>>1),(m_cnvs.m_iHeight>>1),m_res.mLocaleText[75],0xFFFFFF,true);
            //Render bottom buttons
            m_res.drawTinyBoxAndFont(g,                                    2,(m_cnvs.m_iHeight-15),m_res.mLocaleText[76],0xFFFFFF,false);
            // The right-hand label depends on demo mode: mLocaleText[5] when _ms_demoMode is "0",
            // mLocaleText[111] otherwise. It is right-aligned 5 pixels from the edge using its
            // measured width.
            if(m_cnvs._ms_demoMode.equals("0")){
                m_res.drawTinyBoxAndFont(g,m_cnvs.m_iWidth-m_res.m_TinySolidFont.getSringLength(m_res.mLocaleText[5])-5,(m_cnvs.m_iHeight-15),m_res.mLocaleText[5],0xFFFFFF,false);
            }else{
                m_res.drawTinyBoxAndFont(g,m_cnvs.m_iWidth-m_res.m_TinySolidFont.getSringLength(m_res.mLocaleText[111])-5,(m_cnvs.m_iHeight-15),m_res.mLocaleText[111],0xFFFFFF,false);
            }
        }
        else
        {
            m_res.drawTinyBoxAndFont(g,(m_cnvs.m_iWidth>>1),(m_cnvs.m_iHeight>>1),m_res.mLocaleText[81],0xFFFFFF,true);
            m_res.drawTinyBoxAndFont(g,m_cnvs.m_iWidth-m_res.m_TinySolidFont.getSringLength(m_res.mLocaleText[2])-5,(m_cnvs.m_iHeight-15),m_res.mLocaleText[2],0xFFFFFF,false);
            m_res.drawTinyBoxAndFont(g,                                    2,(m_cnvs.m_iHeight-15),m_res.mLocaleText[1],0xFFFFFF,false);			
        }	    	
    }
    /**
     * Entry point for each frame. While unpaused, GS_LOADING draws nothing, GS_GAME simulates and
     * draws the level and then the HUD, and GS_FINISHED picks the next menu state and sets the
     * canvas to state 4. Paused frames draw the pause overlay instead. Any exception in these
     * steps is caught and dropped, so TickT still runs on every call, paused or not.
     */
    public void drawGame(Graphics g)
    {
        try
        {
            if(!m_cnvs.m_bGamePaused)
            {
                switch(gamestate)
                {
                    case GS_LOADING:
                        break;
                    case GS_GAME:
                    	displayAndProcessEverything(g);
                        displayHUD(g);
                        
                        // newRound sets m_bFIRSTFRAME when the level objects load. On the first
                        // game frame the drawn scene is covered by a flat clear, and the flag is
                        // dropped so later frames show normally.
                        if (m_bFIRSTFRAME == 1)
                        {
                        	m_bFIRSTFRAME = 0;
                        	m_cnvs.clearScreen(g,0x54525C);
                        }
                        break;
                    case GS_FINISHED:
                        // A tutorial round clears the tutorial flag and difficulty selection,
                        // restores the game mode saved in OLDGAMEMODE and sends the menu to state
                        // 8. Otherwise, demo mode (any _ms_demoMode other than "0") goes to menu
                        // state 17 and a normal game to state 99.
                        if( m_res.m_bTUTORIAL == 1 ) {
                            m_res.m_bTUTORIAL = 0;
                            m_cnvs.m_MainMenu.m_bSelectDifficulty = 0;
                            m_cnvs.m_MainMenu.setState( 8 );
                            m_res.GAMEMODE = m_res.OLDGAMEMODE;
                        }
                        else {
                            if( !m_cnvs._ms_demoMode.equals("0") ) {
                                m_cnvs.m_MainMenu.setState( 17 );
                            }
                            else {
                                m_cnvs.m_MainMenu.setState( 99 );
                            }
                        }
                        
                        m_cnvs.setState((byte) 4);
                        break;
                }
            }
            else
            {
                drawPauseOverlay(g);
            }
        }catch (Exception e){}
        TickT();
    }
    /**
     * secTimeout is scaled by 10 into TickT periods. The byte cast needs the product to stay
     * within 127, which allows up to 12 seconds. A null str_msg throws on toUpperCase.
     */
    public void setHudMsg(String str_msg, byte secTimeout)
    { 
        str_HudMsg = str_msg.toUpperCase();
        hudmsg_timer = (byte)(secTimeout*10);
    }
    /**
     * Draws over the processed level, in this order: aim arcs, path-change prompt, top info bar
     * with mode-specific scores, trackback statistics and video controls or the commentator,
     * health and multiplier gauges, weapon panel, banner, wipe screen and the bottom-right button.
     * It also does bookkeeping: it sets the aim cursor and the player's m_iDir8Aim, raises the
     * hiscore and, during trackback, flushes ADDSCORE. It reads playerobj without a null check, so
     * newRound must already have found the player.
     */
    private void displayHUD(Graphics g)
    {
    	//Draw the aiming circle
    	int px, py;
    	// The aim display needs a living player (state below 99) whose 0x20000 flag is clear; the
    	// same two tests gate the aiming keys in keyPress.
    	if( playerobj.m_iState < 99 )
    		if(!((playerobj.m_iFlags & 0x20000) == 0x20000))
    	{
	        // Projects the cursor from the player's screen position along the centre angle using
	        // the resources' cosine and sine tables. Sine is negated because screen y grows
	        // downwards while the angles run counter-clockwise, as in drawArc.
	        aimcursor_ScreenX=(playerobj.m_iScreenX)+
	                (AIM_CURSOR_OFFSET*(m_res.COS_TABLE_FP32[player_AimAngleC]));
	        aimcursor_ScreenY=(playerobj.m_iScreenY)+
	                (AIM_CURSOR_OFFSET*(-m_res.SIN_TABLE_FP32[player_AimAngleC]));
	        playerobj.m_iDir8Aim=m_ObjectHandler.objPointAt(playerobj.m_iScreenX,
	                                                         playerobj.m_iScreenY,
	                                                         aimcursor_ScreenX,
	                                                         aimcursor_ScreenY);
	        // The arcs are centred on the player's screen position plus its m_cxoffset and
	        // m_cyoffset, whereas the cursor above uses the bare position.
	        px = playerobj.m_iScreenX + playerobj.m_cxoffset;
	        py = playerobj.m_iScreenY + playerobj.m_cyoffset;
	        g.setColor(0x000000);
	        // Four concentric arcs start at angle R and span twice the weapon offset, each at
	        // radius AIM_CURSOR_OFFSET - i*32. A black arc is drawn 2 pixels inside each before
	        // the blue one. Example with AIM_CURSOR_OFFSET 160: blue radii 160, 128, 96 and 64,
	        // black radii 158, 126, 94 and 62. drawArc takes a bounding box, hence x - r, y - r
	        // and a size of 2r.
	        for(int i=0;i<4;i++)
	            g.drawArc(px-(AIM_CURSOR_OFFSET-(2+(i*32))),py-(AIM_CURSOR_OFFSET-(2+(i*32))),(AIM_CURSOR_OFFSET-(2+(i*32)))<<1,(AIM_CURSOR_OFFSET-(2+(i*32)))<<1,player_AimAngleR,WEAPON_AIM_OFFSETS[player_Weapon]<<1);
	        g.setColor(0x00B3FF);
	        for(int i=0;i<4;i++)
	            g.drawArc(px-(AIM_CURSOR_OFFSET-(  i*32)),py-(AIM_CURSOR_OFFSET-(  i*32)),(AIM_CURSOR_OFFSET-(i*32))<<1,(AIM_CURSOR_OFFSET-(i*32))<<1,player_AimAngleR,WEAPON_AIM_OFFSETS[player_Weapon]<<1);
    	}
        
        // The path-change prompt appears only while a changePathObj exists, the commentator is
        // hidden, the player is alive and the object's 0x20000 flag is clear. keyPress sets that
        // flag when the prompt is used, which removes the prompt.
        if(this.m_bDisplayCommentator == 0 && changePathObj != null)
        {
            if(playerobj.m_iState < 99)
                if(!((changePathObj.m_iFlags & 0x20000) == 0x20000))	
                {
	    	        m_res.drawTinyBoxAndFont(g,                                    2,(m_cnvs.m_iHeight-15),m_res.mLocaleText[3],0xFFFFFF,false);
                }
        }
    	// The top 27 pixels are filled with black every frame for the score bar, and the splitter
    	// image sits directly below; together they make up m_iOffscreenTopBorder.
    	g.setColor(0x0);
        g.fillRect(0,0, m_cnvs.m_iWidth,27);
        
        //draw info bar splitter
        g.drawImage(m_res.m_info_splitter,0,27,0);
        
        // GAMEMODE 1 shows the score on the left and the hiscore on the right. Any other mode
        // shows score and risk, with the score shown as "???" until the trackback starts.
        if(m_res.GAMEMODE == 1)
        {
            //Carnage Games Score
            if(m_bDisplayCommentator == 0 || m_res.m_bTUTORIAL == 1)
            {
                // Scores are capped at 999999999 before formatting. Outside the tutorial, the
                // hiscore follows the score live once the score passes it.
                if(m_res.GAMESCORE > 999999999)
                    m_res.GAMESCORE = 999999999;
    	        m_res.m_GenericString = "" + m_res.GAMESCORE;
    	        m_res.m_TinySolidFont.drawTinySolidFont(g, m_res.mLocaleText[27],  2, 1, 0x5EDB52);
                m_res.m_TinySolidFont.drawTinySolidFont(g, m_res.m_GenericString,                  2,12, 0x5EDB52);
                if(m_res.m_bTUTORIAL == 0)
                {
                    if(m_res.GAMESCORE > cGameResources.HISCORE)
                        m_res.HISCORE = m_res.GAMESCORE;
        	        m_res.m_GenericString = "" + m_res.HISCORE;

        	        m_res.m_TinySolidFont.drawTinySolidFont(g,m_res.mLocaleText[28], m_cnvs.m_iWidth-2-m_res.m_TinySolidFont.getSringLength(m_res.mLocaleText[28]), 1, 0xEE7921);
                    m_res.m_TinySolidFont.drawTinySolidFont(g,m_res.m_GenericString,                  m_cnvs.m_iWidth-2-m_res.m_TinySolidFont.getSringLength(m_res.m_GenericString), 12, 0xEE7921);
                }
            }
        }
        else
        {
            //Career Games Risk Score & Video Controls
            if(cGameResources.bTRACKBACK_STARTED)
            {
            	if(m_bDisplayCommentator == 0 )
            	{
		            // While the commentator is hidden, points queued in the static ADDSCORE are
		            // added each frame to GAMESCORE, ADDEDSCORE and the record's RISK, and the
		            // queue is emptied. keyPress's quit path later subtracts ADDEDSCORE from RISK.
		            // Example: RISK 1000 with ADDSCORE 250 gives RISK 1250 and ADDSCORE 0.
		            m_res.GAMESCORE += cGameResources.ADDSCORE;
		            m_res.ADDEDSCORE += cGameResources.ADDSCORE;
		            m_res.m_RMSRECORD.RISK += cGameResources.ADDSCORE;
		            cGameResources.ADDSCORE = 0;
		            if(m_res.m_RMSRECORD.RISK > 999999999)
		                m_res.m_RMSRECORD.RISK = 999999999;
		            if(m_res.GAMESCORE > 999999999)
		                m_res.GAMESCORE = 999999999;
	                // The four statistic lines start at y 142. Each is centred on the half width
	                // and spaced by the font's frame height plus 6 pixels.
	                int YPOS = 142;
            	    m_res.m_GenericString = "" + m_res.mLocaleText[86] + " " + m_iEnemiesShot + "/" + m_iEnemiesCounted;
	                m_res.m_TinyTranspFont.drawTinyTranspFont(g,m_res.m_GenericString,(m_cnvs.m_iHalfWidth)-(m_res.m_TinyTranspFont.getSringLength(m_res.m_GenericString)>>1), YPOS);
	                YPOS+=(m_res.m_TinyTranspFont.GetEqFrameHeight()+6); //add space
            	    m_res.m_GenericString = "" + m_res.mLocaleText[87] + " " + m_iSkullShotsShot + "/" +m_iSkullShotsCounted;
	                m_res.m_TinyTranspFont.drawTinyTranspFont(g,m_res.m_GenericString,(m_cnvs.m_iHalfWidth)-(m_res.m_TinyTranspFont.getSringLength(m_res.m_GenericString)>>1), YPOS);
	                YPOS+=(m_res.m_TinyTranspFont.GetEqFrameHeight()+6); //add space
	                m_res.m_GenericString = "" + m_res.mLocaleText[88] + " " + m_iExplosivesShot + "/" +m_iExplosivesCounted;
	                m_res.m_TinyTranspFont.drawTinyTranspFont(g,m_res.m_GenericString,(m_cnvs.m_iHalfWidth)-(m_res.m_TinyTranspFont.getSringLength(m_res.m_GenericString)>>1), YPOS);
	                YPOS+=(m_res.m_TinyTranspFont.GetEqFrameHeight()+6); //add space
	                m_res.m_GenericString = "" + m_res.mLocaleText[89] + " " + m_iComboStopsShot + "/" + m_iComboStopsCounted;
            	    m_res.m_TinyTranspFont.drawTinyTranspFont(g,m_res.m_GenericString,(m_cnvs.m_iHalfWidth)-(m_res.m_TinyTranspFont.getSringLength(m_res.m_GenericString)>>1), YPOS);
	                //Draw video control time
	                m_res.drawTinyBoxAndFont(g,                                   2,(m_cnvs.m_iHeight-15),m_res.mLocaleText[71+m_iSelectedVideoControl],0xFFFFFF,false);
                    // The control strip is centred 18 pixels above the bottom. The selected
                    // control's overlay frame sits at its index times the frame width, plus 2.
                    // Orange arrows flank the strip 4 pixels out on each side.
                    g.drawImage(m_res.m_video_controls,
                                (m_cnvs.m_iHalfWidth)-(m_res.m_video_controls.getWidth()>>1),
                                m_cnvs.m_iHeight-(m_res.m_video_controls.getHeight()+18),
                                0);
                    // Only the overlay for the selected index is drawn; the loop stops once it has
                    // drawn it.
                    for(int i=0;i<4;i++)
                        if(m_iSelectedVideoControl == i )
                        {
                            m_res.m_video_controls_overlay.DrawFrame(g, 
                                                                     i,
                                                                     ((m_cnvs.m_iHalfWidth)-(m_res.m_video_controls.getWidth()>>1))+((m_res.m_video_controls_overlay.GetEqFrameWidth()*i)+2),//+2 => correct pixel shift 
                                                                     m_cnvs.m_iHeight-(m_res.m_video_controls_overlay.GetEqFrameHeight()+18));    
                            break;
                        }
                    m_cnvs.m_MainMenu.drawArrow(g, 3, (m_cnvs.m_iHalfWidth-4)-(m_res.m_video_controls.getWidth()>>1), m_cnvs.m_iHeight-(m_res.m_video_controls_overlay.GetEqFrameHeight()+18+4), 0,0xFFAE00);
                    m_cnvs.m_MainMenu.drawArrow(g, 1, (m_cnvs.m_iHalfWidth+4)+(m_res.m_video_controls.getWidth()>>1), m_cnvs.m_iHeight-(m_res.m_video_controls_overlay.GetEqFrameHeight()+18+4), 0,0xFFAE00);
	            }
	            else
	            {
	                displayCommentator(g);
	            }
                // After the trackback starts, the bar shows the score under mLocaleText[27] and
                // the risk under mLocaleText[22]; before it, the risk appears under
                // mLocaleText[21].
                m_res.m_GenericString = "" + m_res.GAMESCORE;
                m_res.m_TinySolidFont.drawTinySolidFont(g, m_res.mLocaleText[27],  2, 1, 0x5EDB52);
                m_res.m_TinySolidFont.drawTinySolidFont(g, m_res.m_GenericString,                  2,12, 0x5EDB52);
                m_res.m_GenericString = "" + m_res.m_RMSRECORD.RISK;

                m_res.m_TinySolidFont.drawTinySolidFont(g, m_res.mLocaleText[22], m_cnvs.m_iWidth-2-m_res.m_TinySolidFont.getSringLength(m_res.mLocaleText[22]), 1, 0xEE7921);
                m_res.m_TinySolidFont.drawTinySolidFont(g,m_res.m_GenericString,                  m_cnvs.m_iWidth-2-m_res.m_TinySolidFont.getSringLength(m_res.m_GenericString), 12, 0xEE7921);
            }
            else
            {
                m_res.m_GenericString = "???";
                m_res.m_TinySolidFont.drawTinySolidFont(g, m_res.mLocaleText[27],  2, 1, 0x5EDB52);
                m_res.m_TinySolidFont.drawTinySolidFont(g, m_res.m_GenericString,                  2,12, 0x5EDB52);
                m_res.m_GenericString = "" + m_res.m_RMSRECORD.RISK;

                m_res.m_TinySolidFont.drawTinySolidFont(g, m_res.mLocaleText[21], m_cnvs.m_iWidth-2-m_res.m_TinySolidFont.getSringLength(m_res.mLocaleText[21]), 1, 0xEE7921);
                m_res.m_TinySolidFont.drawTinySolidFont(g,m_res.m_GenericString,                  m_cnvs.m_iWidth-2-m_res.m_TinySolidFont.getSringLength(m_res.m_GenericString), 12, 0xEE7921);
            }
        }
        // The gauges and the weapon panel are shown only before the trackback and while no wipe
        // screen is running.
        if(!cGameResources.bTRACKBACK_STARTED)
        {
            if( m_cnvs.m_iWipeScreen == 0)
            {
                // One segment is drawn per health point to the right of the heart. At zero health
                // or less, only the heart's last frame is drawn.
                if(playerobj.m_iHealth > 0)
                {
                    m_res.m_hud_health.DrawFrame(g, hud_heart_frame, 2, 35 );
                    for (int i=0; i<playerobj.m_iHealth; i++)
                        g.drawImage(m_res.m_hud_health_segment, (2+m_res.m_hud_health.GetEqFrameWidth() + 4) + (( m_res.m_hud_health_segment.getWidth()+1) * i), 35, 0);
                }
                else
                {
                    m_res.m_hud_health.DrawFrame(g, m_res.m_hud_health.m_iFramesWide-1, 2, 35 );
                }
                // The multiplier text is right-aligned 2 pixels from the edge. Combo segments run
                // leftwards from it, one per MultiplierCount, each spaced one segment width plus
                // 1.
                m_res.m_GenericString = "/" + player_Multiplier;
                m_res.m_score_font.drawFont(g, m_res.m_GenericString,
                        m_cnvs.m_iWidth - (m_res.m_score_font.getSringLength(m_res.m_GenericString) + 2),35);
                for (int i=0; i<player_MultiplierCount; i++)
                    g.drawImage(m_res.m_hud_combo_segment, 
                            m_cnvs.m_iWidth - (m_res.m_score_font.getSringLength(m_res.m_GenericString) + 2) -
                            ((m_res.m_hud_combo_segment.getWidth()+1)*(i+1)),41,
                            0);
                //Work out where to start the draw
                ss_hud_weaponpanel_x = m_cnvs.m_iHalfWidth-(m_res.m_hud_weaponsbg.getWidth()>>1);
                g.drawImage(m_res.m_hud_weaponsbg,ss_hud_weaponpanel_x,ss_hud_weaponpanel_y,0);
                // Weapon 0 shows only the background. Other weapons show their pickup frame and
                // "X" followed by player_Bullets + 1, so 36 bullets display as X37.
                if(player_Weapon != 0)
                {
    	            m_res.m_GenericString = "X" + (player_Bullets + 1);
    	            m_res.m_pickups.DrawFrame(g, player_Weapon, ss_hud_weaponpanel_x+8, ss_hud_weaponpanel_y+0);
    	            m_res.m_TinySolidFont.drawTinySolidFont(g,m_res.m_GenericString,ss_hud_weaponpanel_x+34,ss_hud_weaponpanel_y+8,0xEE7921);
                }
                
            }
        }
        
        
        // In the tutorial the commentator is drawn here whenever its panel is open, regardless of
        // game mode and trackback state.
        if(m_res.m_bTUTORIAL == 1 && m_bDisplayCommentator == 1)
            displayCommentator(g);
            
        if (str_HudMsg != null)
        {
            // The banner is centred 40 pixels above the middle of the screen and stays until TickT
            // clears it.
            m_res.drawTinyBoxAndFont(g, m_cnvs.m_iHalfWidth, m_cnvs.m_iHalfHeight - 40, str_HudMsg, 16777215, true);
        }

        //Render wipe screens
        m_cnvs.checkDrawWipeScreen(g);
        
        //Render bottom buttons
        m_res.drawTinyBoxAndFont(g,m_cnvs.m_iWidth-(m_res.m_TinySolidFont.getSringLength(m_res.mLocaleText[70])+5),(m_cnvs.m_iHeight-15),m_res.mLocaleText[70],0xFFFFFF,false);
    }
    /**
     * Draws the commentator portrait and a box showing a 7-line window of commentatorText, with
     * blinking up and down arrows when more lines lie above or below. Before drawing, it clamps
     * m_iCommentatorScrollPos, which keyPress increments without an upper bound. The window then
     * ends at index length - 1 (exclusive), and the start stays at or above 0.
     */
    void displayCommentator(Graphics g)
    {
        m_res.m_commentator.DrawFrame(g,0,2,204);
        
        if(m_res.bTRACKBACK_STARTED)
        {
            m_cnvs.m_MainMenu.drawMenuBox(g,2,56,m_cnvs.m_iWidth - 4,80,0x8C8C8C,0);
            if(m_iCommentatorScrollPos != 0 && bFlash)
                m_cnvs.m_MainMenu.drawArrow(g,0,m_cnvs.m_iHalfWidth,44,0,0xFFAE00);
            
            m_iScrollToC = (m_iCommentatorScrollPos + 7);
            if(m_iScrollToC > m_res.commentatorText.length - 1)
            {
                m_iScrollToC = (m_res.commentatorText.length - 1);
                m_iCommentatorScrollPos = m_iScrollToC - 7;
                if(m_iCommentatorScrollPos < 0 )
                    m_iCommentatorScrollPos = 0;
            }
            
            // The down arrow blinks while lines remain past the window.
            if(m_iScrollToC < m_res.commentatorText.length - 1)
                if(bFlash)
                   m_cnvs.m_MainMenu.drawArrow(g,2,m_cnvs.m_iHalfWidth,148,0,0xFFAE00);
    
            // Rows start at y 60 and step by the font's frame height. If m_iHalfWidth is half of
            // m_iWidth, x lands 4 pixels inside the box's left edge.
            m_iCountC = 0;
            for(int mlt=m_iCommentatorScrollPos;mlt<m_iScrollToC;mlt++)
            {
                m_res.m_TinySolidFont.drawTinySolidFont(g,
                                                    m_res.commentatorText[mlt],
                                                    m_cnvs.m_iHalfWidth-((m_cnvs.m_iWidth - 4)>>1)+4,
                                                    60+(m_iCountC*(m_res.m_TinySolidFont.GetEqFrameHeight())),
                                                    0xE8720A);
                m_iCountC++;
            }         
            
        }
        else
        {
            
            m_cnvs.m_MainMenu.drawMenuBox(g,2,56,m_cnvs.m_iWidth - 4,80,0x8C8C8C,0);
            if(m_iCommentatorScrollPos != 0 && bFlash)
                m_cnvs.m_MainMenu.drawArrow(g,0,m_cnvs.m_iHalfWidth,44,0,0xFFAE00);
            
            m_iScrollToC = (m_iCommentatorScrollPos + 7);
            if(m_iScrollToC > m_res.commentatorText.length - 1)
            {
                m_iScrollToC = (m_res.commentatorText.length - 1);
                m_iCommentatorScrollPos = m_iScrollToC - 7;
                if(m_iCommentatorScrollPos < 0 )
                    m_iCommentatorScrollPos = 0;
            }
            
            if(m_iScrollToC < m_res.commentatorText.length - 1)
                if(bFlash)
                   m_cnvs.m_MainMenu.drawArrow(g,2,m_cnvs.m_iHalfWidth,148,0,0xFFAE00);
    
            m_iCountC = 0;
            for(int mlt=m_iCommentatorScrollPos;mlt<m_iScrollToC;mlt++)
            {
                m_res.m_TinySolidFont.drawTinySolidFont(g,
                                                    m_res.commentatorText[mlt],
                                                    m_cnvs.m_iHalfWidth-((m_cnvs.m_iWidth - 4)>>1)+4,
                                                    60+(m_iCountC*(m_res.m_TinySolidFont.GetEqFrameHeight())),
                                                    0xE8720A);
                m_iCountC++;
            }
        }
        
        m_res.drawTinyBoxAndFont(g,5,m_cnvs.m_iHeight-15,m_res.mLocaleText[84],0xFFFFFF,false);
    }
    /**
     * Ammunition is the weapon's WEAPON_BULLETS entry times (collected + 1), capped at 98. The
     * reticule is then rebuilt so the arc width follows the weapon, which must already be in
     * player_Weapon. Example: weapon 1 with collected 2 gives 12 × 3 = 36.
     */
    public void givePlayerBullets(int collected)
    {
        player_Bullets = (WEAPON_BULLETS[player_Weapon] * (collected+1));
        if (player_Bullets > 98) player_Bullets = 98;
        resetPlayerAimReticule(player_AimAngleC);
    }
    /**
     * Decrements before testing. When the count reaches 0, the player falls back to weapon 0 with
     * its single bullet, and the reticule takes weapon 0's offset around the same centre angle.
     */
    public void decrementPlayerBullets()
    {
        if (--player_Bullets <= 0)
        {
            player_Weapon = 0;
            player_Bullets = WEAPON_BULLETS[player_Weapon];
            resetPlayerAimReticule(player_AimAngleC);
        }
    }
    /**
     * One simulation step followed by drawing. The camera follows the focus object, the level is
     * drawn, all objects are processed with fp_DeltaTime, puzzles run only while the player's
     * state is below 99, and the objects are drawn at the terrain scroll. An exit_type of 1 or 2
     * then ends the round, while 0 keeps it going.
     */
    public void displayAndProcessEverything(Graphics g)
    {
        focusCamera();
        m_res.m_gmLevel.drawLevel(g);

        //run all entities
        m_ObjectHandler.processObjects(fp_DeltaTime);
        //run all puzzles
        if(playerobj.m_iState < 99)
            m_ObjectHandler.processPuzzles();
        m_ObjectHandler.displayObjects(g,m_res.m_gmLevel.getterrainScrollx(),m_res.m_gmLevel.getterrainScrolly());
        switch(exit_type)
        {
            case 1:
                //Game level complete!
                gamestate = GS_FINISHED;
                break;
            case 2:
                gamestate = GS_FINISHED;
                break;
        }
    }
    

    
    /**
     * Sets the object the camera follows; focusCamera ignores null.
     */
    public void setFocusObject(cGameObject obj2focus)
    {
        focusobj=obj2focus;
    }
    private void focusCamera()
    {
        if(focusobj==null) return;
        
        m_res.m_gmLevel.setCamera(focusobj);
    }


    /**
     * Static progress flags for newRound's staged load, kept between calls; newRound itself never
     * clears m_bLevelLoaded. m_LoadingStage counts completed steps and drops back to 0 on the
     * final call. m_bFIRSTFRAME asks drawGame for the first-frame clear.
     */
    public static int m_bLevelLoaded    = 0;
    public static int m_bLevelCreated   = 0;
    public static int m_bTilesetLoaded  = 0;
    public static int m_bTilemapLoaded  = 0;
    public static int m_LoadingStage     = 0;
    private static byte m_bFIRSTFRAME = 0;
    /**
     * Loads and starts a round one step per call, returning false until the final call returns
     * true. The steps run in order: level objects from binary data, the cLevel object, stages 1
     * and 2 of its load (each retried until it returns 1), finding the player, then resetting
     * round state. A failed step leaves its flag at 0 and is retried on the next call.
     */
    public boolean newRound()
    {

        m_ObjectHandler.load_startTime = System.currentTimeMillis();

        if ( m_bLevelLoaded == 0 )
        {
            // A successful object load clears the later flags, so the level, tileset and tilemap
            // are rebuilt for the new objects.
            if(m_ObjectHandler.loadBinaryLevelObjects(getClass()))
            {
                m_iOffscreenTopBorder=27+m_res.m_info_splitter.getHeight();
                m_bLevelLoaded = 1;
                m_bLevelCreated = 0;
                m_bTilesetLoaded = 0;
                m_bTilemapLoaded = 0;
                m_LoadingStage++;
                m_bFIRSTFRAME = 1;
            }

            return false;
        }
        else if (m_bLevelCreated == 0 )
        {
            //This much has been loaded..so its safe to construct
            m_res.m_gmLevel=new cLevel(m_cnvs,m_res);
            m_bLevelCreated = 1;
            m_LoadingStage++;
            return false;
        }
        else if ( m_bTilesetLoaded == 0 )
        {
            if (m_res.m_gmLevel.loadLevel_Stage1() == 1)
            {
                m_bTilesetLoaded = 1;
                m_LoadingStage++;
            }

            return false;
        }
        else if ( m_bTilemapLoaded == 0 )
        {

                if (m_res.m_gmLevel.loadLevel_Stage2()==1)
                {
                    m_bTilemapLoaded = 1;
                    m_LoadingStage++;
                    // The next two steps run only when m_iCurrentLoadPos, reset to 0 here and not
                    // advanced in this method, reads 1 or 2. Any other value falls through to the
                    // final branch, which returns true.
                    m_cnvs.m_LoadBar.m_iCurrentLoadPos=0;//restart progress bar
                }
            
            return false;
        }
        else if(m_cnvs.m_LoadBar.m_iCurrentLoadPos == 1)
        {
            // findObject(1)'s result becomes the player and the camera target; displayHUD and
            // keyPress read it through playerobj.
            playerobj=m_ObjectHandler.findObject(1);
            setFocusObject(playerobj);
            m_LoadingStage++;
            return false;        	
        }
        else if (m_cnvs.m_LoadBar.m_iCurrentLoadPos == 2)
        {
            //Reset all other vars and start the game!
            resetPlayerAimReticule( m_ObjectHandler.setPlayerStartDir(playerobj) );
            // Weapon 0 with its single bullet, multiplier 1, and an empty combo and timer.
            player_Weapon     = 0;
            player_Bullets     = WEAPON_BULLETS[player_Weapon];
            player_Multiplier         = 1;
            player_MultiplierCount    = 0;
            player_MultiplierTimer    = 0;
            bPlayPlayererHitAnim=0;
            
            m_TickTBirth=0;
            m_iHeartTimeElapsed=0;
            exit_type = 0;
            // From here the next drawGame frame starts simulating.
            gamestate = GS_GAME;
            
            //Reset Score
            m_res.GAMESCORE = 0;
            m_res.ADDSCORE = 0;
            m_res.ADDEDSCORE = 0;
            m_res.REALGAMESCORE = 0;
            m_res.bTRACKBACK_STARTED = false;
            m_iVideoLatestWP = 0;
            m_bSCORING_ACTIVE = true;
            
            // GAMEMODE 1 takes the hiscore from the record's carnage_scores entry for
            // currentLevel; any other mode uses career_score.
            if(m_res.GAMEMODE == 1)
            {
                m_res.HISCORE = m_res.m_RMSRECORD.carnage_scores[m_res.currentLevel];
            }
            else
            {
                m_res.HISCORE = m_res.m_RMSRECORD.career_score;
            }
            
            AIM_CURSOR_OFFSET=m_cnvs.m_iHalfHeight;
            hud_heart_frame=0;
            str_HudMsg=null;
            hudmsg_timer=0;
            m_iSelectedVideoControl = 1;
            m_bVideoPlaying = 0;
            m_bTutorialStopPlayer = 0;
            
            // The tutorial opens with the commentator showing text 90. Other rounds start with the
            // panel hidden but load text 85.
            if(this.m_res.m_bTUTORIAL == 1)
                m_bDisplayCommentator = 1;
            else
                m_bDisplayCommentator = 0;
            m_iDelayCommentator = 0;
            m_bFirstComment = 1;

            m_iEnemiesCounted=0;
            m_iEnemiesShot=0;

            m_iExplosivesCounted=0;
            m_iExplosivesShot=0;
            
            m_iComboStopsCounted=0;
            m_iComboStopsShot=0;

            m_iSkullShotsCounted=0;
            m_iSkullShotsShot=0;
            
            m_iCommentTypeCount = 0;
            
            if(this.m_res.m_bTUTORIAL == 1)
                m_res.commentatorText = m_res.multiLineFormat(m_res.m_TinySolidFont ,m_res.mLocaleText[90],220,900, 2);    
            else
                m_res.commentatorText = m_res.multiLineFormat(m_res.m_TinySolidFont ,m_res.mLocaleText[85], 220,900, 2);    
            
            m_iCommentatorScrollPos = 0;
            m_iCountC = 0;
            m_iScrollToC = 0;	
                    
            player_wps = new byte[m_ObjectHandler.m_Waypoints.length];
            player_wps_index = 0;
            player_trackback_path = new cPath();
            
            event_killcount = -1;
            
            m_LoadingStage++;
            return false;
        }
        else
        {
           //we are ready to go
           m_LoadingStage = 0;
           return true;
        }
    }
    /**
     * Sets the centre angle, wrapped to 0..359, and derives L and R from the current weapon's
     * offset, so it must run after any change of player_Weapon. Example: newdir -30 with weapon 0
     * gives C 330, L 350 and R 310.
     */
    public void resetPlayerAimReticule(int newdir)
    {
        player_AimAngleC = wrapAngle360(newdir);
        player_AimAngleL = player_AimAngleC + WEAPON_AIM_OFFSETS[player_Weapon];
        player_AimAngleR = player_AimAngleC - WEAPON_AIM_OFFSETS[player_Weapon];
        player_AimAngleL = wrapAngle360(player_AimAngleL);
        player_AimAngleR = wrapAngle360(player_AimAngleR);
    }
    /**
     * Handles one key state per call. Values 1, 2, 4 and 8 are compared by equality, so a state
     * with other bits set does not match them, while 0x10, 0x100 and 0x200 are tested as bits.
     * While unpaused it handles aiming and path changes in GS_GAME, then commentator and video
     * controls, then pause. While paused it drives the pause and quit confirmation. Steps gated by
     * m_cnvs.mPadDB == 1 are skipped otherwise; the 16-degree turns are not gated that way.
     */
    public void keyPress(int keyState)
    {
        if (!m_cnvs.m_bGamePaused)
        {
            switch(gamestate)
            {
                case GS_GAME:

                    //Moving keys
                    if(playerobj.m_iState < 99 && m_bDisplayCommentator == 0){
                    	if(playerobj != null && !((playerobj.m_iFlags & 0x20000) == 0x20000))
                    	{
                    		if(m_cnvs.mPadDB == 1)
                    		{
                    			// m_iCount stays in 1..2: key 1 raises it and key 2 lowers it.
                    			if (keyState == 1){
                        			if(++playerobj.m_iCount > 2)
                        				playerobj.m_iCount = 2; 
                        		}
                        		if (keyState == 2){
                        			if(--playerobj.m_iCount < 1)
                        				playerobj.m_iCount = 1;
                        		}
                        		// 0x10 turns the aim by 180 degrees; e.g. C 300 becomes 480, which
                        		// wraps to 120. 0x10 also acts as confirm in the video-control
                        		// block below, so one press can do both when both blocks apply.
                        		if ((keyState & 0x10) == 0x10)
                                {
                                    player_AimAngleC+=180;
                                    player_AimAngleC = wrapAngle360(player_AimAngleC);
                                    player_AimAngleL = player_AimAngleC + WEAPON_AIM_OFFSETS[player_Weapon];
                                    player_AimAngleR = player_AimAngleC - WEAPON_AIM_OFFSETS[player_Weapon];
                                    player_AimAngleL = wrapAngle360(player_AimAngleL);
                                    player_AimAngleR = wrapAngle360(player_AimAngleR);
                                }
                                
                                // Using the prompt puts changePathObj into state 2 and sets its
                                // 0x20000 flag. This hides the prompt and keeps this branch from
                                // firing again for that object.
                                if(m_bDisplayCommentator == 0 && changePathObj != null)
                                    if(!((changePathObj.m_iFlags & 0x20000) == 0x20000))
                                        if(!((playerobj.m_iFlags & 0x20000) == 0x20000))
	                                		if ((keyState & 0x100) == 0x100){
		                                        changePathObj.m_iState = 2;
	                                			changePathObj.m_iFlags |= 0x20000;
	                                		}
                    		}
                    		if (keyState == 8)
                            {
                                // Key 8 lowers and key 4 raises the centre angle by 16 degrees,
                                // wrapping through 0; e.g. 10 - 16 = -6 becomes 354. L and R are
                                // recomputed as in resetPlayerAimReticule.
                                player_AimAngleC-=16;
                                player_AimAngleC = wrapAngle360(player_AimAngleC);
                                player_AimAngleL = player_AimAngleC + WEAPON_AIM_OFFSETS[player_Weapon];
                                player_AimAngleR = player_AimAngleC - WEAPON_AIM_OFFSETS[player_Weapon];
                                player_AimAngleL = wrapAngle360(player_AimAngleL);
                                player_AimAngleR = wrapAngle360(player_AimAngleR);
                            }
                            if (keyState == 4)
                            {   
                                player_AimAngleC+=16;
                                player_AimAngleC = wrapAngle360(player_AimAngleC);
                                player_AimAngleL = player_AimAngleC + WEAPON_AIM_OFFSETS[player_Weapon];
                                player_AimAngleR = player_AimAngleC - WEAPON_AIM_OFFSETS[player_Weapon];
                                player_AimAngleL = wrapAngle360(player_AimAngleL);
                                player_AimAngleR = wrapAngle360(player_AimAngleR);
                            }
                    	}
                    }
                    break;
            }
            // Because && binds tighter than ||, the tutorial alone enables the next block.
            // Otherwise it needs GS_GAME, GAMEMODE 0, a started trackback and no running wipe
            // screen.
            if(m_cnvs.mPadDB == 1)
            {
                // commentator and video controls only in the tutorial or during the career trackback
                if( this.m_res.m_bTUTORIAL == 1 || gamestate == GS_GAME && this.m_res.GAMEMODE == 0 && cGameResources.bTRACKBACK_STARTED && m_cnvs.m_iWipeScreen == 0)
                {
                    if( m_bDisplayCommentator == 1 )
                    { 
                        // Scrolling up stops at 0. Scrolling down has no limit here;
                        // displayCommentator clamps it when drawing.
                        if (keyState == 1)
                            if(--m_iCommentatorScrollPos < 0)
                                m_iCommentatorScrollPos = 0;
                    
                        if (keyState == 2)
                            m_iCommentatorScrollPos++;
                    } 
                    
                    if( this.m_res.m_bTUTORIAL == 0 )
                    {
                        // Outside the tutorial, keys 4 and 8 move the selection through 0..3 with
                        // wrap-around: 0 minus 1 gives 3 and 3 plus 1 gives 0.
                        if (keyState == 4)
                            if(--m_iSelectedVideoControl < 0)
                                m_iSelectedVideoControl = 3;
                    
                        if (keyState == 8)
                            if(++m_iSelectedVideoControl > 3)
                                m_iSelectedVideoControl = 0;
                    }
                    
                    if(((keyState & 0x100) == 0x100) ||
                    		(keyState & 0x10) == 0x10){
                        // Confirm runs the selected control only when the commentator is hidden
                        // and the round is not a tutorial; otherwise it closes the commentator.
                        if( m_bDisplayCommentator == 0 && this.m_res.m_bTUTORIAL == 0 ) 
                        {
                            switch(m_iSelectedVideoControl)
                            {
                                case 0: //REWIND
                                    m_bVideoPlaying = 0;
                                    
                                    // The first REWIND records the waypoint reached and turns
                                    // scoring off; later rewinds keep that recorded value.
                                    if( m_bSCORING_ACTIVE )
                                    {
                                        m_iVideoLatestWP = playerobj.m_iWaypointID;
                                        m_bSCORING_ACTIVE = false;
                                    }
                                    
                                    // Steps back one waypoint, not below 0, and places the
                                    // player's mass at that waypoint through the path's
                                    // m_iSeqWaypoints mapping. The shift by 12 scales the
                                    // coordinates by 4096 into the mass position's units, so x 100
                                    // becomes 409600.
                                    if((--playerobj.m_iWaypointID) < 0)
                                        playerobj.m_iWaypointID = 0;
                                    
                                    playerobj.m_massObj.pos.x=(m_ObjectHandler.m_Waypoints[player_trackback_path.m_iSeqWaypoints[playerobj.m_iWaypointID]].m_iXpos)<<12;
                                    playerobj.m_massObj.pos.y=(m_ObjectHandler.m_Waypoints[player_trackback_path.m_iSeqWaypoints[playerobj.m_iWaypointID]].m_iYpos)<<12; 
                                    break;  
                                case 1: //PLAY
                                    m_bVideoPlaying = 1;
                                    break;
                                case 2: //PAUSE
                                    m_bVideoPlaying = 0;
                                    break;
                                case 3: //STOP
                                        // STOP settles the score. The gap between REALGAMESCORE
                                        // and GAMESCORE is added to both GAMESCORE and RISK, and
                                        // both are then capped. Example: REALGAMESCORE 5000 and
                                        // GAMESCORE 3200 add 1800 to each. exit_type 1 with
                                        // GS_FINISHED ends the round on the next drawGame.
                                        m_bVideoPlaying = 0;
                                        //Re-calculate the ADDED scores
                                        m_res.ADDSCORE = (m_res.REALGAMESCORE - m_res.GAMESCORE);
                                        m_res.GAMESCORE += m_res.ADDSCORE;
                                        m_res.m_RMSRECORD.RISK += m_res.ADDSCORE;
                                        m_res.ADDSCORE = 0;
                                        if(m_res.m_RMSRECORD.RISK > 999999999)
                                            m_res.m_RMSRECORD.RISK = 999999999;
                                        if(m_res.GAMESCORE > 999999999)
                                            m_res.GAMESCORE = 999999999;

                                        this.exit_type = 1;
                                        this.gamestate = GS_FINISHED;
                                        
                                    break;
                                default:
                                    break;
                            }
                        }
                        else
                        {
                            
                            
                            // Closing the commentator resets its scroll window and delay counter.
                            // After the first comment, the video starts playing with PAUSE
                            // highlighted, the same result as the timed close in TickT.
                            m_bDisplayCommentator = 0;
                            m_iDelayCommentator = 0;
                            m_iCommentatorScrollPos = 0;
                            m_iCountC = 0;
                            m_iScrollToC = 0;
                            if(m_bFirstComment == 1)
                            {
                                m_iSelectedVideoControl = 2;//pause
                                m_bVideoPlaying = 1;
                            }
                        }
                    
                    }
                }
                
                // While unpaused, 0x200 pauses the game whatever the game state.
                if ((keyState & 0x200) == 0x200)
                    switch(gamestate)
                    {
                        default:
                            this.m_cnvs.pauseGame();
                            //pause mode
                            break;
                    }
                            
                                          
                    
            }
        }
        else
        {
            if(m_cnvs.mPadDB == 1)
            {
                // While paused, 0x200 toggles the quit confirmation: the first press opens it, and
                // a second press closes it and sets the canvas to state 8.
                if ((keyState & 0x200) == 0x200)
                {
                    if(m_cnvs.m_bQuitToMenuConformation)
                    {
                        m_cnvs.setState((byte) 8);                          
                        m_cnvs.m_bQuitToMenuConformation = false;

                    }
                    else
                    {
                        m_cnvs.m_bQuitToMenuConformation = true;
                        
                    }
                }
                // Confirming with the quit prompt open returns to the menu. If the player's
                // 0x20000 flag is set, RISK is cut back to GAMESCORE, not below 0; e.g. RISK 5000
                // with GAMESCORE 3000 becomes 3000. In a normal game after the trackback has
                // started, ADDEDSCORE is also removed from RISK. Confirming without the prompt
                // resumes play with canvas state 8.
                if (((keyState & 0x100) == 0x100) ||
                	(keyState & 0x10) == 0x10)
                {
                    if(m_cnvs.m_bQuitToMenuConformation)
                    {
                        if(playerobj != null && ((playerobj.m_iFlags & 0x20000) == 0x20000)){
                            
                            m_res.m_RMSRECORD.RISK -= (m_res.m_RMSRECORD.RISK - m_res.GAMESCORE);
                            if(m_res.m_RMSRECORD.RISK<=0)
                                m_res.m_RMSRECORD.RISK = 0;
                        }
                        m_cnvs.resumeFromPause();
                        m_cnvs.m_MainMenu.resetAllMenus(1);
                        if( !m_cnvs._ms_demoMode.equals("0") )
                            m_cnvs.m_MainMenu.setState(17);
                        else { 
                            if(m_res.bTRACKBACK_STARTED) {
                            //Risk, remove the added score
                                
                                m_res.m_RMSRECORD.RISK -= m_res.ADDEDSCORE;
                                if(m_res.m_RMSRECORD.RISK < 0)
                                    m_res.m_RMSRECORD.RISK = 0;
                            }

                            m_cnvs.m_MainMenu.setState(4);
                            }
                       
                        m_cnvs.setState((byte) 4);                        
                        m_cnvs.endWipe();
                    }
                    else
                    {
                        m_cnvs.setState((byte) 8);                        
                        m_cnvs.resumeFromPause();
                    }
                } 
            }
        }
    }
    /**
     * Runs once per drawGame call and does its work each time the summed frame time reaches 100.
     * Outside the tutorial, it counts an open commentator toward closing it at 30 periods. It
     * counts the banner down while unpaused and toggles bFlash. Example: frames of 40 reach 120 on
     * the third call, which fires and resets the sum to 0.
     */
    private void TickT()
    {
        m_TickTBirth+=m_cnvs.m_lCPSLastFrameTime;
        if(m_TickTBirth>=100)
        {
            if(m_bDisplayCommentator == 1 && m_res.m_bTUTORIAL == 0)
            {
                if(++m_iDelayCommentator == 30)
                {
                    m_bDisplayCommentator = 0;
                    m_iDelayCommentator = 0;
                    m_iCommentatorScrollPos = 0;
                    m_iCountC = 0;
                    m_iScrollToC = 0;
                    
                    if(m_bFirstComment == 1)
                    {
                        m_iSelectedVideoControl = 2;//pause
                        m_bVideoPlaying = 1;
                    }
                }
            }
            m_TickTBirth=0;
            if(!m_cnvs.m_bGamePaused && str_HudMsg != null)
            {
            	if(--hudmsg_timer<=0)
            	{
            		str_HudMsg = null;
            		hudmsg_timer = 0;
            	}
            }
            if(bFlash)
                bFlash = false;
            else
                bFlash = true;
        }
    }
    
    /**
     * Wraps any int into 0..359. Java's % keeps the sign of the dividend, so % -360 behaves like %
     * 360 here. For example, 725 gives 5 and -16 gives 360 - 16 = 344. -360 gives 360, which the
     * check below turns into 0.
     */
    static private int wrapAngle360(int angle)
    {
        if(angle >= 0)
            angle = angle%-360;
        else
            angle = 360-(-angle%-360);
        if(angle == 360) angle = 0;
        return angle;
    }
    /**
     * Plays effect_idx at the shared sound volume with a loop count of 1, and does nothing when
     * the volume is 0.
     */
    static public void playSFX(int effect_idx)
    {
        if(cGameResources.m_soundVolume != 0)
            cGameResources.m_audioManager.play(effect_idx, cGameResources.m_soundVolume, 1 /*loops*/);
    }
}
