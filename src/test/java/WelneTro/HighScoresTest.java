package WelneTro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Job: the high scores: the career best, and the carnage best of each level
public class HighScoresTest
{
	@Test
	public void careerAndCarnageBests() throws Exception
	{
		Game.start((String) null);
		// bests as the saved data holds them
		cRecord.career_score = 98765;
		cRecord.career_score_abc = new byte[] {'A', 'C', 'E'};
		cRecord.carnage_scores[0] = 111;
		cRecord.carnage_scores[14] = 1515;
		cRecord.carnage_scores_abc[14] = new byte[] {'L', 'A', 'S'};
		Game.toMainMenu(0, false);
		Game.press(Game.DOWN);
		Game.press(Game.SELECT);
		Game.waitMenu(10);
		assertEquals(1, cGameResources.GAMEMODE);
		// The text is built while drawing, so a frame is rendered before m_GenericString is read.
		Game.screen();
		// A level with no saved letters shows AAA.
		assertEquals("AAA 111", cGameResources.m_GenericString);
		// UP from level 0 wraps to 14, the last level.
		Game.press(Game.UP);
		assertEquals(14, cGameResources.currentLevel);
		Game.screen();
		assertEquals("LAS 1515", cGameResources.m_GenericString);

		Game.press(Game.LEFT);
		assertEquals(0, cGameResources.GAMEMODE);
		Game.screen();
		assertEquals("ACE 98765", cGameResources.m_GenericString);
		Game.press(Game.BACK);
		Game.waitMenu(4);
	}
}
