package WelneTro;

import javax.microedition.lcdui.Graphics;

public class cMainMenu {

    private cCanvas m_cnvs;
    private cGameResources m_res;

    private static byte splash_cnt;
    private static byte splash_delay;
    private static int splash_wipe;

    private static boolean bDisplayQuitConformation;
    private static byte mainmenu_selected_option;
    private static byte gamemode_selected_option;

    private static int m_iCreditsScrollPos;
    private static int m_iCountC;
    private static int m_iScrollToC;

    private static int m_InstructionsPage;
    private static int m_iInstructionsScrollPos;
    private static int bLockedToBankPage;

    private static byte singleplayer_selected_option;
    private static byte career_continue_option;
    private static byte bConfirmNewGame;

    private static int m_i_gp_var;

    private static byte bEnterHighScore;
    private static byte bCheck4HighScore;
    private static int last_texty;

    private static int active_entername_box;

    private static byte[] highscore_char;

    private static int m_menu_risk;
    private static int m_menu_bank;
    private static int m_banking_option;

    private static int tutorial_option;

    public static byte m_bSelectDifficulty = 0;
    private static int options_selected_option;

    private static int i;

    private static int canvasWidth, canvasHeight;

    private static int state;

    private static boolean bFlash;
    private static byte m_AnimCount;

    long m_TickTBirth;

    private static final int[] m_ss_levelbox = {40, 144, 100};
    private static final int[] m_ss_highscore_dispbox = {10, 264, 20};
    private static final int[] m_ss_bankcash_dispbox = {10, 258, 20};
    private static final int[] m_ss_riskcash_dispbox = {10, 280, 20};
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
        TickT();

