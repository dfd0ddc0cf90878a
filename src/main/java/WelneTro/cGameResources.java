/*
 * Loads and holds the state the rest of the game reads through static fields: texts, fonts,
 * images, sprites, sounds, saved data, score and mode values, and fixed point tables. The
 * constructor has to run first, because it stores the canvas that resource reading and drawing
 * use, and it opens the saved data and the audio and vibration managers. After that the canvas
 * calls updateLoading once per frame. Each call runs one numbered step of the current section and
 * advances the loading bar. Once the section's steps are used up, endLoading resets the step
 * counter and hands control back to the canvas. The object also acts as the audio manager's
 * loader, mapping sound IDs to files, and offers text wrapping, soft key labels and small helpers.
 */
package WelneTro;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import Coral.Audio.crlMMSimpleAudioManager;
import Coral.Audio.crlMMVibrationManager;
import Coral.Audio.iAudioLoader;
import Coral.Util.crlBinArray;

//Loads and holds the game's resources, texts, sounds, saved data and shared state
public class cGameResources implements iAudioLoader
{
	/**
	 * Static and set by the constructor, so readResource, endLoading and the drawing methods only
	 * work once an instance exists.
	 */
	private static cCanvas m_cnvs;

	// Loading
	public static int iLoadSection;
	/**
	 * Index of the next step within the current section; endLoading sets it back to 0 so the next
	 * section starts at its first step.
	 */
	private static int m_iLoadStep;

	// Texts
	private static final String[] LANGUAGE_FILES = {"en", "fr", "it", "de", "es"};
	/**
	 * Index into LANGUAGE_FILES; it must be set before step 0 of section 0 runs for any language
	 * other than the default 0 to be read.
	 */
	public static int language;					// 0 English, 1 French, 2 Italian, 3 German, 4 Spanish
	/**
	 * Element 0 is an empty placeholder, so element n holds line n of the language file.
	 */
	public static String[] mLocaleText;
	public static String[] instructionsText;
	public static String[] commentatorText;
	public static String[] creditsText;
	public static String[] gmgText;
	public static String[] demoIntroText;
	public static String[] demoEndText;
	public static String m_GenericString;

	// Fonts
	public static cFont m_MenuFont;
	public static cFont m_TinySolidFont;
	public static cFont m_TinyTranspFont;
	public static cFont m_score_font;

	// Images
	public static Image load_icon;
	public static Image splash_sega, splash_bizzare, splash_rockpool;
	public static Image title_screen;
	public static Image menubg_tile;
	public static Image m_StippleMask;
	public static Image m_info_splitter;
	public static Image m_video_controls;
	public static Image m_hud_health_segment;
	public static Image m_hud_combo_segment;
	public static Image m_hud_weaponsbg;

	// Menu and HUD sprites
	public static cSprite m_Mode_Icons, m_Chapter_Icons;
	public static cSprite m_skullshot;
	public static cSprite m_hud_health, m_pickups, m_commentator, m_video_controls_overlay, m_target_reticule, m_hpskull;

	// Characters
	public static cSprite m_playerspr_legs, m_playerspr_torso, m_playerspr_death;
	public static cSprite m_bguy_torso, m_bguy_death_anims, m_chalk_outline, m_muzzle_flash;
	public static cSprite m_turret_base, m_turret_death, m_turret_dir0, m_turret_dir1, m_turret_dir2, m_turret_dir3, m_turret_dir4;

	// Props and effects
	public static cSprite m_blue_barrel, m_crate, m_couch, m_table, m_tv, m_barber_pole, m_pot_plant, m_gas_canister, m_firebarrel;
	public static cSprite m_smoke_particles, m_explosion_medium, m_hitstar, m_phitstar, m_dust_cloud, m_gas_cloud;
	public static cSprite m_dynamic_door_front, m_dynamic_door_side, m_door_spawn, m_venice_door, m_industrial_door;
	public static cSprite m_changepath, m_changepath_arrow, m_gondola_v, m_minecart_m;

