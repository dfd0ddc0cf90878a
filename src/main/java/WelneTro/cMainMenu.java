/*
 * Runs the game's front-end screens: the splash images, the title, the main menu, mode and level
 * selection, banking, high scores, options, text pages and the end-of-level results. drawMenu is
 * called once per frame. It first calls TickT to advance the timers and the timed splash sequence,
 * then paints whatever screen the static state number selects. keyPress reads one key event for
 * that same state, changes the selections and the state, and edits the record's bank, risk,
 * difficulty and score fields. Both methods share a set of static selection, scroll and high-score
 * fields; resetAllMenus returns them to their start values, and startGame hands play back to the
 * canvas.
 */
package WelneTro;

import Coral.crlCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every menu field except the two references is static. A second instance would therefore share
 * the same selections and state, and its constructor would reset them through resetAllMenus.
 */
public class cMainMenu {

    private cCanvas m_cnvs;				// ptr to the calling class (Canvas)
    private cGameResources m_res;		// ptr to the game resources


    /**
     * splash_cnt picks which image the splash branch of drawMenu paints (0, 1 or 2). splash_delay
     * counts TickT periods of 100 time units; 30 of them move on to the next image.
     */
    private static byte splash_cnt = 0, splash_delay = 0;			// used when displaying 'bizzarre' & 'rockpool' splash screens
    /**
     * Grows by one per painted frame while the first splash image is shown, and is clamped at half
     * the logo width plus 2. Each step uncovers 2*(width/30) pixels of the logo.
     */
    private static int splash_wipe = 0;								// used for top/bottom flipping when wiping a black border

    // current menu state
    private static int state;

    // *********************************   TITLE / MAIN MENU ONLY VARIABLES
    private static boolean bDisplayQuitConformation = false;
    /**
     * Row index of the main-menu cursor. Its upper bound depends on the demo and upsell flags: 6,
     * 5 or 4 in the demo/upsell layouts, and 5 in the plain one. keyPress wraps it to the same
     * bound that drawMenu's row count gives.
     */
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
    /**
     * career_continue_option is 0 for the first career row and 1 for the second, which is shown
     * only when a save exists. bConfirmNewGame is 1 while a confirmation prompt is open; the
     * career screen and the options screen both use it.
     */
    private static byte career_continue_option = 0, bConfirmNewGame = 0;

    // *********************************   HIGHSCORE MENU ONLY VARIABLES
    private static int m_iTextY = 0;
    /**
     * bCheck4HighScore becomes 1 once the results screen has booked the level's outcome, and
     * keyPress ignores that screen's keys until then. bEnterHighScore is 1 when the result beat
     * the stored score, which opens the three-letter name entry.
     */
    private static byte bEnterHighScore = 0, bCheck4HighScore = 0;
    /**
     * last_texty is the running y position for lines on the results screen. active_entername_box
     * is the letter box (0..2) that keys 1 and 2 change.
     */
    private static int last_texty = 0, active_entername_box = 0;
    // Character codes ('A'..'Z') shown in the three name entry boxes
    private static byte[] highscore_char;
    /**
     * m_menu_risk and m_menu_bank are set when the banking screen is entered. Its cancel row and
     * its back key copy them back into the record, undoing transfers made on that visit.
     * m_banking_option is the banking row (0..5). tutorial_option is the tutorial prompt row (0 or
     * 1).
     */
    private static int m_menu_risk = 0, m_menu_bank = 0, m_banking_option = 0, tutorial_option;		// holding values for before and after module 2

    /**
     * When 1, the level-select screen lists the difficulty choices instead of the levels. Up and
     * down then change the record's difficulty instead of the level.
     */
    public static byte m_bSelectDifficulty = 0;

    /**
     * Shared loop and row counter for the drawing loops in drawMenu. Each branch sets it before
     * use, so its value does not carry from one screen to the next.
     */
    private static int i;

    /**
     * Copied once in the constructor. A later change to the canvas size is not picked up here.
     */
    private static int canvasWidth, canvasHeight;

    /**
     * Level list box: left margin, top y and height. The box spans from the margin to width minus
     * margin; for a 240-pixel canvas that is x 40 to 200. Row i is drawn at 144 + 16*i + 10, so
     * rows 0..4 sit at y 154..218.
     */
    private static final int[] m_ss_levelbox = {40, 144, 100};
    /**
     * Box for the one-line best-score text: margin, top y and height. The text goes 5 pixels below
     * the top.
     */
    private static final int[] m_ss_highscore_dispbox = {10, 264, 20};
    private static final int[] m_ss_bankcash_dispbox = {10, 258, 20};
    /**
     * Drawn at y 280, 22 pixels below the bank box, so the bank and risk lines stack without
     * overlapping their 20-pixel boxes.
     */
    private static final int[] m_ss_riskcash_dispbox = {10, 280, 20};
    /**
     * Banking row layout. Row i has its y at [1] + i*([2]+[3]) + [4], which is 30 + 36*i + 4. Row
     * 0 is at 34 and row 5 at 214.
     */
    private static final int[] m_ss_bankbox = {10, 30, 32, 4, 4};

    /******************************************************************************************
     * FUNCTION: cMainMenu()
     * DESCRIPTION: constructor - initializes the main menu settings & parameters
     * INPUTS: cCanvas cnvs
     * cGameResources res
     * RETURN: ---
     ******************************************************************************************/
    public cMainMenu(cCanvas cnvs, cGameResources res) {
        m_cnvs = cnvs;
        m_res = res;

        // The size is taken from the canvas before resetAllMenus runs. m_res must already be
        // assigned at that point, because the reset reads the record and writes the current level.
        canvasWidth = m_cnvs.m_iWidth;
        canvasHeight = m_cnvs.m_iHeight;
        resetAllMenus(1);
    }