        // menu music runs on every screen except the sound prompt and the splash screens
        if ((state != 1) && (state != 2)) {
            if ((!cCanvas.m_bGamePaused) && (cGameResources.m_soundVolume != 0) && (!cGameResources.m_audioManager.isStarted(0))) {
                cGameResources.m_audioManager.play(0, cGameResources.m_soundVolume, -1);
            }
        }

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
                    switch (splash_cnt) {
                        case 0:
                            m_cnvs.clearScreen(tempGraphics, 16777215);
                            tempGraphics.drawImage(cGameResources.splash_sega, m_cnvs.m_iHalfWidth - (cGameResources.splash_sega.getWidth() >> 1), m_cnvs.m_iHalfHeight - (cGameResources.splash_sega.getHeight() >> 1), 0);
                            if ((++splash_wipe) > ((cGameResources.splash_sega.getWidth() >> 1) + 2)) {
                                splash_wipe = ((cGameResources.splash_sega.getWidth() >> 1) + 2);
                            }
                            // white cover shrinks step by step to uncover the logo
                            tempGraphics.setColor(16777215);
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
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[5], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[5]) >> 1)), 2);

                    // menu entries depend on the demo and upsell settings
                    if ((!cCanvas._ms_demoMode.equals("0")) && (!cCanvas._ms_upsell.equals("0"))) {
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
                        for (i = 0; i < 6; i++) {
                            cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[6 + i], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[6 + i]) >> 1)), 80 + (i * 28));

                            if ((mainmenu_selected_option == i) && (!bDisplayQuitConformation)) {
                                drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[6 + i]) >> 1), (80 + (i * 28)));
                            }
                        }
                    }

                    if (bDisplayQuitConformation) {
                        m_res.drawTinyBoxAndFont(tempGraphics, m_cnvs.m_iHalfWidth, ((m_cnvs.m_iHeight) - (34)), cGameResources.mLocaleText[81], 16777215, true);
                        m_res.drawTinyBoxAndFont(tempGraphics, (m_cnvs.m_iWidth - cGameResources.m_TinySolidFont.getSringLength(cGameResources.mLocaleText[2]) - 5), ((m_cnvs.m_iHeight) - (15)), cGameResources.mLocaleText[2], 16777215, false);
                        m_res.drawTinyBoxAndFont(tempGraphics, 2, ((m_cnvs.m_iHeight) - (15)), cGameResources.mLocaleText[1], 16777215, false);
                    } else {
                        m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[26]);
                    }
                    break;

                case 5:
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[12], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[12]) >> 1)), 2);

                    cGameResources.m_Mode_Icons.DrawFrame(tempGraphics, gamemode_selected_option, ((m_cnvs.m_iHalfWidth) - (cGameResources.m_Mode_Icons.GetEqFrameWidth() >> 1)), 34);
                    drawArrow(tempGraphics, 3, ((m_cnvs.m_iHalfWidth - 4) - (cGameResources.m_Mode_Icons.GetEqFrameWidth() >> 1)), 50, 0, 16756224);
                    drawArrow(tempGraphics, 1, ((m_cnvs.m_iHalfWidth + 4) + (cGameResources.m_Mode_Icons.GetEqFrameWidth() >> 1)), 50, 0, 16756224);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[13 + gamemode_selected_option], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[13 + gamemode_selected_option]) >> 1)), 86);

                    drawMenuBox(tempGraphics, (m_cnvs.m_iHalfWidth - 115), 120, 230, 168, 0x8c8c8c, 0);

                    if (m_iInstructionsScrollPos != 0) {
                        drawArrow(tempGraphics, 0, m_cnvs.m_iHalfWidth, 108, 0, 16756224);
                    }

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
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[13], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[13]) >> 1)), 2);

                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[16], ((m_cnvs.m_iWidth >> 1) - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[16]) >> 1)), 127);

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
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[18], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[18]) >> 1)), 2);

                    cGameResources.m_Chapter_Icons.DrawFrame(tempGraphics, (cGameResources.currentLevel / 5), ((m_cnvs.m_iHalfWidth) - (cGameResources.m_Chapter_Icons.GetEqFrameWidth() >> 1)), 50);
                    cGameResources.m_GenericString = cGameResources.mLocaleText[37 + (cGameResources.currentLevel / 5)];
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.m_GenericString, ((m_cnvs.m_iHalfWidth) - (cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1)), 50 + cGameResources.m_Chapter_Icons.GetEqFrameHeight() + 8);

                    if (m_bSelectDifficulty == 1) {
                        drawArrow(tempGraphics, 0, m_cnvs.m_iHalfWidth, ((m_ss_levelbox[1]) - 15), 0, 16756224);
                        drawArrow(tempGraphics, 2, m_cnvs.m_iHalfWidth, (((m_ss_levelbox[1]) + (m_ss_levelbox[2])) + 15), 0, 16756224);
                        drawMenuBox(tempGraphics, m_ss_levelbox[0], ((m_ss_levelbox[1])), (m_cnvs.m_iWidth - (m_ss_levelbox[0] << 1)), (m_ss_levelbox[2]), 0x8c8c8c, 0);
                        for (i = 0; i < 5; i++) {
                            m_i_gp_var = (((m_ss_levelbox[1])) + (i * 16) + 10);
                            switch (i) {
                                case 0:
                                    cGameResources.m_GenericString = cGameResources.mLocaleText[103];
                                    cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 16777215);
                                    break;

                                case 1:
                                    break;

                                default:
                                    cGameResources.m_GenericString = cGameResources.mLocaleText[104 + (i - 2)];
                                    if ((i - 2) == cRecord.m_Difficulty) {
                                        cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 16775225);
                                    } else {
                                        cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 10053658);
                                    }
                                    break;
                            }
                        }
                    } else {
                        if (cGameResources.GAMEMODE == 1) {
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
                                m_i_gp_var = (m_ss_levelbox[1] + (i * 16) + 10 + 0);
                            } else {
                                m_i_gp_var = (m_ss_levelbox[1] + (i * 16) + 10);
                            }
                            if (i == (cGameResources.currentLevel - (5 * (cGameResources.currentLevel / 5)))) {
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 16775225);
                            } else {
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 10053658);
                            }
                        }

                        if (cGameResources.GAMEMODE == 1) {
                            drawMenuBox(tempGraphics, m_ss_highscore_dispbox[0], m_ss_highscore_dispbox[1], (m_cnvs.m_iWidth - (m_ss_highscore_dispbox[0] << 1)), (m_ss_highscore_dispbox[2]), 0x8c8c8c, 0);

                            cGameResources.m_GenericString = m_res.getSTRCanageHighScore();

                            m_i_gp_var = m_ss_highscore_dispbox[1] + 5;
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 628615);
                        } else {
                            drawMenuBox(tempGraphics, m_ss_bankcash_dispbox[0], ((m_ss_bankcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_bankcash_dispbox[0] << 1)), (m_ss_bankcash_dispbox[2]), 0x8c8c8c, 0);
                            cGameResources.m_GenericString = cGameResources.mLocaleText[20] + " " + cRecord.BANK;
                            m_i_gp_var = m_ss_bankcash_dispbox[1] + 5 + 0;
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 628615);

                            drawMenuBox(tempGraphics, m_ss_riskcash_dispbox[0], ((m_ss_riskcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_riskcash_dispbox[0] << 1)), (m_ss_riskcash_dispbox[2]), 0x8c8c8c, 0);
                            cGameResources.m_GenericString = cGameResources.mLocaleText[21] + " " + cRecord.RISK;
                            m_i_gp_var = m_ss_riskcash_dispbox[1] + 5 + 0;
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 628615);
                        }
                    }
                    m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[26]);
                    m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                    break;

                case 9:
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[31], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[31]) >> 1)), 2);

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
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1)), m_ss_bankbox[1] + ((i * (m_ss_bankbox[2] + m_ss_bankbox[3])) + m_ss_bankbox[4]));
                        if (m_banking_option == i) {
                            drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1), m_ss_bankbox[1] + ((m_banking_option * (m_ss_bankbox[2] + m_ss_bankbox[3])) + m_ss_bankbox[4]));
                        }
                    }

                    drawMenuBox(tempGraphics, m_ss_bankcash_dispbox[0], ((m_ss_bankcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_bankcash_dispbox[0] << 1)), (m_ss_bankcash_dispbox[2]), 0x8c8c8c, 0);
                    cGameResources.m_GenericString = cGameResources.mLocaleText[20] + " " + cRecord.BANK;
                    m_i_gp_var = m_ss_bankcash_dispbox[1] + 5 + 0;
                    cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 628615);

                    drawMenuBox(tempGraphics, m_ss_riskcash_dispbox[0], ((m_ss_riskcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_riskcash_dispbox[0] << 1)), (m_ss_riskcash_dispbox[2]), 0x8c8c8c, 0);
                    cGameResources.m_GenericString = cGameResources.mLocaleText[22] + " " + cRecord.RISK;
                    m_i_gp_var = m_ss_riskcash_dispbox[1] + 5 + 0;
                    cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 628615);

                    m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[26]);
                    m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                    break;

                case 10:
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[7], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[7]) >> 1)), 2);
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
                        m_i_gp_var = m_ss_highscore_dispbox[1] + 5;
                        cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 628615);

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
                            m_i_gp_var = (((m_ss_levelbox[1])) + (i * 16) + 10);
                            if (i == (cGameResources.currentLevel - (5 * (cGameResources.currentLevel / 5)))) {
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 16770383);
                            } else {
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 10976286);
                            }
                        }

                        drawMenuBox(tempGraphics, m_ss_highscore_dispbox[0], m_ss_highscore_dispbox[1], (m_cnvs.m_iWidth - (m_ss_highscore_dispbox[0] << 1)), (m_ss_highscore_dispbox[2]), 0x8c8c8c, 0);

                        if (cGameResources.GAMEMODE == 0) {
                            cGameResources.m_GenericString = m_res.getSTRCareerHighScore();
                        } else {
                            cGameResources.m_GenericString = m_res.getSTRCanageHighScore();
                        }
                        m_i_gp_var = m_ss_highscore_dispbox[1] + 5;
                        cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 628615);
                    }
                    m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[25]);
                    break;

                case 11:
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[10], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[10]) >> 1)), 2);
                    drawMenuBox(tempGraphics, (m_cnvs.m_iHalfWidth - 115), (88), 230, 200, 0x8c8c8c, 0);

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
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[9], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[9]) >> 1)), 2);

                    cGameResources.m_MenuFont.drawFont(tempGraphics, (cGameResources.mLocaleText[56] + " " + (m_InstructionsPage + 1)), (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength((cGameResources.mLocaleText[56] + " " + (m_InstructionsPage + 1))) >> 1)), 2 + cGameResources.m_MenuFont.GetEqFrameHeight() + 4);
                    if (bLockedToBankPage == 0) {
                        drawArrow(tempGraphics, 3, ((m_cnvs.m_iHalfWidth) - ((cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[56] + " " + (m_InstructionsPage)) >> 1) + 12)), (2 + cGameResources.m_MenuFont.GetEqFrameHeight() + 4), 0, 16756224);
                        drawArrow(tempGraphics, 1, ((m_cnvs.m_iHalfWidth) + ((cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[56] + " " + (m_InstructionsPage)) >> 1) + 12)), (2 + cGameResources.m_MenuFont.GetEqFrameHeight() + 4), 0, 16756224);
                    }
                    drawMenuBox(tempGraphics, (m_cnvs.m_iHalfWidth - 115), (88), 230, 200, 0x8c8c8c, 0);

                    if (m_iInstructionsScrollPos != 0) {
                        drawArrow(tempGraphics, 0, m_cnvs.m_iHalfWidth, 76, 0, 16756224);
                    }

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
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[8], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[8]) >> 1)), 2);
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

                    if (options_selected_option == 0) {
                        drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.m_GenericString) >> 1), 116);
                    } else if (options_selected_option == 1) {
                        drawAnimatedTextCursors(tempGraphics, m_cnvs.m_iHalfWidth, (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[42]) >> 1), 116 + 56);
                    }

                    // saved data is cleared over several frames while the wait message is shown
                    if (bConfirmNewGame == 1) {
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
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[15], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[15]) >> 1)), 2);

                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[1], ((m_cnvs.m_iWidth) >> 1) - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[1]) >> 1), 127);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[2], ((m_cnvs.m_iWidth) >> 1) - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[2]) >> 1), 155);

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
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[116], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[116]) >> 1)), 2);

                    drawMenuBox(tempGraphics, (m_cnvs.m_iHalfWidth - 115), (88), 230, 200, 0x8c8c8c, 0);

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
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
                    cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[107], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[107]) >> 1)), 2);

                    drawMenuBox(tempGraphics, (m_cnvs.m_iHalfWidth - 115), (88), 230, 200, 0x8c8c8c, 0);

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
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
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
                    if (cCanvas._ms_demoMode.equals("1")) {
                        m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[5]);
                    } else {
                        m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[114]);
                        m_res.displayIconBack(tempGraphics, cGameResources.mLocaleText[79]);
                    }
                    break;

                case 99:
                    // end of level results
                    tileMenuBG(tempGraphics, cGameResources.menubg_tile);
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

                                cRecord.unlocked_career_levels = (cRecord.unlocked_career_levels | (1 << (cGameResources.currentLevel + 1)));
                                cRecord.unlocked_carnage_levels = (cRecord.unlocked_carnage_levels | (1 << (cGameResources.currentLevel + 1)));
                            }

                            cGameResources.m_MenuFont.drawFont(tempGraphics, (cGameResources.mLocaleText[35] + " " + cGameResources.GAMESCORE), (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength((cGameResources.mLocaleText[35] + " " + cGameResources.GAMESCORE)) >> 1)), last_texty);
                            last_texty = last_texty + (cGameResources.m_MenuFont.GetEqFrameHeight() + 2);
                            if (((cRecord.RISK - (cGameResources.GAMESCORE)) >> 1) > 0) {
                                cGameResources.m_MenuFont.drawFont(tempGraphics, ("+ " + ((cRecord.RISK - (cGameResources.GAMESCORE)) >> 1) + " X2"), (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(("+ " + ((cRecord.RISK - (cGameResources.GAMESCORE)) >> 1) + " X2")) >> 1)), last_texty);
                                last_texty = last_texty + (cGameResources.m_MenuFont.GetEqFrameHeight() + 2);
                            }

                            if (cGameResources.currentLevel == 14) {
                                drawMenuBox(tempGraphics, m_ss_riskcash_dispbox[0], ((m_ss_riskcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_riskcash_dispbox[0] << 1)), (m_ss_riskcash_dispbox[2]), 0x8c8c8c, 0);
                                cGameResources.m_GenericString = cGameResources.mLocaleText[20] + " " + cRecord.BANK;
                                m_i_gp_var = m_ss_riskcash_dispbox[1] + 5 + 0;
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 628615);
                            } else {
                                drawMenuBox(tempGraphics, m_ss_bankcash_dispbox[0], ((m_ss_bankcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_bankcash_dispbox[0] << 1)), (m_ss_bankcash_dispbox[2]), 0x8c8c8c, 0);
                                cGameResources.m_GenericString = cGameResources.mLocaleText[20] + " " + cRecord.BANK;
                                m_i_gp_var = m_ss_bankcash_dispbox[1] + 5 + 0;
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 628615);

                                drawMenuBox(tempGraphics, m_ss_riskcash_dispbox[0], ((m_ss_riskcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_riskcash_dispbox[0] << 1)), (m_ss_riskcash_dispbox[2]), 0x8c8c8c, 0);
                                if (cGameResources.currentLevel == 14) {
                                    cGameResources.m_GenericString = cGameResources.mLocaleText[22] + " 0";
                                } else {
                                    cGameResources.m_GenericString = cGameResources.mLocaleText[22] + " " + cRecord.RISK;
                                }
                                m_i_gp_var = m_ss_riskcash_dispbox[1] + 5 + 0;
                                cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 628615);
                            }
                        } else {
                            cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[29], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[29]) >> 1)), 2);
                            last_texty = cGameResources.m_MenuFont.GetEqFrameHeight() + 10;
                            if (bCheck4HighScore == 0) {
                                bCheck4HighScore = 1;
                            }

                            cGameResources.m_MenuFont.drawFont(tempGraphics, (cGameResources.mLocaleText[34] + " " + (cRecord.RISK - cGameResources.GAMESCORE)), (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength((cGameResources.mLocaleText[34] + " " + (cRecord.RISK - cGameResources.GAMESCORE))) >> 1)), last_texty);
                            last_texty = last_texty + (cGameResources.m_MenuFont.GetEqFrameHeight() + 2);

                            drawMenuBox(tempGraphics, m_ss_bankcash_dispbox[0], ((m_ss_bankcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_bankcash_dispbox[0] << 1)), (m_ss_bankcash_dispbox[2]), 0x8c8c8c, 0);
                            cGameResources.m_GenericString = cGameResources.mLocaleText[20] + " " + cRecord.BANK;
                            m_i_gp_var = m_ss_bankcash_dispbox[1] + 5 + 0;
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 628615);

                            drawMenuBox(tempGraphics, m_ss_riskcash_dispbox[0], ((m_ss_riskcash_dispbox[1]) + 0), (m_cnvs.m_iWidth - (m_ss_riskcash_dispbox[0] << 1)), (m_ss_riskcash_dispbox[2]), 0x8c8c8c, 0);
                            if ((cRecord.RISK - (cRecord.RISK - cGameResources.GAMESCORE)) <= 0) {
                                cGameResources.m_GenericString = cGameResources.mLocaleText[22] + " 0";
                            } else {
                                cGameResources.m_GenericString = cGameResources.mLocaleText[22] + " " + (cRecord.RISK - (cRecord.RISK - cGameResources.GAMESCORE));
                            }
                            m_i_gp_var = m_ss_riskcash_dispbox[1] + 5 + 0;
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 628615);
                        }
                    } else {
                        cGameResources.m_MenuFont.drawFont(tempGraphics, cGameResources.mLocaleText[29], (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength(cGameResources.mLocaleText[29]) >> 1)), 2);
                        last_texty = cGameResources.m_MenuFont.GetEqFrameHeight() + 10;
                        if (m_cnvs.m_Game.exit_type != 2) {
                            cGameResources.m_MenuFont.drawFont(tempGraphics, (cGameResources.mLocaleText[27] + " " + cGameResources.GAMESCORE), (m_cnvs.m_iHalfWidth - (cGameResources.m_MenuFont.getSringLength((cGameResources.mLocaleText[27] + " " + cGameResources.GAMESCORE)) >> 1)), last_texty);
                            last_texty = last_texty + (cGameResources.m_MenuFont.GetEqFrameHeight() + 2);

                            if (bCheck4HighScore == 0) {
                                if (cGameResources.GAMESCORE > cRecord.carnage_scores[(cGameResources.currentLevel)]) {
                                    bEnterHighScore = 1;
                                    cRecord.carnage_scores[(cGameResources.currentLevel)] = cGameResources.GAMESCORE;
                                }
                                bCheck4HighScore = 1;
                            }
                        } else {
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
                            tempGraphics.fillRect(((m_cnvs.m_iHalfWidth >> 1) * (i + 1)) - 14, 196, 28, 32);

                            tempGraphics.setColor(16777215);
                            if (active_entername_box == i) {
                                drawArrow(tempGraphics, 0, ((m_cnvs.m_iHalfWidth >> 1) * (i + 1)), 178, 0, 16756224);
                                drawArrow(tempGraphics, 2, ((m_cnvs.m_iHalfWidth >> 1) * (i + 1)), 246, 0, 16756224);
                            }

                            tempGraphics.drawRect(((m_cnvs.m_iHalfWidth >> 1) * (i + 1)) - 14, 196, 28, 32);
                            cGameResources.m_MenuFont.drawFont(tempGraphics, "" + (char) highscore_char[i], ((((m_cnvs.m_iHalfWidth >> 1) * (i + 1)) - 14) + 6), (196 + 2));
                        }

                    } else {
                        if (cGameResources.GAMEMODE == 1) {
                            drawMenuBox(tempGraphics, m_ss_highscore_dispbox[0], m_ss_highscore_dispbox[1], (m_cnvs.m_iWidth - (m_ss_highscore_dispbox[0] << 1)), (m_ss_highscore_dispbox[2]), 0x8c8c8c, 0);

                            cGameResources.m_GenericString = m_res.getSTRCanageHighScore();
                            m_i_gp_var = m_ss_highscore_dispbox[1] + 5;
                            cGameResources.m_TinySolidFont.drawTinySolidFont(tempGraphics, cGameResources.m_GenericString, (m_cnvs.m_iHalfWidth - (cGameResources.m_TinySolidFont.getSringLength(cGameResources.m_GenericString) >> 1)), (m_i_gp_var), 628615);
                        }
                    }
                    m_res.displayIconForward(tempGraphics, cGameResources.mLocaleText[26]);
                    break;

                default:
                    break;
            }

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
        cMainMenu.state = state;

        if (cMainMenu.state == 17) {
            m_iCreditsScrollPos = 0;
        }
    }
}
