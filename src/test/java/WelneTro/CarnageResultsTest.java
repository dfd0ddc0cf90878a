package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Job: the carnage results: the score, three letters for a new best, kept in the saved record
public class CarnageResultsTest
{
	@Test
	public void aNewBestIsNamedAndSaved() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, false);
		Game.startCarnage(0);
		Game.runToResults();
		int score = cGameResources.GAMESCORE;
		assertTrue(score > 0);
		assertEquals(1, Game.menu("bEnterHighScore"));
		// The best score is stored before the name is entered.
		assertEquals(score, cRecord.carnage_scores[0]);

		// up and down change a letter, left and right move between them
		Game.press(Game.DOWN);
		Game.press(Game.DOWN);
		Game.press(Game.RIGHT);
		Game.press(Game.UP);
		Game.press(Game.RIGHT);
		Game.press(Game.RIGHT);
		assertEquals(0, Game.menu("active_entername_box"));
		Game.press(Game.LEFT);
		Game.press(Game.DOWN);
		Game.press(Game.SELECT);
		Game.waitMenu(8);

		// what was written reads back from the record store
		cRecord.setDefaults();
		new cRecord();
		assertEquals(score, cRecord.carnage_scores[0]);
		assertEquals("CZB", new String(cRecord.carnage_scores_abc[0]));
	}
}
