package WelneTro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Job: carnage: only unlocked levels can be chosen, the difficulty, the level's best score
public class CarnageTest
{
	@Test
	public void unlockedLevelsDifficultyAndBestScore() throws Exception
	{
		Game.start((String) null);
		// levels 1 and 2 open with a best on level 2, as the saved data holds them
		cRecord.unlocked_carnage_levels = 0x3;
		cRecord.carnage_scores[1] = 4321;
		cRecord.carnage_scores_abc[1] = new byte[] {'B', 'O', 'B'};
		Game.toMainMenu(0, false);
		Game.press(Game.SELECT);
		Game.waitMenu(5);
		Game.press(Game.RIGHT);
		Game.press(Game.SELECT);
		Game.waitMenu(8);
		assertEquals(1, cGameResources.GAMEMODE);
		assertEquals(0, cGameResources.currentLevel);
		// Up on the first level stays at level 0.
		Game.press(Game.UP);
		assertEquals(0, cGameResources.currentLevel);
		Game.press(Game.DOWN);
		assertEquals(1, cGameResources.currentLevel);
		Game.press(Game.DOWN);
		assertEquals("level 3 is locked", 1, cGameResources.currentLevel);
		Game.screen();
		// The level's letters, a space, then its score, as getSTRCanageHighScore builds them.
		assertEquals("BOB 4321", cGameResources.m_GenericString);

		// the difficulty wraps round; back leaves it, select starts the level
		Game.press(Game.SELECT);
		assertEquals(1, Game.menu("m_bSelectDifficulty"));
		// Down raises the difficulty: 1, then 2, then it wraps to 0. Back keeps the 0, so the
		// later single down gives 1.
		Game.press(Game.DOWN);
		Game.press(Game.DOWN);
		assertEquals(0, cRecord.m_Difficulty);
		Game.press(Game.BACK);
		assertEquals(0, Game.menu("m_bSelectDifficulty"));
		Game.press(Game.SELECT);
		Game.press(Game.DOWN);
		Game.press(Game.SELECT);
		Game.waitPlaying();
		assertEquals(1, cGameResources.currentLevel);
		assertEquals(1, cRecord.m_Difficulty);
		// HISCORE takes the chosen level's saved best.
		assertEquals(4321, cGameResources.HISCORE);
	}
}
