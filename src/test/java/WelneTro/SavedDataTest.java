package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

// Job: a finished career level and a carnage best are still there after a quit and a new start
public class SavedDataTest
{
	private static final String[] FILE_RMS = {"--rms", "file"};

	@Test
	public void progressOutlivesARestart() throws Exception
	{
		// The temp file becomes a new directory and user.home points there, so the file record
		// store starts empty on every run.
		File home = File.createTempFile("home", "");
		home.delete();
		home.mkdirs();
		System.setProperty("user.home", home.getPath());

		Game.start(FILE_RMS);
		Game.toMainMenu(0, false);

		// a career level finished and banked
		Game.toTutorialOffer();
		Game.press(Game.SELECT);
		Game.waitPlaying();
		Game.runToResults();
		Game.press(Game.SELECT);
		Game.waitMenu(9);
		// RISK has to match after the restart.
		int risk = cRecord.RISK;
		assertTrue(risk > 0);

		// a carnage best with its letters
		Game.press(Game.BACK);
		Game.waitMenu(6);
		Game.press(Game.BACK);
		Game.waitMenu(5);
		Game.press(Game.BACK);
		Game.waitMenu(4);
		Game.startCarnage(0);
		Game.runToResults();
		int best = cRecord.carnage_scores[0];
		assertTrue(best > 0);
		// UP turns the first letter from A to Z, giving "ZAA".
		Game.press(Game.UP);
		Game.press(Game.SELECT);
		Game.waitMenu(8);

		// quit, forget everything, start again
		Game.press(Game.BACK);
		Game.waitMenu(5);
		Game.press(Game.BACK);
		Game.waitMenu(4);
		Game.press(Game.UP);
		// SELECT on exit, then SELECT for yes.
		Game.press(Game.SELECT);
		Game.press(Game.SELECT);
		Game.waitFor("the MIDlet to end", new Game.Condition() { public boolean holds() { return Game.ended(); } });
		// Clears the data in memory, so the values after the restart can only come from the file.
		cRecord.setDefaults();

		Game.start(FILE_RMS);
		assertEquals(1, cRecord.bGameSaveExists);
		assertEquals(risk, cRecord.RISK);
		assertEquals(0x3, cRecord.unlocked_career_levels);
		assertEquals(best, cRecord.carnage_scores[0]);
		assertEquals("ZAA", new String(cRecord.carnage_scores_abc[0]));
	}
}