	// Level
	public static cLevel m_gmLevel;

	// Sound and vibration
	private static final int NUM_SOUNDS = 6;
	public static crlMMSimpleAudioManager m_audioManager;
	public static crlMMVibrationManager m_rumbleManager;
	public static byte m_soundVolume;			// 0 off, 3 on

	// Saved data
	public static cRecord m_RMSRECORD;
	public static int m_iClearRMSState;

	// Game state
	public static int currentLevel;				// 0-14
	public static int GAMEMODE;					// 0 career, 1 carnage
	public static int OLDGAMEMODE;
	public static byte m_bTUTORIAL;
	public static int GAMESCORE, HISCORE, ADDSCORE, ADDEDSCORE, REALGAMESCORE;
	public static final int KILLVAL = 50;		// Base points of a kill
	public static boolean bTRACKBACK_STARTED;
	public static long pausedTimeMillis;		// Time spent paused
	public static final int g_iSCREEN_WIPE_SPEED = 8;	// Milliseconds a wipe step
	public static cGameObject m_GenericGameObject;

	// Fixed point constants (4096 is 1.0)
	public static final int fp_0p01 = 41;
	public static final int fp_0p04 = 164;
	public static final int fp_0p09 = 369;
	public static final int fp_0p25 = 1024;
	/**
	 * 3686 / 4096 is about 0.9, just as 1024 / 4096 is 0.25 and 41 / 4096 is about 0.01.
	 */
	public static final int FP_FRICTION = 3686;

	// Degree to fixed point sine and cosine
	public static final int[] SIN_TABLE_FP32 = new int[360];
	public static final int[] COS_TABLE_FP32 = new int[360];

	/**
	 * Builds both tables once when the class loads, before any angle lookup in cVector can use
	 * them.
	 */
	static
	{
		for (int a = 0; a < 360; a++)
		{
			// Rounds half up to the nearest 1/4096: 30 degrees gives 2048, 90 gives 4096, 270
			// gives -4096, and cos 90 comes out as 0.
			SIN_TABLE_FP32[a] = (int) Math.floor(Math.sin(Math.toRadians(a)) * 4096 + 0.5);
			COS_TABLE_FP32[a] = (int) Math.floor(Math.cos(Math.toRadians(a)) * 4096 + 0.5);
		}
	}

	/**
	 * One generator shared by every getRand call.
	 */
	private static final Random m_Random = new Random();

	public cGameResources(cCanvas cnvs)
	{
		m_cnvs = cnvs;

		iLoadSection = 0;
		m_iLoadStep = 0;
		language = 0;

		// Loaded at once in the constructor, unlike the other images, which wait for their loading
		// step.
		load_icon = loadImage("load_icon");

		// The cRecord constructor fills cRecord's static fields from the record store, or with
		// defaults if reading fails.
		m_RMSRECORD = new cRecord();

		m_audioManager = new crlMMSimpleAudioManager();
		// Only opened here; the sound data is loaded in step 5 of the non-zero section.
		m_audioManager.open(NUM_SOUNDS);

		m_rumbleManager = new crlMMVibrationManager();
		m_rumbleManager.open(Display.getDisplay(m_cnvs.m_gmMidlet), 0);
	}

	///////////
	/// LOADING
	///////////

