/*
 * Checks multiLineFormat's wrapping and a write-then-read round trip of the saved record. Both
 * tests run against one game, started once and left at the main menu, and they share the static
 * cRecord and cGameResources state.
 */
package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// The rules under the menus: text wrapping and the saved record
public class TextAndRecordTest
{
	/**
	 * Runs once for the class, so both tests reuse the same loaded fonts and record store.
	 */
	@BeforeClass
	public static void start() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, false);
	}

	@Test
	public void wrapsAtTheWidthAndBreaksAtBars() throws Exception
	{
		cFont font = cGameResources.m_TinySolidFont;
		String first = "one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen sixteen";
		// The bars force breaks, so "next||last" gives "next", an empty line and "last", followed
		// by one extra empty line at the end.
		String[] lines = Game.canvas().m_res.multiLineFormat(font, first + "|next||last", 100, 900, 2);
		String joined = lines[0];
		int i = 1;
		// The wrapped lines, joined with single spaces, must give back the sentence, so no words
		// are lost; i > 2 shows it took at least three lines.
		for (; !lines[i].equals("next"); i++)
			joined += " " + lines[i];
		assertEquals(first, joined);
		assertTrue(i > 2);
		for (int j = 0; j < lines.length; j++)
			assertTrue(lines[j] + " is too wide", font.getSringLength(lines[j]) <= 100);
		assertEquals("", lines[i + 1]);
		assertEquals("last", lines[i + 2]);
		assertEquals("the spare line", "", lines[i + 3]);
		assertEquals(i + 4, lines.length);

		// a word wider than the line stands alone; the text is cut at the length given
		String[] cut = Game.canvas().m_res.multiLineFormat(font, "abcdefghijklmnopqrstuvwxyz abc", 20, 26, 2);
		assertEquals(2, cut.length);
		assertEquals("abcdefghijklmnopqrstuvwxyz", cut[0]);
	}

	@Test
	public void theRecordIsReadBackAsWritten() throws Exception
	{
		cRecord.RISK = 120;
		cRecord.BANK = 3400;
		cRecord.career_score = 5600;
		cRecord.career_score_abc = new byte[] {'J', 'O', 'E'};
		cRecord.unlocked_career_levels = 0x7;
		cRecord.unlocked_carnage_levels = 0x3;
		cRecord.carnage_scores[14] = 777;
		cRecord.carnage_scores_abc[14] = new byte[] {'Z', 'A', 'P'};
		cRecord.bGameSaveExists = 1;
		cRecord.m_Difficulty = 2;
		// setDefaults then wipes the statics, so the new cRecord() below must read every value
		// back from storage.
		cGameResources.m_RMSRECORD.updateAllSettingsRMS();

		cRecord.setDefaults();
		assertEquals(0, cRecord.BANK);
		new cRecord();
		assertEquals(120, cRecord.RISK);
		assertEquals(3400, cRecord.BANK);
		assertEquals(7, cRecord.unlocked_career_levels);
		assertEquals(3, cRecord.unlocked_carnage_levels);
		assertEquals(777, cRecord.carnage_scores[14]);
		assertEquals(1, cRecord.bGameSaveExists);
		assertEquals(2, cRecord.m_Difficulty);
		// Each string is the three letters, a space, then the score; the carnage one reads slot
		// currentLevel, here 14.
		assertEquals("JOE 5600", Game.canvas().m_res.getSTRCareerHighScore());
		cGameResources.currentLevel = 14;
		assertEquals("ZAP 777", Game.canvas().m_res.getSTRCanageHighScore());
	}
}
