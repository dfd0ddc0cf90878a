package WelneTro;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class cMainMenu {

    private cCanvas m_cnvs;				// ptr to the calling class (Canvas)
    private cGameResources m_res;		// ptr to the game resources


    private static byte splash_cnt = 0, splash_delay = 0;			// used when displaying 'bizzarre' & 'rockpool' splash screens
    private static int splash_wipe = 0;								// used for top/bottom flipping when wiping a black border

    // current menu state
    private static int state;

    // *********************************   TITLE / MAIN MENU ONLY VARIABLES
    private static boolean bDisplayQuitConformation = false;
    private static byte mainmenu_selected_option = 0;

    // *********************************   GAME MODE MENU ONLY VARIABLES
    private static byte gamemode_selected_option = 0;

    // *********************************   CREDITS MENU ONLY VARIABLES
    private static int m_iCreditsScrollPos = 0, m_iCountC = 0, m_iScrollToC = 0;

    // *********************************   INSTRUCTIONS MENU ONLY VARIABLES
    private static int m_InstructionsPage = 0, m_iInstructionsScrollPos = 0, bLockedToBankPage = 0;

    // *********************************   OPTIONS MENU ONLY VARIABLES
    private static int options_selected_option = 0;

    // *********************************   SINGLE PLAYER MENU ONLY VARIABLES
    private static byte singleplayer_selected_option = 0;
    private static byte career_continue_option = 0, bConfirmNewGame = 0;

    // *********************************   HIGHSCORE MENU ONLY VARIABLES
    private static int m_i_gp_var = 0;
    private static byte bEnterHighScore = 0, bCheck4HighScore = 0;
    private static int last_texty = 0, active_entername_box = 0;
    private static byte[] highscore_char;
    private static int m_menu_risk = 0, m_menu_bank = 0, m_banking_option = 0, tutorial_option;		// holding values for before and after module 2

    public static byte m_bSelectDifficulty = 0;

    private void startNewCareer() {
        m_res.resetCareerMode();
        career_continue_option = m_res.m_RMSRECORD.bGameSaveExists;
        bConfirmNewGame = 0;
    }

    // a new career has been picked or a new career has started
    private void gotoCorrectCareerScreen() {

        // set the current level to the highest unlocked career level
        forcePlayerCareerLevel();

        if ( m_res.m_RMSRECORD.RISK > 0 ) {
            m_menu_risk   = m_res.m_RMSRECORD.RISK;
            m_menu_bank   = m_res.m_RMSRECORD.BANK;
            state    		= 9;		// banking
            m_banking_option= 5;
        } else {
            state    		= 8;
            m_bSelectDifficulty = (byte) 0;
        }
    }


    private void forcePlayerCareerLevel() {
        byte ii;

        // pick the highest unlocked career level
        m_res.currentLevel = 0;
        for (ii = 0; ii <= 14; ii++ ) {
            if ( (m_res.m_RMSRECORD.unlocked_career_levels & (1 << ii)) == (1 << ii) )
                m_res.currentLevel = ii;	// working levels in order (must be!)
        }

    }






    private void startGame() {
        m_cnvs.setState((byte) 5);
    }


    // draw a background image centred on the canvas (no clipping)
    private void tileMenuBG(Graphics g, Image img) {

        if (img == null) return;

        g.drawImage(img, m_cnvs.m_iHalfWidth - (img.getWidth() >> 1), m_cnvs.m_iHalfHeight - (img.getHeight() >> 1), 0);
    }

    public void resetAllMenus(int resetCareer) {
        splash_cnt = 0;
        splash_delay = 0;
        splash_wipe = 0;
        bDisplayQuitConformation = false;
        mainmenu_selected_option = 0;
        gamemode_selected_option = 0;
        m_iCreditsScrollPos = 0;
        m_iCountC = 0;
        m_iScrollToC = 0;
        m_InstructionsPage = 0;
        m_iInstructionsScrollPos = 0;
        bLockedToBankPage = 0;
        options_selected_option = 0;
        mainmenu_selected_option = 0;
        singleplayer_selected_option = 0;
        options_selected_option = 0;
        bFlash = true;
        m_AnimCount = 0;
        m_iCreditsScrollPos = 0;

        m_res.m_GenericString = "";

        singleplayer_selected_option = 0;
        career_continue_option = m_res.m_RMSRECORD.bGameSaveExists;
        bConfirmNewGame = 0;

        if (resetCareer == 1)
            m_res.currentLevel = 0;						// execute this in CASE the user cancels the career mode then goes back in
        //  and therefore doesn't execute gotoCorrectCareerScreen()  or initCareerMode();

        m_i_gp_var = 0;
        bEnterHighScore = 0;
        bCheck4HighScore = 0;
        last_texty = 0;
        active_entername_box = 0;
        highscore_char = new byte[3];
        highscore_char[0] = 65;
        highscore_char[1] = 65;		// ASCII "A"
        highscore_char[2] = 65;		// ASCII "A"

        m_menu_risk = 0;							// set the BANK menu values to sensible values before Module 2
        m_menu_bank = 0;
        m_banking_option = 0;

        tutorial_option = 1;							// menu options
        options_selected_option = 0;

        m_TickTBirth = 0;
    }



    public void drawMenuBox(Graphics g, int x, int y, int w, int h, int colour1, int colour2) {
        g.setColor(colour1);
        g.drawRect(x, y, w, h);

        g.setColor(0x000000);
        g.drawRect(x + 1, y + 1, w - 2, h - 2);

        if ( colour2 != -1 ) {
            g.setColor(colour2);
            g.fillRect(x + 2, y + 2, w - 3, h - 3);
        }
    }


    // **********************************   variables specific for Ticktiming function
    long m_TickTBirth;
    private static boolean bFlash;
    private static byte m_AnimCount = 0;

    // advance the flash/animation timers and the splash screen sequence
    private void TickT() {
        m_TickTBirth = m_TickTBirth + m_cnvs.m_lCPSLastFrameTime;
        if (m_TickTBirth >= 100) {
            m_TickTBirth = 0;
            bFlash = !bFlash;

            if ( !m_cnvs.m_bGamePaused ) {
                // animate between frames, looping back to zero
                if (++m_AnimCount > 3) m_AnimCount = 0;
            }

            // if this is the splash screen (before menu begins) then flip between screens
            if ( (state == 2) && !m_cnvs.m_bGamePaused ) {

                if (++splash_delay >= 30) {	// display splash screen for 3 seconds
                    splash_delay = 0;

                    if (m_cnvs._ms_devCreditDisable.equals("TRUE")) {
                        // display only one company logo
                        if (++splash_cnt>= 2) {			// display only one other
                            splash_cnt = 1;
                            state = 3;
                            if (m_res.m_soundVolume!=0) m_res.m_audioManager.play(0, m_res.m_soundVolume, -1 );
                            m_res.splash_sega = null;
                            m_res.splash_bizzare = null;
                            m_res.splash_rockpool = null;
                        }
                    } else {
                        if (++splash_cnt>= 3) {			// display only one other
                            splash_cnt = 2;
                            state = 3;
                            if (m_res.m_soundVolume!=0) m_res.m_audioManager.play(0, m_res.m_soundVolume, -1 );
                            m_res.splash_sega = null;
                            m_res.splash_bizzare = null;
                            m_res.splash_rockpool = null;
                        }
                    }

                }
            }

        }
    }






    private void overlayPausedScreen(Graphics g) {
        m_res.drawTinyBoxAndFont(g, m_cnvs.m_iWidth >> 1, m_cnvs.m_iHeight >> 1, m_res.mLocaleText[75], 0xFFFFFF, true);
        int y;
        String m_TextLHS;

        m_TextLHS = m_res.mLocaleText[76];

        y = m_cnvs.m_iHeight - 15;
        m_res.drawTinyBoxAndFont(g, 2, y, m_TextLHS, 0xFFFFFF, false);
    }

    private void drawAnimatedTextCursors(Graphics g, int x11, int spacing, int y1) {

        m_res.m_skullshot.DrawFrame(g, cObjectHandler.ANIM_DATA[2][m_AnimCount], x11 - spacing-(m_res.m_skullshot.GetEqFrameWidth()+8), y1+4 );
        m_res.m_skullshot.DrawFrame(g, cObjectHandler.ANIM_DATA[2][m_AnimCount], x11 + spacing+8, y1+4 );
    }



// ******************************* draws a small triangular arrow outlined in col1 and filled with col2.
// Direction 0 = Pointing UP
// Direction 1 = Pointing RIGHT
// Direction 2 = Pointing DOWN
// Direction 3 = Pointing LEFT
    public final void drawArrow(Graphics g, int direction, int x, int y, int col1, int col2 ) {
        g.setColor(col1);
        g.setClip(0,0,m_cnvs.m_iWidth,m_cnvs.m_iHeight);

        switch (direction) {
            case 0:
                x-=9;
                g.fillRect(x+4,y+10, 10,1);
                g.drawLine(x+8, y+5, x+4, y+9);
                g.drawLine(x+9, y+5, x+13, y+9);
                g.setColor(col2);
                g.fillRect(x+8,y+6, 2,1);
                g.fillRect(x+7,y+7, 4,1);
                g.fillRect(x+6,y+8, 6,1);
                g.fillRect(x+5,y+9, 8,1);
                break;
            case 1:
                y+=4;
                g.drawLine(x+7,y+4,     x+7,y+13);
                g.drawLine(x+8,y+4,     x+12,y+8);
                g.drawLine(x+8,y+13,    x+12,y+9);
                g.setColor(col2);
                g.fillRect(x+8,y+5,     1,8);
                g.fillRect(x+9,y+6,     1,6);
                g.fillRect(x+10,y+7,    1,4);
                g.fillRect(x+11,y+8,    1,2);
                break;
            case 2:
                x-=9;
                y-=16;
                g.fillRect(x+4,y+7, 10,1);
                g.drawLine(x+4, y+8, x+8, y+12);
                g.drawLine(x+13, y+8, x+9, y+12);
                g.setColor(col2);
                g.fillRect(x+5,y+8,    8,    1);
                g.fillRect(x+6,y+9,    6,    1);
                g.fillRect(x+7,y+10,   4,    1);
                g.fillRect(x+8,y+11,   2,    1);
                break;
            case 3:
                x-=18;
                y+=4;
                g.fillRect(x+10,y+4,    1,10);
                g.drawLine(x+9,y+4,     x+5,y+8);
                g.drawLine(x+9,y+13,    x+5,y+9);
                g.setColor(col2);
                g.fillRect(x+9,y+5,     1,8);
                g.fillRect(x+8,y+6,     1,6);
                g.fillRect(x+7,y+7,     1,4);
                g.fillRect(x+6,y+8,     1,2);
                break;
        }
    }
}