    /******************************************************************************************
     * FUNCTION: drawMenu()
     * DESCRIPTION: displays the menu screen selected with associated options
     * INPUTS: Graphics tempGraphics
     * RETURN: ---
     ******************************************************************************************/
    public void drawMenu(Graphics tempGraphics) {
        // Runs before any drawing. When the timed splash sequence ends inside TickT, state has
        // already moved to the title and the splash images are released, so this frame paints the
        // title and never touches the released images.
        TickT();

        // menu music runs on every screen except the sound prompt and the splash screens
        if ((state != 1) && (state != 2)) {
            // The menu track (slot 0) starts only when it is not already playing, the volume is
            // not 0 and the game is not paused. It therefore restarts by itself after the options
            // screen turns sound back on.
            if ((!cCanvas.m_bGamePaused) && (cGameResources.m_soundVolume != 0) && (!cGameResources.m_audioManager.isStarted(0))) {
                cGameResources.m_audioManager.play(0, cGameResources.m_soundVolume, -1);
            }
        }

        // Any exception thrown while painting is caught and dropped below. The frame is left as
        // far as it got, and the next frame tries again.
        try {
            m_cnvs.clearScreen(tempGraphics, 0);

            if (cCanvas.m_bGamePaused) {
                bFlash = false;
            }

            switch (state) {
                case 1:
                    m_cnvs.drawGenericSegaSoundScreen(tempGraphics);
                    break;

                case 2:
                    // splash_cnt chooses the image. The first and third are drawn on white, the
                    // second on black, each centred on the canvas.
                    switch (splash_cnt) {
                        case 0:
                            m_cnvs.clearScreen(tempGraphics, 16777215);
                            tempGraphics.drawImage(cGameResources.splash_sega, m_cnvs.m_iHalfWidth - (cGameResources.splash_sega.getWidth() >> 1), m_cnvs.m_iHalfHeight - (cGameResources.splash_sega.getHeight() >> 1), 0);
                            // The clamp stops splash_wipe from growing without bound while the
                            // first image stays up waiting for the delay counter.
                            if ((++splash_wipe) > ((cGameResources.splash_sega.getWidth() >> 1) + 2)) {
                                splash_wipe = ((cGameResources.splash_sega.getWidth() >> 1) + 2);
                            }
                            // white cover shrinks step by step to uncover the logo
                            tempGraphics.setColor(16777215);
                            // The cover starts at the logo's left edge plus the uncovered part and
                            // spans the rest of the logo. For a 120-pixel logo each step moves 8
                            // pixels, and the cover reaches zero width at step 15. From then on
                            // the width is zero or negative, and fillRect draws nothing.
                            tempGraphics.fillRect(m_cnvs.m_iHalfWidth - (cGameResources.splash_sega.getWidth() >> 1) + (splash_wipe << 1) * (cGameResources.splash_sega.getWidth() / 30), m_cnvs.m_iHalfHeight - (cGameResources.splash_sega.getHeight() >> 1), cGameResources.splash_sega.getWidth() - (splash_wipe << 1) * (cGameResources.splash_sega.getWidth() / 30), cGameResources.splash_sega.getHeight());
                            break;

                        case 1:
                            m_cnvs.clearScreen(tempGraphics, 0);
                            tempGraphics.drawImage(cGameResources.splash_bizzare, m_cnvs.m_iHalfWidth - (cGameResources.splash_bizzare.getWidth() >> 1), m_cnvs.m_iHalfHeight - (cGameResources.splash_bizzare.getHeight() >> 1), 0);
                            break;

                        case 2:
                            m_cnvs.clearScreen(tempGraphics, 16777215);
                            tempGraphics.drawImage(cGameResources.splash_rockpool, m_cnvs.m_iHalfWidth - (cGameResources.splash_rockpool.getWidth() >> 1), m_cnvs.m_iHalfHeight - (cGameResources.splash_rockpool.getHeight() >> 1), 0);
                            break;

                        default:
                            break;
                    }
                    break;

                case 3:
                    tempGraphics.drawImage(cGameResources.title_screen, m_cnvs.m_iHalfWidth - (cGameResources.title_screen.getWidth() >> 1), m_cnvs.m_iHalfHeight - (cGameResources.title_screen.getHeight() >> 1), 0);
                    m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[26]);
                    break;

                case 4:
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[5], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[5]) >> 1)), 2);

                    // menu entries depend on the demo and upsell settings
                    if ((!cCanvas._ms_demoMode.equals("0")) && (!cCanvas._ms_upsell.equals("0"))) {
                        cGameResources.m_TinyTranspFont.drawFont(tempGraphics, cGameResources.mLocaleText[107], (m_cnvs.m_iHalfWidth - (cGameResources.m_TinyTranspFont.getSringLength(cGameResources.mLocaleText[107]) >> 1)), 2 + cGameResources.m_MenuFont.GetEqFrameHeight());

                        // i counts rows as they are drawn, so in demo mode "2" the extra first row
                        // pushes every later row down. That gives 7 rows (cursor 0..6) instead of
                        // 6 (0..5).
                        i = 0;
                        if (cCanvas._ms_demoMode.equals("2")) {
                            cGameResources.m_TinyTranspFont.drawFont(tempGraphics, cGameResources.mLocaleText[115], (m_cnvs.m_iHalfWidth - (cGameResources.m_TinyTranspFont.getSringLength(cGameResources.mLocaleText[115]) >> 1)), 80 + (i * 28) + 10);
                            if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                                drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_TinyTranspFont.getSringLength(cGameResources.mLocaleText[115]) >> 1), (80 + (i * 28)));
                            }
                            i++;
                        }
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[108], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[108]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[108]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_TinyTranspFont.drawFont(tempGraphics, cGameResources.mLocaleText[116], (m_cnvs.m_iHalfWidth - (cGameResources.m_TinyTranspFont.getSringLength(cGameResources.mLocaleText[116]) >> 1)), 80 + (i * 28) + 10);
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_TinyTranspFont.getSringLength(cGameResources.mLocaleText[116]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[8], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[8]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[8]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[9], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[9]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[9]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[10], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[10]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[10]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[11], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[11]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[11]) >> 1), (80 + (i * 28)));
                        }
                    } else if ((cCanvas._ms_demoMode.equals("0")) && (!cCanvas._ms_upsell.equals("0"))) {
                        // Full game with upsell: seven rows (cursor 0..6). The small-font row sits
                        // at index 1, between the first two large entries.
                        i = 0;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[6], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[6]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[6]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_TinyTranspFont.drawFont(tempGraphics, cGameResources.mLocaleText[116], (m_cnvs.m_iHalfWidth - (cGameResources.m_TinyTranspFont.getSringLength(cGameResources.mLocaleText[116]) >> 1)), 80 + (i * 28) + 10);
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_TinyTranspFont.getSringLength(cGameResources.mLocaleText[116]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[7], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[7]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[7]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[8], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[8]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[8]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[9], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[9]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[9]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[10], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[10]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[10]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[11], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[11]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[11]) >> 1), (80 + (i * 28)));
                        }
                    } else if ((!cCanvas._ms_demoMode.equals("0")) && (cCanvas._ms_upsell.equals("0"))) {
                        // Demo without upsell: one row fewer than the demo-with-upsell layout.
                        // That is 6 rows in mode "2" and 5 otherwise, matching the wrap limits of
                        // 5 and 4 in keyPress.
                        cGameResources.m_TinyTranspFont.drawFont(tempGraphics, cGameResources.mLocaleText[107], (m_cnvs.m_iHalfWidth - (cGameResources.m_TinyTranspFont.getSringLength(cGameResources.mLocaleText[107]) >> 1)), 2 + cGameResources.m_MenuFont.GetEqFrameHeight());

                        i = 0;
                        if (cCanvas._ms_demoMode.equals("2")) {
                            cGameResources.m_TinyTranspFont.drawFont(tempGraphics, cGameResources.mLocaleText[115], (m_cnvs.m_iHalfWidth - (cGameResources.m_TinyTranspFont.getSringLength(cGameResources.mLocaleText[115]) >> 1)), 80 + (i * 28) + 10);
                            if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                                drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_TinyTranspFont.getSringLength(cGameResources.mLocaleText[115]) >> 1), (80 + (i * 28)));
                            }
                            i++;
                        }
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[108], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[108]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[108]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[8], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[8]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[8]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[9], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[9]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[9]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[10], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[10]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[10]) >> 1), (80 + (i * 28)));
                        }
                        i++;
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[11], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[11]) >> 1)), 80 + (i * 28));
                        if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[11]) >> 1), (80 + (i * 28)));
                        }
                    } else {
                        // Plain layout: locale texts 6..11 are drawn in order as rows 0..5, so
                        // each row index equals the text index minus 6.
                        for (i = 0; i < 6; i++) {
                            cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[6 + i], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[6 + i]) >> 1)), 80 + (i * 28));

                            if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                                drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[6 + i]) >> 1), (80 + (i * 28)));
                            }
                        }
                    }

                    // While the quit prompt is open, the row cursors are hidden by the checks
                    // above. The forward icon is replaced by the prompt text and two corner
                    // labels.
                    if (bDisplayQuitConformation) {
                        m_res.drawTinyBoxAndFont(tempGraphics, m_cnvs.m_iHalfWidth, ((m_cnvs.m_iHeight) - (34)), cGameResources.mLocaleText[81], 16777215, true);
                        m_res.drawTinyBoxAndFont(tempGraphics, (m_cnvs.m_iWidth - cGameResources.m_TinySolidFont.getSringLength(cGameResources.mLocaleText[2]) - 5), ((m_cnvs.m_iHeight) - (15)), cGameResources.mLocaleText[2], 16777215, false);
                        m_res.drawTinyBoxAndFont(tempGraphics, 2, ((m_cnvs.m_iHeight) - (15)), cGameResources.mLocaleText[1], 16777215, false);
                    } else {
                        m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[26]);
                    }
                    break;

                case 5:
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[12], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[12]) >> 1)), 2);

                    // Frame and caption both come from gamemode_selected_option (0 or 1). The
                    // caption is locale text 13 or 14, and the arrows sit 4 pixels outside the
                    // icon on each side.
                    cGameResources.m_Mode_Icons.DrawFrame(tempGraphics, gamemode_selected_option, ((m_cnvs.m_iHalfWidth) - (cGameResources.m_Mode_Icons.GetEqFrameWidth() >> 1)), 34);
                    drawArrow(tempGraphics, 3, ((m_cnvs.m_iHalfWidth - 4) - (cGameResources.m_Mode_Icons.GetEqFrameWidth() >> 1)), 50, 0, 16756224);
                    drawArrow(tempGraphics, 1, ((m_cnvs.m_iHalfWidth + 4) + (cGameResources.m_Mode_Icons.GetEqFrameWidth() >> 1)), 50, 0, 16756224);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[13 + gamemode_selected_option], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[13 + gamemode_selected_option]) >> 1)), 86);

                    drawMenuBox(tempGraphics, (m_cnvs.m_iHalfWidth - 115), 120, 230, 168, 0x8c8c8c, 0);

                    if (m_iInstructionsScrollPos != 0) {
                        drawArrow(tempGraphics, 0, m_cnvs.m_iHalfWidth, 108, 0, 16756224);
                    }

                    // Shows a 15-line window of instructionsText, from the scroll position up to
                    // but not including m_iScrollToC. keyPress raises the scroll position without
                    // an upper check, so this clamp is what bounds it. For example, with 30 lines
                    // and the position at 20, m_iScrollToC becomes 29 and the position is pulled
                    // back to 14.
                    m_iScrollToC = (m_iInstructionsScrollPos + 15);
                    if (m_iScrollToC > (cGameResources.instructionsText.length - 1)) {
                        m_iScrollToC = (cGameResources.instructionsText.length - 1);
                        m_iInstructionsScrollPos = (m_iScrollToC - 15);
                        if (m_iInstructionsScrollPos < 0) {
                            m_iInstructionsScrollPos = 0;
                        }
                    }

                    if (m_iScrollToC < (cGameResources.instructionsText.length - 1)) {
                        drawArrow(tempGraphics, 2, m_cnvs.m_iHalfWidth, 300, 0, 16756224);
                    }
                    m_iCountC = 0;
                    for (int iCtr = m_iInstructionsScrollPos; iCtr < m_iScrollToC; iCtr++) {
                        // The first two formatted lines get a different colour from the lines
                        // after them.
                        if (iCtr < 2) {
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.instructionsText[iCtr], ((m_cnvs.m_iHalfWidth - 115) + 4), 124 + (m_iCountC * cGameResources.m_TinySolidFont.GetEqFrameHeight()), 16777215);
                        } else {
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.instructionsText[iCtr], ((m_cnvs.m_iHalfWidth - 115) + 4), 124 + (m_iCountC * cGameResources.m_TinySolidFont.GetEqFrameHeight()), 15252490);
                        }
                        m_iCountC++;
                    }

                    m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[26]);
                    m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                    break;

                case 6:
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[13], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[13]) >> 1)), 2);

                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[16], ((m_cnvs.m_iWidth >> 1) - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[16]) >> 1)), 127);

                    // The second row appears only when a save exists. keyPress lets the cursor
                    // move only in that same case.
                    if (cRecord.bGameSaveExists == 1) {
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[17], ((m_cnvs.m_iWidth >> 1) - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[17]) >> 1)), 155);
                    }

                    if (career_continue_option == 0) {
                        drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, ((cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[16])) >> 1), 127);
                    } else if (career_continue_option == 1) {
                        drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, ((cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[17])) >> 1), 155);
                    }

                    if (bConfirmNewGame == 1) {
                        m_res.drawTinyBoxAndFont(tempGraphics, m_cnvs.m_iHalfWidth, ((m_cnvs.m_iHeight) - (34)), cGameResources.mLocaleText[81], 16777215, true);
                        m_res.drawTinyBoxAndFont(tempGraphics, (m_cnvs.m_iWidth - cGameResources.m_TinySolidFont.getSringLength(cGameResources.mLocaleText[2]) - 5), ((m_cnvs.m_iHeight) - (15)), cGameResources.mLocaleText[2], 16777215, false);
                        m_res.drawTinyBoxAndFont(tempGraphics, 2, ((m_cnvs.m_iHeight) - (15)), cGameResources.mLocaleText[1], 16777215, false);
                    } else {
                        m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[26]);
                        m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                    }
                    break;

                case 8:
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[18], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[18]) >> 1)), 2);

                    // Each chapter groups five levels, so the icon frame and the name text both
                    // come from currentLevel/5. Level 7, for example, gives frame 1 and locale
                    // text 38.
                    cGameResources.m_Chapter_Icons.DrawFrame(tempGraphics, (cGameResources.currentLevel / 5), ((m_cnvs.m_iHalfWidth) - (cGameResources.m_Chapter_Icons.GetEqFrameWidth() >> 1)), 50);
                    cGameResources.m_GenericString = cGameResources.mLocaleText[37 + (cGameResources.currentLevel / 5)];
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.m_GenericString, ((m_cnvs.m_iHalfWidth) - (cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1)), 50 + cGameResources.m_Chapter_Icons.GetEqFrameHeight() + 8);

                    // Difficulty list: row 0 is a heading, row 1 is left blank, and rows 2..4 are
                    // locale texts 104..106. The row whose index minus 2 equals the record's
                    // difficulty is drawn in the highlight colour.
                    if (m_bSelectDifficulty == 1) {
                        drawArrow(tempGraphics, 0, m_cnvs.m_iHalfWidth, ((m_ss_levelbox[1]) - 15), 0, 16756224);
                        drawArrow(tempGraphics, 2, m_cnvs.m_iHalfWidth, (((m_ss_levelbox[1]) + (m_ss_levelbox[2])) + 15), 0, 16756224);
                        drawMenuBox(tempGraphics, m_ss_levelbox[0], ((m_ss_levelbox[1])), (m_cnvs.m_iWidth - (m_ss_levelbox[0] << 1)), (m_ss_levelbox[2]), 0x8c8c8c, 0);
                        for (i = 0; i < 5; i++) {
                            m_iTextY = (((m_ss_levelbox[1])) + (i * 16) + 10);
                            switch (i) {
                                case 0:
                                    cGameResources.m_GenericString = cGameResources.mLocaleText[103];
                                    cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 16777215);
                                    break;

                                case 1:
                                    break;

                                default:
                                    cGameResources.m_GenericString = cGameResources.mLocaleText[104 + (i - 2)];
                                    if ((i - 2) == cRecord.m_Difficulty) {
                                        cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 16775225);
                                    } else {
                                        cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 10053658);
                                    }
                                    break;
                            }
                        }
                    } else {
                        if (cGameResources.GAMEMODE == 1) {
                            // The up and down arrows appear only when the neighbouring level's bit
                            // is set in the carnage unlock mask. At level 3, for example, the up
                            // arrow needs bit 2 and the down arrow needs bit 4. The level bounds 0
                            // and 14 are also checked.
                            if ((((cRecord.unlocked_carnage_levels & (1 << (cGameResources.currentLevel - 1))) == (1 << (cGameResources.currentLevel - 1)))) && (cGameResources.currentLevel > 0)) {
                                drawArrow(tempGraphics, 0, m_cnvs.m_iHalfWidth, ((m_ss_levelbox[1]) - 15), 0, 16756224);
                            }
                            if ((((cRecord.unlocked_carnage_levels & (1 << (cGameResources.currentLevel + 1))) == (1 << (cGameResources.currentLevel + 1)))) && (cGameResources.currentLevel < 14)) {
                                drawArrow(tempGraphics, 2, m_cnvs.m_iHalfWidth, (((m_ss_levelbox[1]) + (m_ss_levelbox[2])) + 15), 0, 16756224);
                            }
                        }
                        if (cGameResources.GAMEMODE == 0) {
                            drawMenuBox(tempGraphics, m_ss_levelbox[0], ((m_ss_levelbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_levelbox[0] << 1)), (m_ss_levelbox[2]), 0x8c8c8c, 0);
                        } else {
                            drawMenuBox(tempGraphics, m_ss_levelbox[0], ((m_ss_levelbox[1])), (m_cnvs.m_iWidth - (m_ss_levelbox[0] << 1)), (m_ss_levelbox[2]), 0x8c8c8c, 0);
                        }

                        for (i = 0; i < 5; i++) {
                            if (cGameResources.GAMEMODE == 0) {
                                // Lists the five levels of the current chapter with 1-based
                                // numbers. For currentLevel 7 the rows read levels 6..10 and test
                                // mask bits 5..9. A row whose bit is clear shows locale text 49
                                // instead.
                                if ((cRecord.unlocked_career_levels & (1 << (i + (5 * (cGameResources.currentLevel / 5))))) == (1 << (i + (5 * (cGameResources.currentLevel / 5))))) {
                                    cGameResources.m_GenericString = (cGameResources.mLocaleText[40] + " " + ((5 * (cGameResources.currentLevel / 5)) + i + 1));
                                } else {
                                    cGameResources.m_GenericString = (cGameResources.mLocaleText[49]);
                                }
                            } else {
                                if ((cRecord.unlocked_carnage_levels & (1 << (i + (5 * (cGameResources.currentLevel / 5))))) == (1 << (i + (5 * (cGameResources.currentLevel / 5))))) {
                                    cGameResources.m_GenericString = (cGameResources.mLocaleText[40] + " " + ((5 * (cGameResources.currentLevel / 5)) + i + 1));
                                } else {
                                    cGameResources.m_GenericString = (cGameResources.mLocaleText[49]);
                                }
                            }

                            if (cGameResources.GAMEMODE == 0) {
                                m_iTextY = (m_ss_levelbox[1] + (i * 16) + 10 + 0);
                            } else {
                                m_iTextY = (m_ss_levelbox[1] + (i * 16) + 10);
                            }
                            // currentLevel minus 5*(currentLevel/5) is the level's position inside
                            // its chapter. For level 7 that is row 2, which is drawn in the
                            // highlight colour.
                            if (i == (cGameResources.currentLevel - (5 * (cGameResources.currentLevel / 5)))) {
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 16775225);
                            } else {
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 10053658);
                            }
                        }

                        // Carnage shows the best score for the level. Career shows the bank and
                        // risk totals in two stacked boxes instead.
                        if (cGameResources.GAMEMODE == 1) {
                            drawMenuBox(tempGraphics, m_ss_highscore_dispbox[0], m_ss_highscore_dispbox[1], (m_cnvs.m_iWidth - (m_ss_highscore_dispbox[0] << 1)), (m_ss_highscore_dispbox[2]), 0x8c8c8c, 0);

                            cGameResources.m_GenericString = m_res.getSTRCanageHighScore();

                            m_iTextY = m_ss_highscore_dispbox[1] + 5;
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 628615);
                        } else {
                            drawMenuBox(tempGraphics, m_ss_bankcash_dispbox[0], ((m_ss_bankcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_bankcash_dispbox[0] << 1)), (m_ss_bankcash_dispbox[2]), 0x8c8c8c, 0);
                            cGameResources.m_GenericString = cGameResources.mLocaleText[20] + " " + cRecord.BANK;
                            m_iTextY = m_ss_bankcash_dispbox[1] + 5 + 0;
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 628615);

                            drawMenuBox(tempGraphics, m_ss_riskcash_dispbox[0], ((m_ss_riskcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_riskcash_dispbox[0] << 1)), (m_ss_riskcash_dispbox[2]), 0x8c8c8c, 0);
                            cGameResources.m_GenericString = cGameResources.mLocaleText[21] + " " + cRecord.RISK;
                            m_iTextY = m_ss_riskcash_dispbox[1] + 5 + 0;
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 628615);
                        }
                    }
                    m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[26]);
                    m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                    break;

                case 9:
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[31], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[31]) >> 1)), 2);

                    // Six fixed rows whose order (three percentages, then texts 23, 9 and 24)
                    // matches the switch on m_banking_option in keyPress.
                    for (i = 0; i < 6; i++) {
                        switch (i) {
                            case 0:
                                cGameResources.m_GenericString = " 100%";
                                break;

                            case 1:
                                cGameResources.m_GenericString = " 50%";
                                break;

                            case 2:
                                cGameResources.m_GenericString = " 25%";
                                break;

                            case 3:
                                cGameResources.m_GenericString = cGameResources.mLocaleText[23];
                                break;

                            case 4:
                                cGameResources.m_GenericString = cGameResources.mLocaleText[9];
                                break;

                            case 5:
                                cGameResources.m_GenericString = cGameResources.mLocaleText[24];
                                break;

                            default:
                                break;
                        }
                        // Row y comes from m_ss_bankbox. Row 2, for example, is at 30 + 2*36 + 4 =
                        // 106, and the cursor for the selected row uses the same formula.
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1)), m_ss_bankbox[1] + ((i * (m_ss_bankbox[2] + m_ss_bankbox[3])) + m_ss_bankbox[4]));
                        if (m_banking_option == i) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1), m_ss_bankbox[1] + ((m_banking_option * (m_ss_bankbox[2] + m_ss_bankbox[3])) + m_ss_bankbox[4]));
                        }
                    }

                    drawMenuBox(tempGraphics, m_ss_bankcash_dispbox[0], ((m_ss_bankcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_bankcash_dispbox[0] << 1)), (m_ss_bankcash_dispbox[2]), 0x8c8c8c, 0);
                    cGameResources.m_GenericString = cGameResources.mLocaleText[20] + " " + cRecord.BANK;
                    m_iTextY = m_ss_bankcash_dispbox[1] + 5 + 0;
                    cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 628615);

                    drawMenuBox(tempGraphics, m_ss_riskcash_dispbox[0], ((m_ss_riskcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_riskcash_dispbox[0] << 1)), (m_ss_riskcash_dispbox[2]), 0x8c8c8c, 0);
                    cGameResources.m_GenericString = cGameResources.mLocaleText[22] + " " + cRecord.RISK;
                    m_iTextY = m_ss_riskcash_dispbox[1] + 5 + 0;
                    cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 628615);

                    m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[26]);
                    m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                    break;

                case 10:
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[7], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[7]) >> 1)), 2);
                    // With GAMEMODE 0 only the career best score is shown. Otherwise the screen
                    // shows the chapter icon, the five levels of the chapter and the carnage best
                    // score for the current level.
                    if (cGameResources.GAMEMODE == 0) {
                        cGameResources.m_GenericString = cGameResources.mLocaleText[13];
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.m_GenericString, ((m_cnvs.m_iHalfWidth) - (cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1)), 34 + cGameResources.m_Chapter_Icons.GetEqFrameHeight());
                        drawArrow(tempGraphics, 3, ((m_cnvs.m_iHalfWidth) - ((cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1) + 4)), 34 + (cGameResources.m_Chapter_Icons.GetEqFrameHeight()), 0, 16756224);
                        drawArrow(tempGraphics, 1, ((m_cnvs.m_iHalfWidth) + ((cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1) + 4)), 34 + (cGameResources.m_Chapter_Icons.GetEqFrameHeight()), 0, 16756224);
                        drawMenuBox(tempGraphics, m_ss_highscore_dispbox[0], m_ss_highscore_dispbox[1], (m_cnvs.m_iWidth - (m_ss_highscore_dispbox[0] << 1)), (m_ss_highscore_dispbox[2]), 0x8c8c8c, 0);

                        if (cGameResources.GAMEMODE == 0) {
                            cGameResources.m_GenericString = m_res.getSTRCareerHighScore();
                        } else {
                            cGameResources.m_GenericString = m_res.getSTRCanageHighScore();
                        }
                        m_iTextY = m_ss_highscore_dispbox[1] + 5;
                        cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 628615);

                    } else {
                        cGameResources.m_GenericString = cGameResources.mLocaleText[14];
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.m_GenericString, ((m_cnvs.m_iHalfWidth) - (cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1)), 34 + cGameResources.m_Chapter_Icons.GetEqFrameHeight());
                        drawArrow(tempGraphics, 3, ((m_cnvs.m_iHalfWidth) - ((cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1) + 4)), 34 + (cGameResources.m_Chapter_Icons.GetEqFrameHeight()), 0, 16756224);
                        drawArrow(tempGraphics, 1, ((m_cnvs.m_iHalfWidth) + ((cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1) + 4)), 34 + (cGameResources.m_Chapter_Icons.GetEqFrameHeight()), 0, 16756224);

                        cGameResources.m_Chapter_Icons.DrawFrame(tempGraphics, (cGameResources.currentLevel / 5), ((m_cnvs.m_iHalfWidth) - (cGameResources.m_Chapter_Icons.GetEqFrameWidth() >> 1)), 32);
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[37 + (cGameResources.currentLevel / 5)], ((m_cnvs.m_iHalfWidth) - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[37 + (cGameResources.currentLevel / 5)]) >> 1)), (34 + cGameResources.m_Chapter_Icons.GetEqFrameHeight()) + cGameResources.m_MenuFont.GetEqFrameHeight());

                        drawArrow(tempGraphics, 0, m_cnvs.m_iHalfWidth, ((m_ss_levelbox[1]) - 15), 0, 16756224);
                        drawArrow(tempGraphics, 2, m_cnvs.m_iHalfWidth, (((m_ss_levelbox[1]) + (m_ss_levelbox[2])) + 15), 0, 16756224);
                        drawMenuBox(tempGraphics, m_ss_levelbox[0], ((m_ss_levelbox[1])), (m_cnvs.m_iWidth - (m_ss_levelbox[0] << 1)), (m_ss_levelbox[2]), 0x8c8c8c, 0);
                        for (i = 0; i < 5; i++) {
                            cGameResources.m_GenericString = cGameResources.mLocaleText[40] + " " + ((5 * (cGameResources.currentLevel / 5)) + i + 1);
                            m_iTextY = (((m_ss_levelbox[1])) + (i * 16) + 10);
                            if (i == (cGameResources.currentLevel - (5 * (cGameResources.currentLevel / 5)))) {
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 16770383);
                            } else {
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 10976286);
                            }
                        }

                        drawMenuBox(tempGraphics, m_ss_highscore_dispbox[0], m_ss_highscore_dispbox[1], (m_cnvs.m_iWidth - (m_ss_highscore_dispbox[0] << 1)), (m_ss_highscore_dispbox[2]), 0x8c8c8c, 0);

                        if (cGameResources.GAMEMODE == 0) {
                            cGameResources.m_GenericString = m_res.getSTRCareerHighScore();
                        } else {
                            cGameResources.m_GenericString = m_res.getSTRCanageHighScore();
                        }
                        m_iTextY = m_ss_highscore_dispbox[1] + 5;
                        cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 628615);
                    }
                    m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                    break;

                case 11:
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[10], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[10]) >> 1)), 2);
                    drawMenuBox(tempGraphics, (m_cnvs.m_iHalfWidth - 115), (88), 230, 200, 0x8c8c8c, 0);

                    // Credits use the same window logic as the instructions, with 18 lines and a
                    // separate scroll position. That position is reset by resetAllMenus whenever
                    // the user backs out to the main menu.
                    m_iScrollToC = (m_iCreditsScrollPos + 18);
                    if (m_iScrollToC > (cGameResources.creditsText.length - 1)) {
                        m_iScrollToC = (cGameResources.creditsText.length - 1);
                        m_iCreditsScrollPos = (m_iScrollToC - 18);
                        if (m_iCreditsScrollPos < 0) {
                            m_iCreditsScrollPos = 0;
                        }
                    }

                    if (!(m_iCreditsScrollPos == 0)) {
                        drawArrow(tempGraphics, 0, m_cnvs.m_iHalfWidth, 76, 0, 16756224);
                    }
                    if (m_iScrollToC < (cGameResources.creditsText.length - 1)) {
                        drawArrow(tempGraphics, 2, m_cnvs.m_iHalfWidth, 300, 0, 16756224);
                    }

                    m_iCountC = 0;
                    for (int iCtr = m_iCreditsScrollPos; iCtr < m_iScrollToC; iCtr++) {
                        cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.creditsText[iCtr], ((m_cnvs.m_iHalfWidth - 115) + 4), (88 + 4) + (m_iCountC * cGameResources.m_TinySolidFont.GetEqFrameHeight()), 15628577);
                        m_iCountC++;
                    }

                    m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                    break;

                case 12:
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[9], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[9]) >> 1)), 2);

                    // The page number is shown 1-based, so m_InstructionsPage 0 reads as page 1.
                    cGameResources.m_MenuFont.drawFont(tempGraphics, (cGameResources.mLocaleText[56] + " " + (m_InstructionsPage + 1)), (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength((cGameResources.mLocaleText[56] + " " + (m_InstructionsPage + 1))) >> 1)), 2 + cGameResources.m_MenuFont.GetEqFrameHeight() + 4);
                    // The page arrows are hidden while the page is locked by the banking screen.
                    // keyPress ignores page changes in that case too.
                    if (bLockedToBankPage == 0) {
                        drawArrow(tempGraphics, 3, ((m_cnvs.m_iHalfWidth) - ((cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[56] + " " + (m_InstructionsPage)) >> 1) + 12)), (2 + cGameResources.m_MenuFont.GetEqFrameHeight() + 4), 0, 16756224);
                        drawArrow(tempGraphics, 1, ((m_cnvs.m_iHalfWidth) + ((cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[56] + " " + (m_InstructionsPage)) >> 1) + 12)), (2 + cGameResources.m_MenuFont.GetEqFrameHeight() + 4), 0, 16756224);
                    }
                    drawMenuBox(tempGraphics, (m_cnvs.m_iHalfWidth - 115), (88), 230, 200, 0x8c8c8c, 0);

                    if (m_iInstructionsScrollPos != 0) {
                        drawArrow(tempGraphics, 0, m_cnvs.m_iHalfWidth, 76, 0, 16756224);
                    }

                    // Same 18-line window and clamp as the credits. Here it also bounds
                    // m_iInstructionsScrollPos, which keyPress raises without an upper check.
                    m_iScrollToC = (m_iInstructionsScrollPos + 18);
                    if (m_iScrollToC > (cGameResources.instructionsText.length - 1)) {
                        m_iScrollToC = (cGameResources.instructionsText.length - 1);
                        m_iInstructionsScrollPos = (m_iScrollToC - 18);
                        if (m_iInstructionsScrollPos < 0) {
                            m_iInstructionsScrollPos = 0;
                        }
                    }

                    if (m_iScrollToC < (cGameResources.instructionsText.length - 1)) {
                        drawArrow(tempGraphics, 2, m_cnvs.m_iHalfWidth, 300, 0, 16756224);
                    }
                    m_iCountC = 0;
                    for (int iCtr = m_iInstructionsScrollPos; iCtr < m_iScrollToC; iCtr++) {
                        if (iCtr < 2) {
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.instructionsText[iCtr], ((m_cnvs.m_iHalfWidth - 115) + 4), (88 + 4) + (m_iCountC * cGameResources.m_TinySolidFont.GetEqFrameHeight()), 15628577);
                        } else {
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.instructionsText[iCtr], ((m_cnvs.m_iHalfWidth - 115) + 4), (88 + 4) + (m_iCountC * cGameResources.m_TinySolidFont.GetEqFrameHeight()), 15628577);
                        }
                        m_iCountC++;
                    }
                    m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                    break;

                case 13:
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[8], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[8]) >> 1)), 2);
                    // Volume values 0..3 map to locale texts 43, 44, 45 and 47. Any other value
                    // falls to default and leaves m_GenericString holding whatever string was set
                    // last.
                    switch (cGameResources.m_soundVolume) {
                        case 0:
                            cGameResources.m_GenericString = cGameResources.mLocaleText[41] + " " + cGameResources.mLocaleText[43];
                            break;

                        case 1:
                            cGameResources.m_GenericString = cGameResources.mLocaleText[41] + " " + cGameResources.mLocaleText[44];
                            break;

                        case 2:
                            cGameResources.m_GenericString = cGameResources.mLocaleText[41] + " " + cGameResources.mLocaleText[45];
                            break;

                        case 3:
                            cGameResources.m_GenericString = cGameResources.mLocaleText[41] + " " + cGameResources.mLocaleText[47];
                            break;

                        default:
                            break;
                    }
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1)), 116);

                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[42], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[42]) >> 1)), 116 + 56);

                    // The cursor for row 0 is centred on the sound string just built, so its
                    // spacing follows that string's length.
                    if (options_selected_option == 0) {
                        drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1), 116);
                    } else if (options_selected_option == 1) {
                        drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[42]) >> 1), 116 + 56);
                    }

                    // saved data is cleared over several frames while the wait message is shown
                    if (bConfirmNewGame == 1) {
                        // Step 0 shows the prompt and waits for keyPress to set step 1 on confirm.
                        // Step 1 shows the wait text, clears the stores and moves to step 2. Step
                        // 2 calls initRMS on every frame until it returns 1, then closes the
                        // prompt, resets the step and saves the career data.
                        switch (cGameResources.m_iClearRMSState) {
                            case 0:
                                m_res.drawTinyBoxAndFont(tempGraphics, m_cnvs.m_iHalfWidth, ((m_cnvs.m_iHeight) - (32)), cGameResources.mLocaleText[81], 16777215, true);
                                m_res.drawTinyBoxAndFont(tempGraphics, (m_cnvs.m_iWidth - cGameResources.m_TinySolidFont.getSringLength(cGameResources.mLocaleText[2]) - 5), ((m_cnvs.m_iHeight) - (15)), cGameResources.mLocaleText[2], 16777215, false);
                                m_res.drawTinyBoxAndFont(tempGraphics, 2, ((m_cnvs.m_iHeight) - (15)), cGameResources.mLocaleText[1], 16777215, false);
                                break;

                            case 1:
                                m_res.drawTinyBoxAndFont(tempGraphics, m_cnvs.m_iHalfWidth, ((m_cnvs.m_iHeight) - (32)), cGameResources.mLocaleText[82], 16777215, true);
                                m_res.clearRMS();
                                cGameResources.m_iClearRMSState++;
                                break;

                            case 2:
                                m_res.drawTinyBoxAndFont(tempGraphics, m_cnvs.m_iHalfWidth, ((m_cnvs.m_iHeight) - (32)), cGameResources.mLocaleText[82], 16777215, true);
                                if (m_res.initRMS() == 1) {
                                    bConfirmNewGame = 0;
                                    cGameResources.m_iClearRMSState = 0;
                                    m_res.saveCareerMode();
                                }
                                break;

                            default:
                                break;
                        }
                    } else {
                        m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                        m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[26]);
                    }
                    break;

                case 14:
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[15], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[15]) >> 1)), 2);

                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[1], ((m_cnvs.m_iWidth) >> 1) - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[1]) >> 1), 127);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[2], ((m_cnvs.m_iWidth) >> 1) - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[2]) >> 1), 155);

                    // Both rows can be selected. keyPress starts the tutorial for row 0 and plays
                    // without it for row 1, and the cursor starts on row 1.
                    if (tutorial_option == 0) {
                        drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, ((cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[1])) >> 1), 127);
                    }
                    if (tutorial_option == 1) {
                        drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, ((cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[2])) >> 1), 155);
                    }
                    m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[26]);
                    m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                    break;

                case 15:
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[116], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[116]) >> 1)), 2);

                    drawMenuBox(tempGraphics, (m_cnvs.m_iHalfWidth - 115), (88), 230, 200, 0x8c8c8c, 0);

                    // Reuses m_iCreditsScrollPos and the 18-line window for gmgText. The arrows
                    // are moved 12 pixels further out than on the credits screen.
                    m_iScrollToC = (m_iCreditsScrollPos + 18);
                    if (m_iScrollToC > (cGameResources.gmgText.length - 1)) {
                        m_iScrollToC = (cGameResources.gmgText.length - 1);
                        m_iCreditsScrollPos = (m_iScrollToC - 18);
                        if (m_iCreditsScrollPos < 0) {
                            m_iCreditsScrollPos = 0;
                        }
                    }

                    if (!(m_iCreditsScrollPos == 0)) {
                        drawArrow(tempGraphics, 0, m_cnvs.m_iHalfWidth, 76 - 12, 0, 16756224);
                    }

                    if (m_iScrollToC < (cGameResources.gmgText.length - 1)) {
                        drawArrow(tempGraphics, 2, m_cnvs.m_iHalfWidth, 300 + 12, 0, 16756224);
                    }

                    m_iCountC = 0;
                    for (int iCtr = m_iCreditsScrollPos; iCtr < m_iScrollToC; iCtr++) {
                        cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.gmgText[iCtr], ((m_cnvs.m_iHalfWidth - 115) + 4), (88 + 4) + (m_iCountC * cGameResources.m_TinySolidFont.GetEqFrameHeight()), 16777215);
                        m_iCountC++;
                    }
                    m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                    break;

                case 16:
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[107], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[107]) >> 1)), 2);

                    drawMenuBox(tempGraphics, (m_cnvs.m_iHalfWidth - 115), (88), 230, 200, 0x8c8c8c, 0);

                    // Same scrolling window as the credits, over demoIntroText. The forward label
                    // is locale text 4, because confirm on this screen starts a game.
                    m_iScrollToC = (m_iCreditsScrollPos + 18);
                    if (m_iScrollToC > (cGameResources.demoIntroText.length - 1)) {
                        m_iScrollToC = (cGameResources.demoIntroText.length - 1);
                        m_iCreditsScrollPos = (m_iScrollToC - 18);
                        if (m_iCreditsScrollPos < 0) {
                            m_iCreditsScrollPos = 0;
                        }
                    }

                    if (!(m_iCreditsScrollPos == 0)) {
                        drawArrow(tempGraphics, 0, m_cnvs.m_iHalfWidth, 76, 0, 16756224);
                    }
                    if (m_iScrollToC < (cGameResources.demoIntroText.length - 1)) {
                        drawArrow(tempGraphics, 2, m_cnvs.m_iHalfWidth, 300, 0, 16756224);
                    }

                    m_iCountC = 0;
                    for (int iCtr = m_iCreditsScrollPos; iCtr < m_iScrollToC; iCtr++) {
                        cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.demoIntroText[iCtr], ((m_cnvs.m_iHalfWidth - 115) + 4), (88 + 4) + (m_iCountC * cGameResources.m_TinySolidFont.GetEqFrameHeight()), 16777215);
                        m_iCountC++;
                    }
                    m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[4]);
                    m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                    break;

                case 17:
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[107], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[107]) >> 1)), 2);
                    cGameResources.m_TinyTranspFont.drawFont(tempGraphics, cGameResources.mLocaleText[110], (m_cnvs.m_iHalfWidth - (cGameResources.m_TinyTranspFont.getSringLength(cGameResources.mLocaleText[110]) >> 1)), 2 + cGameResources.m_MenuFont.GetEqFrameHeight());

                    drawMenuBox(tempGraphics, (m_cnvs.m_iHalfWidth - 115), (88), 230, 200, 0x8c8c8c, 0);

                    m_iScrollToC = (m_iCreditsScrollPos + 18);
                    if (m_iScrollToC > (cGameResources.demoEndText.length - 1)) {
                        m_iScrollToC = (cGameResources.demoEndText.length - 1);
                        m_iCreditsScrollPos = (m_iScrollToC - 18);
                        if (m_iCreditsScrollPos < 0) {
                            m_iCreditsScrollPos = 0;
                        }
                    }

                    if (!(m_iCreditsScrollPos == 0)) {
                        drawArrow(tempGraphics, 0, m_cnvs.m_iHalfWidth, 76, 0, 16756224);
                    }
                    if (m_iScrollToC < (cGameResources.demoEndText.length - 1)) {
                        drawArrow(tempGraphics, 2, m_cnvs.m_iHalfWidth, 300, 0, 16756224);
                    }

                    m_iCountC = 0;
                    for (int iCtr = m_iCreditsScrollPos; iCtr < m_iScrollToC; iCtr++) {
                        cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.demoEndText[iCtr], ((m_cnvs.m_iHalfWidth - 115) + 4), (88 + 4) + (m_iCountC * cGameResources.m_TinySolidFont.GetEqFrameHeight()), 16777215);
                        m_iCountC++;
                    }
                    // In demo mode "1" only a back label is shown, because confirm does nothing
                    // there. Other modes add a forward label for the link that confirm opens.
                    if (cCanvas._ms_demoMode.equals("1")) {
                        m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[5]);
                    } else {
                        m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[114]);
                        m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[79]);
                    }
                    break;

                case 99:
                    // end of level results
                    drawMenuBG(tempGraphics, cGameResources.menubg_tile);
                    // Career results. The branch taken depends on exit_type, read from the game
                    // object on the canvas, with value 2 handled apart. Both outcomes draw their
                    // lines downward from last_texty.
                    if (cGameResources.GAMEMODE == 0) {
                        if (m_cnvs.m_Game.exit_type != 2) {
                            if (cGameResources.currentLevel == 14) {
                                cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[48], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[48]) >> 1)), 2);
                                last_texty = cGameResources.m_MenuFont.GetEqFrameHeight() + 10;
                            } else {
                                cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[32], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[32]) >> 1)), 2);
                                last_texty = cGameResources.m_MenuFont.GetEqFrameHeight() + 10;
                            }

                            // the results are booked only once per screen
                            if (bCheck4HighScore == 0) {
                                cRecord.RISK += (cRecord.RISK - cGameResources.GAMESCORE);
                                if (cRecord.RISK > 999999999) {
                                    cRecord.RISK = 999999999;
                                }
                                // On the final level, 14, the risk total is added to the bank and
                                // capped at 999999999. If the bank then beats the stored career
                                // score, it becomes the new score and name entry opens.
                                if (cGameResources.currentLevel == 14) {
                                    cRecord.BANK += cRecord.RISK;
                                    if (cRecord.BANK > 999999999) {
                                        cRecord.BANK = 999999999;
                                    }
                                    if (cRecord.BANK > cRecord.career_score) {
                                        bEnterHighScore = 1;
                                        cRecord.career_score = cRecord.BANK;
                                    }
                                }
                                bCheck4HighScore = 1;

                                // Sets the bit for the next level in both unlock masks. Completing
                                // level 3, for example, sets bit 4, so level 4 becomes selectable.
                                cRecord.unlocked_career_levels = (cRecord.unlocked_career_levels | (1 << (cGameResources.currentLevel + 1)));
                                cRecord.unlocked_carnage_levels = (cRecord.unlocked_carnage_levels | (1 << (cGameResources.currentLevel + 1)));
                            }

                            cGameResources.m_MenuFont.drawFont(tempGraphics, (cGameResources.mLocaleText[35] + " " + cGameResources.GAMESCORE), (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength((cGameResources.mLocaleText[35] + " " + cGameResources.GAMESCORE)) >> 1)), last_texty);
                            last_texty = last_texty + (cGameResources.m_MenuFont.GetEqFrameHeight() + 2);
                            if (((cRecord.RISK - (cGameResources.GAMESCORE)) >> 1) > 0) {
                                cGameResources.m_MenuFont.drawFont(tempGraphics, ("+ " + ((cRecord.RISK - (cGameResources.GAMESCORE)) >> 1) + " X2"), (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(("+ " + ((cRecord.RISK - (cGameResources.GAMESCORE)) >> 1) + " X2")) >> 1)), last_texty);
                                last_texty = last_texty + (cGameResources.m_MenuFont.GetEqFrameHeight() + 2);
                            }

                            // After the final level only the bank total is shown, placed in the
                            // lower box.
                            if (cGameResources.currentLevel == 14) {
                                drawMenuBox(tempGraphics, m_ss_riskcash_dispbox[0], ((m_ss_riskcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_riskcash_dispbox[0] << 1)), (m_ss_riskcash_dispbox[2]), 0x8c8c8c, 0);
                                cGameResources.m_GenericString = cGameResources.mLocaleText[20] + " " + cRecord.BANK;
                                m_iTextY = m_ss_riskcash_dispbox[1] + 5 + 0;
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 628615);
                            } else {
                                drawMenuBox(tempGraphics, m_ss_bankcash_dispbox[0], ((m_ss_bankcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_bankcash_dispbox[0] << 1)), (m_ss_bankcash_dispbox[2]), 0x8c8c8c, 0);
                                cGameResources.m_GenericString = cGameResources.mLocaleText[20] + " " + cRecord.BANK;
                                m_iTextY = m_ss_bankcash_dispbox[1] + 5 + 0;
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 628615);

                                drawMenuBox(tempGraphics, m_ss_riskcash_dispbox[0], ((m_ss_riskcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_riskcash_dispbox[0] << 1)), (m_ss_riskcash_dispbox[2]), 0x8c8c8c, 0);
                                if (cGameResources.currentLevel == 14) {
                                    cGameResources.m_GenericString = cGameResources.mLocaleText[22] + " 0";
                                } else {
                                    cGameResources.m_GenericString = cGameResources.mLocaleText[22] + " " + cRecord.RISK;
                                }
                                m_iTextY = m_ss_riskcash_dispbox[1] + 5 + 0;
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 628615);
                            }
                        } else {
                            cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[29], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[29]) >> 1)), 2);
                            last_texty = cGameResources.m_MenuFont.GetEqFrameHeight() + 10;
                            // For exit_type 2 nothing is booked. The flag is still set so that
                            // keyPress accepts the confirm key.
                            if (bCheck4HighScore == 0) {
                                bCheck4HighScore = 1;
                            }

                            cGameResources.m_MenuFont.drawFont(tempGraphics, (cGameResources.mLocaleText[34] + " " + (cRecord.RISK - cGameResources.GAMESCORE)), (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength((cGameResources.mLocaleText[34] + " " + (cRecord.RISK - cGameResources.GAMESCORE))) >> 1)), last_texty);
                            last_texty = last_texty + (cGameResources.m_MenuFont.GetEqFrameHeight() + 2);

                            drawMenuBox(tempGraphics, m_ss_bankcash_dispbox[0], ((m_ss_bankcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_bankcash_dispbox[0] << 1)), (m_ss_bankcash_dispbox[2]), 0x8c8c8c, 0);
                            cGameResources.m_GenericString = cGameResources.mLocaleText[20] + " " + cRecord.BANK;
                            m_iTextY = m_ss_bankcash_dispbox[1] + 5 + 0;
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 628615);

                            drawMenuBox(tempGraphics, m_ss_riskcash_dispbox[0], ((m_ss_riskcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_riskcash_dispbox[0] << 1)), (m_ss_riskcash_dispbox[2]), 0x8c8c8c, 0);
                            if ((cRecord.RISK - (cRecord.RISK - cGameResources.GAMESCORE)) <= 0) {
                                cGameResources.m_GenericString = cGameResources.mLocaleText[22] + " 0";
                            } else {
                                cGameResources.m_GenericString = cGameResources.mLocaleText[22] + " " + (cRecord.RISK - (cRecord.RISK - cGameResources.GAMESCORE));
                            }
                            m_iTextY = m_ss_riskcash_dispbox[1] + 5 + 0;
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 628615);
                        }
                    } else {
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[29], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[29]) >> 1)), 2);
                        last_texty = cGameResources.m_MenuFont.GetEqFrameHeight() + 10;
                        if (m_cnvs.m_Game.exit_type != 2) {
                            cGameResources.m_MenuFont.drawFont(tempGraphics, (cGameResources.mLocaleText[27] + " " + cGameResources.GAMESCORE), (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength((cGameResources.mLocaleText[27] + " " + cGameResources.GAMESCORE)) >> 1)), last_texty);
                            last_texty = last_texty + (cGameResources.m_MenuFont.GetEqFrameHeight() + 2);

                            // Carnage keeps one best score per level. Beating it stores the new
                            // score at once and opens name entry.
                            if (bCheck4HighScore == 0) {
                                if (cGameResources.GAMESCORE > cRecord.carnage_scores[(cGameResources.currentLevel)]) {
                                    bEnterHighScore = 1;
                                    cRecord.carnage_scores[(cGameResources.currentLevel)] = cGameResources.GAMESCORE;
                                }
                                bCheck4HighScore = 1;
                            }
                        } else {
                            // For exit_type 2 in carnage no score is compared. The flag is set so
                            // the screen can be left.
                            cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[34], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[34]) >> 1)), last_texty);
                            last_texty = last_texty + (cGameResources.m_MenuFont.GetEqFrameHeight() + 2);
                            bCheck4HighScore = 1;
                        }
                    }
                    if (bEnterHighScore == 1) {
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[33], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[33]) >> 1)), 116);
                        last_texty = 116 + (cGameResources.m_MenuFont.GetEqFrameHeight() + 2);

                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[36], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[36]) >> 1)), last_texty);
                        last_texty = last_texty + (cGameResources.m_MenuFont.GetEqFrameHeight() + 2);

                        // three letter boxes for the high score name
                        for (i = 0; i < 3; i++) {
                            tempGraphics.setColor(0);
                            // Box centres are at (halfWidth/2)*(i+1). On a 240-pixel canvas they
                            // fall at x 60, 120 and 180, each box 28x32 starting at y 196.
                            tempGraphics.fillRect(((m_cnvs.m_iHalfWidth >> 1) * (i + 1)) - 14, 196, 28, 32);

                            tempGraphics.setColor(16777215);
                            if (active_entername_box == i) {
                                drawArrow(tempGraphics, 0, ((m_cnvs.m_iHalfWidth >> 1) * (i + 1)), 178, 0, 16756224);
                                drawArrow(tempGraphics, 2, ((m_cnvs.m_iHalfWidth >> 1) * (i + 1)), 246, 0, 16756224);
                            }

                            tempGraphics.drawRect(((m_cnvs.m_iHalfWidth >> 1) * (i + 1)) - 14, 196, 28, 32);
                            // The stored byte is cast to a char, so codes 65..90 as kept by
                            // keyPress draw as single letters.
                            cGameResources.m_MenuFont.drawFont(tempGraphics, "" + (char) highscore_char[i], ((((m_cnvs.m_iHalfWidth >> 1) * (i + 1)) - 14) + 6), (196 + 2));
                        }

                    } else {
                        if (cGameResources.GAMEMODE == 1) {
                            drawMenuBox(tempGraphics, m_ss_highscore_dispbox[0], m_ss_highscore_dispbox[1], (m_cnvs.m_iWidth - (m_ss_highscore_dispbox[0] << 1)), (m_ss_highscore_dispbox[2]), 0x8c8c8c, 0);

                            cGameResources.m_GenericString = m_res.getSTRCanageHighScore();
                            m_iTextY = m_ss_highscore_dispbox[1] + 5;
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_iTextY), 628615);
                        }
                    }
                    m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[26]);
                    break;

                default:
                    break;
            }

            // The pause overlay is drawn last so it sits on top of every screen.
            if (cCanvas.m_bGamePaused) {
                overlayPausedScreen(tempGraphics);
            }
        } catch (Exception e) {
        }
    }

    /******************************************************************************************
     * FUNCTION: setState(int state)
     * DESCRIPTION: assign the state of the main menu
     * INPUTS: int state
     * RETURN: ---
     ******************************************************************************************/
    public void setState(int state) {
        // Only state 17 resets its scroll position here. Other screens rely on resetAllMenus or on
        // the key handler that entered them.
        cMainMenu.state = state;

        // State 17 shares m_iCreditsScrollPos with the credits and other text pages, so entering
        // it starts from the top.
        if (cMainMenu.state == 17) {
            m_iCreditsScrollPos = 0;
        }
    }

	/**
	 * Handles one key event for the current state. Bits 0x100 and 0x10 act as confirm and 0x200 as
	 * back. These are tested with masks, while values 1, 2, 4 and 8 are compared exactly, so a
	 * code with several bits set can confirm but never moves a selection. Keys 1 and 2 step rows
	 * back and forward; 4 and 8 step the mode, the page or the letter box.
	 */
	protected void keyPress( int keyCode )
	{
		// In state 1 a paused canvas is resumed on any key before the pause test below is made.
		if (m_cnvs.m_bGamePaused && state==1)
			m_cnvs.resumeFromPause();

		if (m_cnvs.m_bGamePaused)
		{
			// While paused, only a confirm key resumes play, and only when crlCanvas.mPadDB is 1.
			// Every key returns here without reaching the menu logic.
			if ((crlCanvas.mPadDB==1))
				if (((keyCode & 0x100)==0x100)||((keyCode & 0x10)==0x10))
					m_cnvs.resumeFromPause();

			return;
		}
		
		// All menu input is taken only when crlCanvas.mPadDB is 1.
		if (crlCanvas.mPadDB==1)
		{
			switch(state)
			{
				case 1: // Sound on/off prompt
				{
					if ((keyCode & 0x200)==0x200)
					{
						 // Back sets volume 0 and confirm sets 3, and both hand control to the
						 // canvas state 1. If one code carries both bits, the confirm test runs
						 // second, so the volume ends at 3.
						 m_res.m_soundVolume=0;

						 m_cnvs.setState((byte) 1);
					}
					if (((keyCode & 0x100)==0x100)||((keyCode & 0x10)==0x10))
					{
						 m_res.m_soundVolume=3;
						 m_cnvs.setState((byte) 1);
					}
					break;
				}
				case 2: // STATE: Sega Splash Screen
				{
					// Any nonzero key skips to the next image. Setting splash_wipe past its clamp
					// means a repaint of the first image shows it fully uncovered. Unlike the
					// timed path in TickT, this path leaves the images loaded and starts no music;
					// drawMenu starts the music once the title is showing.
					if ((keyCode != 0))
					{
						splash_wipe = m_res.splash_sega.getWidth()+2;

						if (m_cnvs._ms_devCreditDisable.equals("TRUE"))
						{
							// With the credit flag "TRUE" only images 0 and 1 are used. The second
							// skip moves splash_cnt to 2, which is set back to 1 as the state
							// moves to the title.
							if (++splash_cnt>=2)
							{
								splash_cnt = 1;
								state = 3;
							}
						}
						else
						{
							if (++splash_cnt>=3)
							{
								splash_cnt = 2;
								state = 3;
							}
						}
					}
					break;
				}
				case 3: // STATE: Splash screen
				{
					if ( ((keyCode & 0x100)==0x100)||((keyCode & 0x10)==0x10) )
						state = 4;
					break;
				}
				case 4: // STATE: Main Menu
				{
					if (bDisplayQuitConformation==false)
					{
						// The wrap limits match the row counts drawn for each layout. In the plain
						// layout, for example, the cursor at 0 moves to 5 on key 1, and at 5 moves
						// to 0 on key 2.
						if (keyCode == 1)
						{
							if(!m_cnvs._ms_demoMode.equals("0") && !m_cnvs._ms_upsell.equals("0"))
							{	
								if(m_cnvs._ms_demoMode.equals("2"))
								{
									if(--mainmenu_selected_option < 0)
										mainmenu_selected_option = 6;
								}
								else
								{
									if(--mainmenu_selected_option < 0)
										mainmenu_selected_option = 5;
								}
							}
							else if(m_cnvs._ms_demoMode.equals("0") && !m_cnvs._ms_upsell.equals("0"))
							{
								if(--mainmenu_selected_option < 0)
									mainmenu_selected_option = 6;
							}
							else if(!m_cnvs._ms_demoMode.equals("0") && m_cnvs._ms_upsell.equals("0"))
							{
								if(m_cnvs._ms_demoMode.equals("2"))
								{
									if(--mainmenu_selected_option < 0)
										mainmenu_selected_option = 5;
								}
								else
								{
									if(--mainmenu_selected_option < 0)
										mainmenu_selected_option = 4;
								}
							}
							else if(--mainmenu_selected_option < 0)
							{
								mainmenu_selected_option = 5;
							}
						}
						if (keyCode == 2)
						{
							if(!m_cnvs._ms_demoMode.equals("0") && !m_cnvs._ms_upsell.equals("0"))
							{	
								if(m_cnvs._ms_demoMode.equals("2"))
								{
									if(++mainmenu_selected_option > 6)
										mainmenu_selected_option = 0;
								}
								else
								{
									if(++mainmenu_selected_option > 5)
										mainmenu_selected_option = 0;
								}
							}
							else if(m_cnvs._ms_demoMode.equals("0") && !m_cnvs._ms_upsell.equals("0") )
							{
								if(++mainmenu_selected_option > 6)
									mainmenu_selected_option = 0;
							}
							else if(!m_cnvs._ms_demoMode.equals("0") && m_cnvs._ms_upsell.equals("0"))
							{
								if(m_cnvs._ms_demoMode.equals("2"))
								{
									if(++mainmenu_selected_option > 5)
										mainmenu_selected_option = 0;
								}
								else
								{
									if(++mainmenu_selected_option > 4)
										mainmenu_selected_option = 0;
								}
							}
							else if(++mainmenu_selected_option > 5)
								mainmenu_selected_option = 0;
						}
						if (((keyCode & 0x100)==0x100)||((keyCode & 0x10)==0x10))
						{
							// Each switch below must list its rows in the same order as the
							// matching layout in drawMenu. Moving a row in one place without the
							// other makes confirm act on the wrong entry.
							if(!m_cnvs._ms_demoMode.equals("0") && !m_cnvs._ms_upsell.equals("0"))
							{	
								if(m_cnvs._ms_demoMode.equals("2"))
								{
									switch(mainmenu_selected_option)
									{
										case 0:
										{
											if(m_cnvs._ms_demoMode.equals("2"))
											{
												// Asks the platform to open the demo link, then
												// quits. If the request throws, the app quits
												// anyway.
												try{
													m_cnvs.m_gmMidlet.platformRequest(m_cnvs._ms_demoUrl);
													m_cnvs.quitApp();
													}catch(Exception e){m_cnvs.quitApp();}
											}
											else
											setState( 17 ); 
								  
											break;
										}
										case 1:
										{
											// Opens the scrolling intro text. Confirm there starts
											// a carnage game at level 0.
											state=16;
											gamemode_selected_option=0;
		
											break;
										}
										case 2:
										{
											// With upsell "2" the upsell link is opened and the
											// app quits. Any other upsell value shows the
											// scrolling text page instead.
											if(m_cnvs._ms_upsell.equals("2"))
											{
												try{
													m_cnvs.m_gmMidlet.platformRequest(m_cnvs._ms_upsellUrl);
													m_cnvs.quitApp();
													}catch(Exception e){m_cnvs.quitApp();}
											}
											else
												state = 15;
											
											break;
										}	
										case 3:
										{
											// The clear-save step is reset so the options screen
											// always opens at its first step.
											state=13;
											options_selected_option = 0;
											m_res.m_iClearRMSState=0;
		
											break;
										}
										case 4:
										{
											state=12;
		
											// Formats locale text 57, the text for page 0. This
											// matches m_InstructionsPage, which resetAllMenus sets
											// to 0 whenever the instructions screen is left
											// through back.
											m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
													m_res.mLocaleText[57], 220,900,2);
							
											gamemode_selected_option=0;
											break;
										}
										case 5:
										{
											state=11;
											gamemode_selected_option=0;
											break;
										}
										case 6:
										{
											bDisplayQuitConformation=true;
											break;
										}
									}
								}
								else
								{
									switch(mainmenu_selected_option)
									{
										case 0:
										{
											state=16;
											gamemode_selected_option=0;
											break;
										}
										case 1:
										{
											if(m_cnvs._ms_upsell.equals("2"))
											{
												try{
													m_cnvs.m_gmMidlet.platformRequest(m_cnvs._ms_upsellUrl);
													m_cnvs.quitApp();
													}catch(Exception e){m_cnvs.quitApp();}
											}
											else
												state = 15;
											
											break;
										}	
										case 2:
										{
											state=13;
											options_selected_option = 0;
											m_res.m_iClearRMSState=0;
		
											break;
										}
										case 3:
										{
											state=12;
		
											m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
													m_res.mLocaleText[57], 220,900,2);
							
											gamemode_selected_option=0;
											break;
										}
										case 4:
										{
											state=11;
											gamemode_selected_option=0;
											break;
										}
										case 5:
										{
											bDisplayQuitConformation=true;
											break;
										}
									}
								}
							}
							else if((m_cnvs._ms_demoMode.equals("0") && !m_cnvs._ms_upsell.equals("0")) )
							{
								switch(mainmenu_selected_option)
								{
									case 0:
									{
										// The mode screen opens on mode 0 with its rules text
										// (locale 59 + mode) formatted and scrolled to the top.
										state = 5;
										gamemode_selected_option = 0;
										m_iInstructionsScrollPos = 0;
										m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont,
												m_res.mLocaleText[59+gamemode_selected_option], 220,900,2);
	      	
										break;
									}
									case 1:
									{
										if(m_cnvs._ms_upsell.equals("2"))
										{
											try{
												m_cnvs.m_gmMidlet.platformRequest(m_cnvs._ms_upsellUrl);
												m_cnvs.quitApp();
												}catch(Exception e){m_cnvs.quitApp();}
										}
										else
											state = 15;
										
										break;
									}
									case 2:
									{    	
										// The high-score screen opens on carnage at level 0. Its
										// back key sets GAMEMODE back to 0.
										state = 10;
										m_res.currentLevel = 0;
										m_res.GAMEMODE = 1;
		
										gamemode_selected_option = 0;
										break;
									}
									case 3:
									{
										state=13;
										options_selected_option = 0;
										m_res.m_iClearRMSState=0;
		
										break;
									}
									case 4:
									{
										state=12;
		
										m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
												m_res.mLocaleText[57], 220,900,2);
							
										gamemode_selected_option=0;
										break;
									}
									case 5:
									{
										state=11;
										gamemode_selected_option=0;
										break;
									}
									case 6:
									{
										bDisplayQuitConformation=true;
										break;
									}
								}
							}
							else if((!m_cnvs._ms_demoMode.equals("0") && m_cnvs._ms_upsell.equals("0")) )
							{
								if(m_cnvs._ms_demoMode.equals("2"))
								{
									switch(mainmenu_selected_option)
									{
										case 0:
										{
											if(m_cnvs._ms_demoMode.equals("2"))
											{
												try{
													m_cnvs.m_gmMidlet.platformRequest(m_cnvs._ms_demoUrl);
													m_cnvs.quitApp();
													}catch(Exception e){m_cnvs.quitApp();}
											}
											else
											setState( 17 ); 
								  
											break;
										}
										case 1:
										{
											state=16;
											gamemode_selected_option=0;

											break;
										}	
										case 2:
										{
											state=13;
											options_selected_option = 0;
											m_res.m_iClearRMSState=0;
		
											break;
										}	
										case 3:
										{
											state=12;
		
											m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
													m_res.mLocaleText[57], 220,900,2);
							
											gamemode_selected_option=0;
											break;
										}
										case 4:
										{
											state=11;
											gamemode_selected_option=0;
											break;
										}
										case 5:
										{
											bDisplayQuitConformation=true;
											break;
										}
									}
								}
								else
								{
									switch(mainmenu_selected_option)
									{
										case 0:
										{
											state=16;
											gamemode_selected_option=0;
											break;
										}
										case 1:
										{
											state=13;
											options_selected_option = 0;
											m_res.m_iClearRMSState=0;
		
											break;
										}
										case 2:
										{
											state=12;
		
											m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
													m_res.mLocaleText[57], 220,900,2);
							
											gamemode_selected_option=0;
											break;
										}
										case 3:
										{
											state=11;
											gamemode_selected_option=0;
											break;
										}
										case 4:
										{
											bDisplayQuitConformation=true;
											break;
										}
									}
								}
							}
							else
							{
								switch(mainmenu_selected_option)
								{
									case 0:
									{
										state = 5;
										gamemode_selected_option = 0;
										m_iInstructionsScrollPos = 0;
										m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont,
												m_res.mLocaleText[59+gamemode_selected_option], 220,900,2);
	      	
										break;
									}
									case 1:
									{    	
										state = 10;
										m_res.currentLevel = 0;
										m_res.GAMEMODE = 1;
		
										gamemode_selected_option = 0;
										break;
									}
									case 2:
									{
										state=13;
										options_selected_option = 0;
										m_res.m_iClearRMSState=0;
		
										break;
									}
									case 3:
									{
										state=12;
		
										m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
												m_res.mLocaleText[57], 220,900,2);
							
										gamemode_selected_option=0;
										break;
									}
									case 4:
									{
										state = 11;
										gamemode_selected_option = 0;
										break;
									}
									case 5:
									{
										bDisplayQuitConformation=true;
										break;
									}
								}
							}
						}
					}
					else
					{
						// Confirm quits the app from the prompt, and back closes the prompt. No
						// other key has any effect while it is open.
						if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
							m_cnvs.quitApp(); 
						if ((keyCode & 0x200)==0x200)
							bDisplayQuitConformation=false; 
					}
					
					break;
				}
				case 5: // View list of instructions
				{
					if (keyCode == 4)
					{
						// Only two modes exist, so both keys simply flip between 0 and 1. The
						// rules text is reformatted and the scroll reset on each change.
						if(--gamemode_selected_option < 0)
							gamemode_selected_option = 1;
		
						m_iInstructionsScrollPos = 0;
						m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont,
								m_res.mLocaleText[59+gamemode_selected_option], 220,900,2);
					}
					if (keyCode == 8)
					{
						if (++gamemode_selected_option >= 2)
							gamemode_selected_option = 0;
		
						m_iInstructionsScrollPos = 0;
						m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont,
								m_res.mLocaleText[59+gamemode_selected_option], 220,900,2);
					}
					
					if (keyCode == 1)
					{
						if (--m_iInstructionsScrollPos < 0)
							m_iInstructionsScrollPos=0;
					}
					if (keyCode == 2)
					{
						// No upper bound is applied here; drawMenu clamps the position against the
						// text length on the next frame.
						++m_iInstructionsScrollPos;
					}
		
					if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
					{
						switch(gamemode_selected_option)
						{
							case 0: // Career
							{
								// Career starts at level 0 with no tutorial. The cursor is placed
								// on the continue row when a save exists (bGameSaveExists 1),
								// otherwise on the new-game row.
								m_res.m_bTUTORIAL = 0;
								m_res.GAMEMODE = 0;
								m_res.currentLevel = 0;
								bConfirmNewGame = 0;
								career_continue_option = m_res.m_RMSRECORD.bGameSaveExists;
								state = 6;
		 		
								break;
							}
							case 1: // Carnage
							{
								// Carnage goes straight to level select at level 0, with the level
								// list showing rather than the difficulty list.
								m_res.m_bTUTORIAL = 0;
								m_res.GAMEMODE = 1;
								m_res.currentLevel = 0;

								state = 8;
								m_bSelectDifficulty = 0;
		 		
								break;
							}
						}
					}
					if ((keyCode & 0x200)==0x200)
					{
						state = 4;
						mainmenu_selected_option = 0;
						m_iInstructionsScrollPos = 0;
						// The formatted text is dropped on the way back. Every path into the mode
						// screen formats it again before it is drawn.
						m_res.instructionsText = null;
					}
		  	
					break;
				}
				case 6:
				{
					// With a save, confirm on row 0 opens an overwrite prompt and row 1 continues
					// the saved career. Inside the prompt, back closes it and confirm starts over.
					// Without a save, confirm starts a new career at once.
					if (m_res.m_RMSRECORD.bGameSaveExists==1)
					{
						if (bConfirmNewGame==0)
						{
							if (keyCode == 1)
							{
								if (--career_continue_option<0)
									career_continue_option = 1;
							}
							
							if (keyCode == 2)
							{
								if (++career_continue_option>1)
									career_continue_option = 0;
							}

							if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
							{
								if (career_continue_option==0) // NEW GAME
									bConfirmNewGame = 1;
								else
									gotoCorrectCareerScreen();
							}
							
							if ((keyCode & 0x200)==0x200)
								state = 5;
						}
						else
						{
							if ((keyCode & 0x200)==0x200)
								bConfirmNewGame = 0;

							if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
							{
								// The career must be reset before gotoCorrectCareerScreen reads
								// the unlock mask and the risk total to choose the next screen.
								startNewCareer();
								gotoCorrectCareerScreen();
							}
						}
					}
					else // No Save Exists
					{
						if ((keyCode & 0x200)==0x200)
							state = 5;

						if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
						{
							startNewCareer();
							gotoCorrectCareerScreen();
						}
					}
					break;
				}
				case 8:
				{
					if (m_bSelectDifficulty==1)
					{
						if (keyCode == 1)
						{
							// Difficulty wraps over 0..2 and is written straight to the record.
							if (--m_res.m_RMSRECORD.m_Difficulty<0)
									m_res.m_RMSRECORD.m_Difficulty = 2;
						}
						if (keyCode == 2)
						{
							if (++m_res.m_RMSRECORD.m_Difficulty>2)
									m_res.m_RMSRECORD.m_Difficulty = 0;
						}
					}
					else
					{
						// Only carnage lets the level move, and only onto a neighbour whose unlock
						// bit is set. The career level is the one forcePlayerCareerLevel picked.
						if (m_res.GAMEMODE==1)
						{
							if (keyCode == 1)
							{
								if(m_res.currentLevel>0)
									if((m_res.m_RMSRECORD.unlocked_carnage_levels&(1<<(m_res.currentLevel-1))) == (1<<(m_res.currentLevel-1)))
										m_res.currentLevel--;
							}
							if (keyCode == 2)
							{
								if(m_res.currentLevel<14)
									if((m_res.m_RMSRECORD.unlocked_carnage_levels&(1<<(m_res.currentLevel+1))) == (1<<(m_res.currentLevel+1)))
										m_res.currentLevel++;
							}
						}
					}
					if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
					{
						// Career at level 0 needs two confirms: the first opens the difficulty
						// list, the second opens the tutorial prompt. A later career level loads
						// the stored difficulty and starts at once. Carnage also needs two
						// confirms, then goes to the tutorial prompt at level 0 or starts
						// otherwise.
						if (m_res.GAMEMODE==0)
						{
							if (m_res.currentLevel==0)
							{
								if (m_bSelectDifficulty==1)
								{
									if (m_res.currentLevel==0)  // Tutorial check
									{
										state = 14;
										tutorial_option=1;
									}
									else
									{
										startGame();		
									}
								}
								else
									m_bSelectDifficulty = 1; // Select difficulty
							}
							else  // Career past the first level uses the stored difficulty
							{
								m_res.getDifficultyRMS();
								if (m_res.currentLevel==0)  // Tutorial check
								{
									state = 14;
									tutorial_option=1;
								}
								else
								{
									startGame();
								}
							}
						}
						else  // Carnage
						{
							if (m_bSelectDifficulty==1)
							{
								if (m_res.currentLevel==0)  // Tutorial check
								{
									state = 14;
									tutorial_option=1;
								}
								else
								{
									startGame();		
								}
							}
							else
								m_bSelectDifficulty = 1; // Select difficulty
						}
					}
					if ((keyCode & 0x200)==0x200)
					{
						// Back closes the difficulty list first. A second back returns career to
						// the new/continue screen and carnage to the mode screen.
						if (m_bSelectDifficulty==1)
							m_bSelectDifficulty = 0;
						else
						{
							if (m_res.GAMEMODE==0)
							{
								career_continue_option = m_res.m_RMSRECORD.bGameSaveExists;
								bConfirmNewGame = 0;
								state = 6;
							}
							else
							{
								career_continue_option = m_res.m_RMSRECORD.bGameSaveExists;
								bConfirmNewGame = 0;
								state = 5;
							}
						}
					}
					break;
				}
				case 10:
				{
					// Keys 4 and 8 both flip the shown mode and reset the level to 0. Keys 1 and 2
					// wrap the level over 0..14, but only in carnage, because the career view has
					// no level list.
					if (keyCode == 4 || keyCode == 8)
					{
						if (m_res.GAMEMODE==0)
							m_res.GAMEMODE = 1;
						else
							m_res.GAMEMODE = 0;
						m_res.currentLevel = 0;
					}
					if (keyCode == 1)
					{
						if (m_res.GAMEMODE==1)
						{
							if (--m_res.currentLevel < 0)
								m_res.currentLevel = 14;
						}
					}
					if (keyCode == 2)
					{
						if (m_res.GAMEMODE==1)
						{
							if (++m_res.currentLevel > 14)
								m_res.currentLevel = 0;
						}
					}
					if ((keyCode & 0x200)==0x200)
					{
						// Leaves with career mode and level 0 restored, since this screen changed
						// both for viewing only.
						m_res.currentLevel = 0;
						m_res.GAMEMODE = 0;
						state = 4;
						mainmenu_selected_option = 0;
					}
					break;
				}
				case 11:
				{
					if (keyCode == 1)
					{
						if (--m_iCreditsScrollPos < 0)
							m_iCreditsScrollPos = 0;
					}
					// Raised without a bound; drawMenu clamps the credits position against the
					// text length.
					if (keyCode == 2)
						++m_iCreditsScrollPos;
		  
					if ((keyCode & 0x200)==0x200)
					{
						resetAllMenus(1);
		 				
						state=4;
						mainmenu_selected_option=0;
					}
		  		
					break;
				}
				case 14:
				{
					if (keyCode == 1)
					{
						if (--tutorial_option<0)
							tutorial_option = 1;
					}
					
					if (keyCode == 2)
					{
						if (++tutorial_option>1)
							tutorial_option = 0;
					}

					if ((keyCode & 0x200)==0x200)
					{
						// Back turns the tutorial off, puts the prompt row back to 1 and returns
						// to the level list.
						m_res.m_bTUTORIAL = 0;
						tutorial_option = 1;
						state = 8;	
						m_bSelectDifficulty = 0;
					}
					
					if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
					{
						if (tutorial_option==0) // Tutorial Option - 0: Yes
						{
							// The tutorial remembers the current mode in OLDGAMEMODE, then forces
							// mode 1 and difficulty 1 before the game starts.
							m_res.m_bTUTORIAL = 1;
							m_res.OLDGAMEMODE = m_res.GAMEMODE;
							m_res.GAMEMODE = 1;
							m_res.m_RMSRECORD.m_Difficulty = 1;
							startGame();
						}
						else // Tutorial Option - 1: No
						{
							m_res.m_bTUTORIAL = 0;
							startGame();
						}
					}
					break;
				}
				case 16:
				{
					if (keyCode == 1)
					{
						if (--m_iCreditsScrollPos < 0)
							m_iCreditsScrollPos = 0;
					}
					if (keyCode == 2)
						++m_iCreditsScrollPos;
		  
					if ((keyCode & 0x200)==0x200)
					{
						resetAllMenus(1);
		 				
						state=4;
						mainmenu_selected_option=0;
					}
		  		
					if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
					{
						// Confirm starts a carnage game at level 0, difficulty 0, with no
						// tutorial.
						m_res.m_bTUTORIAL = 0;
						m_res.GAMEMODE = 1;
						m_res.currentLevel = 0;
						m_res.m_RMSRECORD.m_Difficulty = 0;
						startGame();
					}
					break;
				}
				case 15:
				{
					if (keyCode == 1)
					{
						if (--m_iCreditsScrollPos < 0)
							m_iCreditsScrollPos = 0;
					}
					if (keyCode == 2)
						++m_iCreditsScrollPos;
		  
					if ((keyCode & 0x200)==0x200)
					{
						resetAllMenus(1);
		 				
						state=4;
						mainmenu_selected_option=0;
					}

					break;
				}
				case 17:
				{
					if (keyCode == 1)
					{
						if (--m_iCreditsScrollPos < 0)
							m_iCreditsScrollPos = 0;
					}
					if (keyCode == 2)
						++m_iCreditsScrollPos;
		  
					if ((keyCode & 0x200)==0x200)
					{
						resetAllMenus(1);
		 				
						state=4;
						mainmenu_selected_option=0;
					}

					if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
					{
						// Confirm acts only in demo mode "2": it opens the demo link and quits,
						// and also quits if the request throws.
						if(m_cnvs._ms_demoMode.equals("2"))
						{
							try{
								m_cnvs.m_gmMidlet.platformRequest(m_cnvs._ms_demoUrl);
								m_cnvs.quitApp();
								}catch(Exception e){m_cnvs.quitApp();}
						}
					}

					break;
				}
				case 12:
				{  	  				
					if(bLockedToBankPage==0)
					{
						if (keyCode == 4)
						{
							// Pages wrap over 0..12, and each page formats locale text 57 + page.
							// Key 4 on page 0, for example, goes to page 12 and text 69.
							if(--m_InstructionsPage < 0)
								m_InstructionsPage = 12 ;
		 							
							m_iInstructionsScrollPos = 0;
							m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont,
									m_res.mLocaleText[57+m_InstructionsPage], 220,900,2);
						}
						if (keyCode == 8)
						{
							if (++m_InstructionsPage > 12)
								m_InstructionsPage = 0;
		
							m_iInstructionsScrollPos = 0;
							m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont,
									m_res.mLocaleText[57+m_InstructionsPage], 220,900,2);
						}
					}
		  			
					if (keyCode == 1)
					{
						if (--m_iInstructionsScrollPos < 0)
							m_iInstructionsScrollPos=0;
					}
					if (keyCode == 2)
					{
						++m_iInstructionsScrollPos;
					}
		
					if ((keyCode & 0x200)==0x200)
					{
						// Normally back returns to the main menu. When the page was opened from
						// banking, back returns to banking with the cursor on row 5 and reformats
						// the mode rules text.
						if(bLockedToBankPage==0)
						{
							resetAllMenus(1);
							m_res.instructionsText = null;
		
							state=4;
							mainmenu_selected_option=0;
						}
						else
						{
							m_iInstructionsScrollPos = 0;
							m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
									m_res.mLocaleText[59+gamemode_selected_option], 220,900,2);
							state=9;
							m_banking_option = 5;
						}
					}
					
					break;
				}
				case 9:
				{
					// Banking rows wrap over 0..5, the same six rows that drawMenu lists.
					if (keyCode == 1)
						if (--m_banking_option<0)
							m_banking_option = 5;
		  				
					if (keyCode == 2)
						if (++m_banking_option>5)
							m_banking_option = 0;
	  				
					if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
					{
						switch(m_banking_option)
						{
							case 0: // Bank option - Keep it all
							{
								m_res.m_RMSRECORD.BANK+=m_res.m_RMSRECORD.RISK;
								m_res.m_RMSRECORD.RISK=0;
								break;
							}
							case 1: // Bank option - Take 50%
							{
								// Moves half the risk into the bank, rounding down. With RISK
								// 1001, 500 moves to the bank and 501 stays at risk.
								m_res.m_RMSRECORD.BANK+=(m_res.m_RMSRECORD.RISK>>1);
								m_res.m_RMSRECORD.RISK-=(m_res.m_RMSRECORD.RISK>>1);
								break;
							}
	  				  
							case 2: // Bank option - Take 25%
							{
								// Moves a quarter, rounding down. With RISK 1001, 250 moves to the
								// bank and 751 stays at risk.
								m_res.m_RMSRECORD.BANK+=(m_res.m_RMSRECORD.RISK>>2);
								m_res.m_RMSRECORD.RISK-=(m_res.m_RMSRECORD.RISK>>2);
								break;
							}
	  				  
							case 3: // Bank option - Cancel - Keep existing money and risk
							{
								// Restores the values taken when banking was entered, undoing
								// every transfer made on this visit.
								m_res.m_RMSRECORD.BANK=m_menu_bank;
								m_res.m_RMSRECORD.RISK=m_menu_risk;
								break;
							}
	  				 		
							case 4: // Bank option - Display Instructions
							{
								// Opens instructions page 4 (locale text 61) and locks the screen
								// to it, so that its back key returns here.
								m_InstructionsPage = 4;
								bLockedToBankPage = 1;
		 										
								m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
										m_res.mLocaleText[57+m_InstructionsPage], 220,900,2);
								state = 12;
		 		  						
								break;
							}
		  									  
							case 5:
							{
								// Goes on to level select with the level list showing and the bank
								// lock cleared.
								m_bSelectDifficulty = 0;
								bLockedToBankPage=0;
								state = 8;
								break;
							}
						}
		 	  				
						// Both totals are clamped to 0..999999999 after every confirm, whichever
						// row was chosen.
						if (m_res.m_RMSRECORD.BANK<0)
							m_res.m_RMSRECORD.BANK = 0;
						if (m_res.m_RMSRECORD.BANK>=999999999)
								m_res.m_RMSRECORD.BANK=999999999;	
						if (m_res.m_RMSRECORD.RISK<0)
							m_res.m_RMSRECORD.RISK=0;	
						if (m_res.m_RMSRECORD.RISK>=999999999)
								m_res.m_RMSRECORD.RISK=999999999;		
					}
					if ((keyCode & 0x200)==0x200)
					{
						// Back discards this visit's transfers by restoring the saved values, then
						// returns to the new/continue screen.
						career_continue_option = m_res.m_RMSRECORD.bGameSaveExists;
						bConfirmNewGame = 0;
						gamemode_selected_option = 0;
						m_res.m_RMSRECORD.BANK = m_menu_bank;
						m_res.m_RMSRECORD.RISK = m_menu_risk;
						state = 6;
						bLockedToBankPage=0;
					}
					break;
				}
				case 13: // OPTIONS STATE
				{
					if(bConfirmNewGame==0)
					{
						if (keyCode == 1)
						{
							if (--options_selected_option<0)
								options_selected_option = 1;
						}
						
						if (keyCode == 2)
						{
							if (++options_selected_option>1)
								options_selected_option = 0;
						}
	
						if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
						{
							if (options_selected_option==0) // Sound Option
							{
								// Sound toggles between volume 3 and 0. Turning it off also stops
								// all audio; turning it on lets drawMenu restart the menu track.
								if (m_res.m_soundVolume==3)
								{
									m_res.m_audioManager.stopAll();
									m_res.m_soundVolume = 0;
								}
								else
								{
									m_res.m_soundVolume = 3;
								}
							}
							else if (options_selected_option==1)  // Clear RMS Option
							{
								bConfirmNewGame=1;
							}
						}
						
						if ((keyCode & 0x200)==0x200)
						{	
							resetAllMenus(1);
							state=4;
							mainmenu_selected_option=0;
						}	  
					}
					else
					{
						// While clearing is under way (step 1 or 2) every key is ignored. At step
						// 0, back closes the prompt and confirm sets step 1, which drawMenu then
						// carries out.
						if(m_res.m_iClearRMSState==0)
						{
							if ((keyCode & 0x200)==0x200)
								bConfirmNewGame=0;
							if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
							{
								m_res.m_iClearRMSState=1;
							}
						}
					}
					break;
				}
				case 99: // If a High Score, enter characters before continuing
				{
					// Keys are ignored until drawMenu has booked the results and set
					// bCheck4HighScore.
					if (bCheck4HighScore == 1)
					{
						if (bEnterHighScore == 1)
						{
							if( keyCode == 4 )
							{
								if( --active_entername_box < 0 )
									active_entername_box = 2;
							}
	
							if( keyCode == 8 )
							{
								if( ++active_entername_box > 2 )
									active_entername_box = 0;
							}
	
							if( keyCode == 1 )
							{
								// Letters wrap over codes 65..90. Stepping down from 65 gives 90,
								// and stepping up from 90 gives 65.
								if( --highscore_char[active_entername_box] < 65 )
									highscore_char[active_entername_box] = 90;
							}
	
							if( keyCode == 2 )
							{
								if( ++highscore_char[active_entername_box] > 90 )
									highscore_char[active_entername_box] = 65;
							}
						}
	
						if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
						{		   	 				
							if (bEnterHighScore == 1)
							{
								// The three letters are stored against the current carnage level
								// or against the career score, and the settings are written out at
								// once.
								if (m_res.GAMEMODE == 1)
								{
									m_res.m_RMSRECORD.carnage_scores_abc[m_res.currentLevel][0] = highscore_char[0];
									m_res.m_RMSRECORD.carnage_scores_abc[m_res.currentLevel][1] = highscore_char[1];
									m_res.m_RMSRECORD.carnage_scores_abc[m_res.currentLevel][2] = highscore_char[2];
									m_res.m_RMSRECORD.updateAllSettingsRMS();
								}
								else
								{
									m_res.m_RMSRECORD.career_score_abc[0] = highscore_char[0];
									m_res.m_RMSRECORD.career_score_abc[1] = highscore_char[1];
									m_res.m_RMSRECORD.career_score_abc[2] = highscore_char[2];
									m_res.m_RMSRECORD.updateAllSettingsRMS();
								}
							}
							
							if (m_res.GAMEMODE==1)
							{
								// Passing 0 keeps currentLevel, so carnage returns to level select
								// on the level just played.
								resetAllMenus(0);
	
								gamemode_selected_option = 1;
								state = 8;
								m_bSelectDifficulty = 0;
							}
							else
							{
								// Finishing the final career level resets the career and goes to
								// the main menu. Any other career result goes on through
								// gotoCorrectCareerScreen and marks that a save exists. Every
								// career path ends by saving the career data.
								if (m_res.currentLevel == 14 && this.m_cnvs.m_Game.exit_type!=2)
								{
									resetAllMenus(1);
									m_res.resetCareerMode();							

									state = 4;
								}
								else
								{
									if(this.m_cnvs.m_Game.exit_type==2)
									{
										// This subtraction leaves RISK equal to GAMESCORE, with
										// negative results floored at 0. For example, RISK 800 and
										// GAMESCORE 300 give 800 - 500 = 300.
										m_res.m_RMSRECORD.RISK -= (m_res.m_RMSRECORD.RISK - this.m_res.GAMESCORE);
										if (m_res.m_RMSRECORD.RISK<=0)
											m_res.m_RMSRECORD.RISK = 0;
									}
									// resetAllMenus clears the saved bank and risk values.
									// gotoCorrectCareerScreen then takes them again when risk is
									// positive, so the order matters.
									resetAllMenus(1);
									gotoCorrectCareerScreen();
										
									m_res.m_RMSRECORD.bGameSaveExists=1;
								}
								m_res.saveCareerMode();
							}
						}
					}
					break;
				}
			}
		}
	}
	

    private void startNewCareer() {
        m_res.resetCareerMode();
        // Read after the reset, so the cursor reflects whatever save flag resetCareerMode left in
        // place.
        career_continue_option = m_res.m_RMSRECORD.bGameSaveExists;
        bConfirmNewGame = 0;
    }

    // a new career has been picked or a new career has started
    private void gotoCorrectCareerScreen() {

        // set the current level to the highest unlocked career level
        forcePlayerCareerLevel();

        // Positive risk opens banking with the cursor on row 5 and keeps the current totals so
        // that cancel can restore them. Otherwise the screen goes straight to the level list.
        if ( m_res.m_RMSRECORD.RISK > 0 ) {
            m_menu_risk   = m_res.m_RMSRECORD.RISK;
            m_menu_bank   = m_res.m_RMSRECORD.BANK;
            state    		= 9;		// banking
            m_banking_option= 5;
        } else {
            state    		= 8;
            m_bSelectDifficulty = 0;
        }
    }


    private void forcePlayerCareerLevel() {
        byte ii;

        // pick the highest unlocked career level
        m_res.currentLevel = 0;
        // Chooses the highest set bit among 0..14, and gaps below it do not matter. For mask
        // 0b1011 the result is level 3. With no bits set the level stays 0.
        for (ii = 0; ii <= 14; ii++ ) {
            if ( (m_res.m_RMSRECORD.unlocked_career_levels & (1 << ii)) == (1 << ii) )
                m_res.currentLevel = ii;	// working levels in order (must be!)
        }

    }






    private void startGame() {
        // Play itself is driven by the canvas; switching it to state 5 is the only step taken
        // here.
        m_cnvs.setState((byte) 5);
    }


    // draw a background image centred on the canvas (no clipping)
    private void drawMenuBG(Graphics g, Image img) {

        // A missing tile leaves the cleared screen as the background.
        if (img == null) return;

        g.drawImage(img, m_cnvs.m_iHalfWidth - (img.getWidth() >> 1), m_cnvs.m_iHalfHeight - (img.getHeight() >> 1), 0);
    }

    /**
     * Returns every static menu field to its start value. resetCareer 1 also sets currentLevel to
     * 0; 0 keeps the level, which the carnage return from the results screen needs. The name
     * letters get a new "AAA" array on each call.
     */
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
        // Taken from the record, so m_res and its record must exist before the first call.
        career_continue_option = m_res.m_RMSRECORD.bGameSaveExists;
        bConfirmNewGame = 0;

        if (resetCareer == 1)
            m_res.currentLevel = 0;						// execute this in CASE the user cancels the career mode then goes back in
        //  and therefore doesn't execute gotoCorrectCareerScreen()  or initCareerMode();

        m_iTextY = 0;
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



    /**
     * Draws a colour1 outline, then a black outline one pixel inside it, then fills with colour2
     * unless it is -1. With x 10 and w 220 the outer outline covers x 10..230, the inner 11..229,
     * and the fill 12..228.
     */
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
    /**
     * Frame step for the cursor animation. TickT keeps it in 0..3, and drawAnimatedTextCursors
     * uses it as the index into its animation row.
     */
    private static byte m_AnimCount = 0;

    // advance the flash/animation timers and the splash screen sequence
    private void TickT() {
        // Any excess over 100 is dropped when the sum is reset to 0. Each period toggles bFlash
        // and, unless paused, steps m_AnimCount through 0..3.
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

                    // The credit flag "TRUE" shortens the sequence to two images. When the last
                    // image's delay runs out, the title takes over, menu music starts if sound is
                    // on, and all three splash images are released.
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
        // A centred message with a label in the lower-left corner, both drawn with the same tiny
        // box helper that the prompts use.
        m_res.drawTinyBoxAndFont(g, m_cnvs.m_iWidth >> 1, m_cnvs.m_iHeight >> 1, m_res.mLocaleText[75], 0xFFFFFF, true);
        m_res.drawTinyBoxAndFont(g, 2, m_cnvs.m_iHeight - 15, m_res.mLocaleText[76], 0xFFFFFF, false);
    }

    private void drawAnimatedTextCursors(Graphics g, int centreX, int spacing, int y) {

        // The two sprites are drawn 8 pixels clear of the text on each side. The left one is also
        // shifted by its own frame width, and both are placed 4 pixels below the row's y.
        m_res.m_skullshot.DrawFrame(g, cObjectHandler.ANIM_DATA[2][m_AnimCount], centreX - spacing-(m_res.m_skullshot.GetEqFrameWidth()+8), y+4 );
        m_res.m_skullshot.DrawFrame(g, cObjectHandler.ANIM_DATA[2][m_AnimCount], centreX + spacing+8, y+4 );
    }



// ******************************* draws a small triangular arrow outlined in col1 and filled with col2.
// Direction 0 = Pointing UP
// Direction 1 = Pointing RIGHT
// Direction 2 = Pointing DOWN
// Direction 3 = Pointing LEFT
    public final void drawArrow(Graphics g, int direction, int x, int y, int col1, int col2 ) {
        // The clip is reset to the full canvas and is not restored afterwards, so drawing that
        // follows also has no clip.
        g.setColor(col1);
        g.setClip(0,0,m_cnvs.m_iWidth,m_cnvs.m_iHeight);

        switch (direction) {
            case 0:
                // The up arrow is shifted 9 pixels left so its two-pixel tip sits at x-1..x, with
                // the shape spanning y+5..y+10.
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
                // The right arrow's base is at x+7 and its tip at x+12, covering y+8..y+17 after
                // the 4-pixel shift.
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
                // The down arrow is shifted up 16, so its base is at y-9 and its tip reaches y-4.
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
                // The left arrow is shifted 18 pixels left, so its base is at x-8 and its tip at
                // x-13.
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