	// Loads the current section a step at a time
	public void updateLoading()
	{
		// Section 0 loads texts, fonts and menu graphics, and any other section loads the game
		// graphics and sounds. A step past the last case falls to default, which ends loading and
		// returns without advancing the counter.
		if (iLoadSection == 0)
		{
			switch (m_iLoadStep)
			{
				case 0:
					// Must stay first, because step 1 wraps strings taken from mLocaleText.
					loadTexts();
					break;
				case 1:
					m_MenuFont = new cFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE, 0xFFAE00);
					m_TinySolidFont = new cFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xFFFFFF);
					m_TinyTranspFont = new cFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xD0B70C);
					m_score_font = new cFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xEE7921);
					// Wraps to 220 pixels less 2 on each side, so 216, using at most the first 900
					// characters.
					creditsText = multiLineFormat(m_TinySolidFont, mLocaleText[30], 220, 900, 2);
					gmgText = multiLineFormat(m_TinySolidFont, mLocaleText[109], 220, 900, 2);
					demoIntroText = multiLineFormat(m_TinySolidFont, mLocaleText[112], 220, 900, 2);
					demoEndText = multiLineFormat(m_TinySolidFont, mLocaleText[113], 220, 900, 2);
					break;
				case 2:
					menubg_tile = loadImage("menubg_tile");
					m_skullshot = loadSprite("skullshot", 16, 16, cSprite.DIRS_NONE, false);
					m_Mode_Icons = loadSprite("mode_icons", 48, 48, cSprite.DIRS_NONE, false);
					m_Chapter_Icons = loadSprite("chapter_icons", 64, 48, cSprite.DIRS_NONE, false);
					break;
				default:
					endLoading();
					return;
			}
		}
		else
		{
			switch (m_iLoadStep)
			{
				case 0:
					splash_sega = loadImage("splash_sega");
					splash_bizzare = loadImage("splash_bizzare");
					splash_rockpool = loadImage("splash_rockpool");
					title_screen = loadImage("title_screen");
					break;
				case 1:
					m_StippleMask = loadImage("stipple_mask");
					m_info_splitter = loadImage("info_splitter");
					m_video_controls = loadImage("video_controls");
					m_hud_health_segment = loadImage("hud_health_segment");
					m_hud_combo_segment = loadImage("hud_combo_segment");
					m_hud_weaponsbg = loadImage("hud_weaponsbg");
					m_hud_health = loadSprite("hud_health", 24, 16, cSprite.DIRS_NONE, false);
					m_pickups = loadSprite("pickups", 24, 24, cSprite.DIRS_NONE, false);
					m_commentator = loadSprite("commentator", 48, 48, cSprite.DIRS_NONE, false);
					m_video_controls_overlay = loadSprite("video_controls_overlay", 24, 24, cSprite.DIRS_NONE, false);
					m_target_reticule = loadSprite("target_reticule", 16, 16, cSprite.DIRS_NONE, false);
					m_hpskull = loadSprite("hpskull", 6, 6, cSprite.DIRS_NONE, false);
					break;
				case 2:
					m_playerspr_legs = loadSprite("playerspr_legs", 24, 32, cSprite.DIRS_EIGHT, true);
					m_playerspr_torso = loadSprite("playerspr_torso", 24, 32, cSprite.DIRS_EIGHT, true);
					m_playerspr_death = loadSprite("playerspr_death", 32, 32, cSprite.DIRS_TWO, true);
					m_bguy_torso = loadSprite("bguy_torso", 24, 32, cSprite.DIRS_EIGHT, true);
					m_bguy_death_anims = loadSprite("bguy_death_anims", 32, 32, cSprite.DIRS_TWO, true);
					m_chalk_outline = loadSprite("chalk_outline", 32, 32, cSprite.DIRS_NONE, false);
					m_muzzle_flash = loadSprite("muzzle_flash", 8, 8, cSprite.DIRS_NONE, false);
					m_turret_base = loadSprite("turret_base", 32, 32, cSprite.DIRS_NONE, false);
					m_turret_death = loadSprite("turret_death", 32, 32, cSprite.DIRS_TWO, true);
					m_turret_dir0 = loadSprite("turret_dir0", 16, 24, cSprite.DIRS_TWO, true);
					m_turret_dir1 = loadSprite("turret_dir1", 16, 24, cSprite.DIRS_TWO, true);
					m_turret_dir2 = loadSprite("turret_dir2", 16, 24, cSprite.DIRS_TWO, true);
					m_turret_dir3 = loadSprite("turret_dir3", 16, 24, cSprite.DIRS_TWO, true);
					m_turret_dir4 = loadSprite("turret_dir4", 16, 24, cSprite.DIRS_TWO, true);
					break;
				case 3:
					m_blue_barrel = loadSprite("blue_barrel", 20, 24, cSprite.DIRS_NONE, false);
					m_crate = loadSprite("crate", 24, 24, cSprite.DIRS_NONE, false);
					m_couch = loadSprite("couch", 24, 24, cSprite.DIRS_NONE, false);
					m_table = loadSprite("table", 24, 24, cSprite.DIRS_NONE, false);
					m_tv = loadSprite("tv", 24, 24, cSprite.DIRS_NONE, false);
					m_barber_pole = loadSprite("barber_pole", 16, 32, cSprite.DIRS_NONE, false);
					m_pot_plant = loadSprite("pot_plant", 20, 24, cSprite.DIRS_NONE, false);
					m_gas_canister = loadSprite("gas_canister", 16, 24, cSprite.DIRS_NONE, false);
					m_firebarrel = loadSprite("firebarrel", 24, 24, cSprite.DIRS_NONE, false);
					m_dynamic_door_front = loadSprite("dynamic_door_front", 48, 24, cSprite.DIRS_NONE, false);
					m_dynamic_door_side = loadSprite("dynamic_door_side", 24, 48, cSprite.DIRS_NONE, false);
					m_door_spawn = loadSprite("door_spawn", 48, 48, cSprite.DIRS_NONE, false);
					m_venice_door = loadSprite("venice_door", 48, 48, cSprite.DIRS_NONE, false);
					m_industrial_door = loadSprite("industrial_door", 48, 48, cSprite.DIRS_NONE, false);
					m_changepath = loadSprite("changepath", 24, 24, cSprite.DIRS_NONE, false);
					m_changepath_arrow = loadSprite("changepath_arrow", 24, 24, cSprite.DIRS_NONE, false);
					m_gondola_v = loadSprite("gondola_v", 32, 48, cSprite.DIRS_NONE, false);
					m_minecart_m = loadSprite("minecart_m", 32, 32, cSprite.DIRS_NONE, false);
					break;
				case 4:
					m_smoke_particles = loadSprite("smoke_particles", 16, 16, cSprite.DIRS_NONE, false);
					m_explosion_medium = loadSprite("explosion_medium", 48, 48, cSprite.DIRS_NONE, false);
					m_hitstar = loadSprite("hitstar", 16, 16, cSprite.DIRS_NONE, false);
					m_phitstar = loadSprite("phitstar", 16, 16, cSprite.DIRS_NONE, false);
					m_dust_cloud = loadSprite("dust_cloud", 24, 24, cSprite.DIRS_NONE, false);
					m_gas_cloud = loadSprite("gas_cloud", 48, 48, cSprite.DIRS_NONE, false);
					break;
				case 5:
					// IDs 0 to NUM_SOUNDS-1. Passing this object as the loader makes
					// getAudioBinByID turn each ID into a file name.
					long[] iSoundIDs = new long[NUM_SOUNDS];
					int[] iSoundTypes = new int[NUM_SOUNDS];
					for (int i = 0; i < NUM_SOUNDS; i++)
					{
						iSoundIDs[i] = i;
						iSoundTypes[i] = 3;		// audio/x-wav
					}
					m_audioManager.load(this, iSoundIDs, iSoundTypes);
					break;
				default:
					endLoading();
					return;
			}
		}
		// Reached only by steps that did work; the default cases return before this point.
		m_iLoadStep++;
		m_cnvs.m_LoadBar.processLoadingBar();
	}

	// The section is loaded
	private void endLoading()
	{
		m_iLoadStep = 0;
		m_cnvs.m_LoadBar.stopLoading();
		// The canvas decides what state 3 does; this call ends the loading section.
		m_cnvs.setState((byte) 3);
	}

	// Reads the chosen language's strings, one a line by index from 1
	private void loadTexts()
	{
		String text;
		try
		{
			// With language 2, for example, the path is /res/lang_it.txt.
			text = new String(readResource("/res/lang_" + LANGUAGE_FILES[language] + ".txt"), "UTF-8");
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			throw new RuntimeException("No UTF-8");
		}
		Vector lines = new Vector();
		lines.addElement("");
		int start = 0;
		int end;
		// Splits only on '\n', so a '\r' before it stays at the end of the line. "a\nb" gives {"",
		// "a", "b"}, and "a\n" gives {"", "a"} because start then equals the length.
		while ((end = text.indexOf('\n', start)) >= 0)
		{
			lines.addElement(text.substring(start, end));
			start = end + 1;
		}
		// the last line may have no newline after it
		if (start < text.length())
			lines.addElement(text.substring(start));
		mLocaleText = new String[lines.size()];
		lines.copyInto(mLocaleText);
	}

	/**
	 * Any failure, a missing file included, becomes a RuntimeException that names the image.
	 */
	private static Image loadImage(String name)
	{
		try
		{
			return Image.createImage("/res/" + name + ".png");
		}
		catch (Exception e)
		{
			throw new RuntimeException("Missing image " + name);
		}
	}

	private static cSprite loadSprite(String name, int frameWidth, int frameHeight, byte dirs, boolean bMIDP2)
	{
		// The number of frames per row comes from the image width divided by frameWidth, so a
		// sheet must be a whole number of frames wide.
		return new cSprite(loadImage(name), frameWidth, frameHeight, dirs, bMIDP2);
	}

	private static byte[] readResource(String path)
	{
		try
		{
			// Looked up through the canvas's class. A missing file gives a null stream, and the
			// read on it throws, which is then reported as a missing resource.
			InputStream in = m_cnvs.getClass().getResourceAsStream(path);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			// Copies 1024 bytes at a time until read returns -1 at the end of the stream.
			while ((read = in.read(buffer)) > 0)
				bytes.write(buffer, 0, read);
			in.close();
			return bytes.toByteArray();
		}
		catch (Exception e)
		{
			throw new RuntimeException("Missing resource " + path);
		}
	}

	// Hands the audio manager each sound's bytes
	public crlBinArray getAudioBinByID(long id)
	{
		// ID 3, for example, reads /res/snd3.wav; the slice covers the whole array.
		byte[] data = readResource("/res/snd" + id + ".wav");
		return new crlBinArray(data, 0, data.length);
	}

	///////////
	/// TEXT
	///////////

	// Wraps a text into lines no wider than iWidth less a margin at each side, in that font;
	// '|' breaks a line. Only the first iMaxLength characters are used. The last line is a spare empty one.
	public String[] multiLineFormat(cFont font, String text, int iWidth, int iMaxLength, int iMargin)
	{
		if (text.length() > iMaxLength)
			text = text.substring(0, iMaxLength);
		// Shifting by 1 doubles the margin: a width of 220 with a margin of 2 leaves 216.
		iWidth -= iMargin << 1;

		Vector lines = new Vector();
		String line = "";
		int pos = 0;
		// Uses <= so an empty text still yields one empty line. For "ab cd", the pass adds "ab cd"
		// when it fits, stops with pos at 6, and the spare line makes {"ab cd", ""}.
		while (pos <= text.length())
		{
			int end = pos;
			while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '|')
				end++;
			String word = text.substring(pos, end);
			String joined = line.length() == 0 ? word : line + " " + word;
			// The check is skipped when the line is empty, so a single word wider than the width
			// is never split and stands alone on its line.
			if (line.length() > 0 && font.getSringLength(joined) > iWidth)
			{
				lines.addElement(line);
				joined = word;
			}
			line = joined;
			// A '|' or the end of the text closes the line even if more would fit. "a|b" gives
			// {"a", "b", ""}.
			if (end >= text.length() || text.charAt(end) == '|')
			{
				lines.addElement(line);
				line = "";
			}
			pos = end + 1;
		}
		lines.addElement("");

		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	// A small dark box with the text in the tiny font; centred puts its centre at x, y
	public void drawTinyBoxAndFont(Graphics g, int x, int y, String text, int colour, boolean centred)
	{
		// The box adds 2 pixels on each side horizontally and 1 vertically, which matches the text
		// being drawn at x + 2, y + 1.
		int w = m_TinySolidFont.getSringLength(text) + 4;
		int h = m_TinySolidFont.GetEqFrameHeight() + 2;
		if (centred)
		{
			// Halves by shifting: a box 41 wide moves x left by 20.
			x -= w >> 1;
			y -= h >> 1;
		}
		// Resets the clip to the whole canvas so a clip left by earlier drawing cannot cut the box
		// off.
		g.setClip(0, 0, m_cnvs.m_iWidth, m_cnvs.m_iHeight);
		g.setColor(0x202020);
		g.fillRect(x, y, w, h);
		g.setColor(0x8C8C8C);
		// drawRect covers width + 1 pixels, so w - 1 makes the outline fit the filled w by h area
		// exactly.
		g.drawRect(x, y, w - 1, h - 1);
		m_TinySolidFont.drawTinySolidFont(g, text, x + 2, y + 1, colour);
	}

	// The left soft key's label (select), bottom left
	public void displayIconForward(Graphics g, String text)
	{
		// 15 pixels above the bottom edge, for a box that is the tiny font's height plus 2.
		drawTinyBoxAndFont(g, 2, m_cnvs.m_iHeight - 15, text, 0xFFFFFF, false);
	}

	// The right soft key's label (back), bottom right
	public void displayIconBack(Graphics g, String text)
	{
		// The box is the text width plus 4 wide, so its right edge falls on the canvas's last
		// column, width - 1.
		drawTinyBoxAndFont(g, m_cnvs.m_iWidth - m_TinySolidFont.getSringLength(text) - 5, m_cnvs.m_iHeight - 15, text, 0xFFFFFF, false);
	}

	///////////
	/// SAVED DATA
	///////////

	// A new career: money and career progress back to the start
	public void resetCareerMode()
	{
		// Career fields only; the career high score and the carnage data are left as they are.
		cRecord.RISK = 0;
		cRecord.BANK = 0;
		cRecord.unlocked_career_levels = 1;
		cRecord.bGameSaveExists = 0;
	}

	// Writes the career with its difficulty
	public void saveCareerMode()
	{
		// Stores the difficulty now in play as the career's difficulty, then writes every setting,
		// not just the career.
		cRecord.m_CareerDifficulty = cRecord.m_Difficulty;
		m_RMSRECORD.updateAllSettingsRMS();
	}

	// The career is played at the difficulty it was saved with
	public void getDifficultyRMS()
	{
		// Works in the opposite direction to saveCareerMode: the saved career difficulty becomes
		// the one in play.
		cRecord.m_Difficulty = cRecord.m_CareerDifficulty;
	}

	// Deletes all saved data
	public void clearRMS()
	{
		cRecord.deleteRMS();
	}

	// Writes the defaults back; 1 when done
	public int initRMS()
	{
		// Replaces every saved field with its default before writing, and returns 1 in every case.
		cRecord.setDefaults();
		m_RMSRECORD.updateAllSettingsRMS();
		return 1;
	}

	public String getSTRCareerHighScore()
	{
		// The three letter bytes become characters in the default encoding; with the defaults the
		// result is "AAA 0".
		return new String(cRecord.career_score_abc) + " " + cRecord.career_score;
	}

	public String getSTRCanageHighScore()
	{
		// currentLevel picks the level, so it must lie in 0-14 to index the 15 carnage arrays.
		return new String(cRecord.carnage_scores_abc[currentLevel]) + " " + cRecord.carnage_scores[currentLevel];
	}

	///////////
	/// HELPERS
	///////////

	public static int qABS(int i)
	{
		// For Integer.MIN_VALUE the negation overflows back to the same value, so that one input
		// stays negative.
		return i < 0 ? -i : i;
	}

	// A random number from min to max, both included
	public static int getRand(int min, int max)
	{
		// nextInt needs a positive bound, so max must be at least min. getRand(3, 5) calls
		// nextInt(3), which gives 0-2, and then 3-5.
		return min + m_Random.nextInt(max - min + 1);
	}
}
