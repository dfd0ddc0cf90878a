package WelneTro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Job: career: continue into banking (all, 50 %, 25 %, cancel), a new game after its confirmation,
// level select with the difficulty, and level 1 starting
public class CareerTest
{
	@Test
	public void bankingNewGameDifficultyAndLevelOne() throws Exception
	{
		Game.start((String) null);
		// a career under way with money at risk, as the saved data holds it
		cRecord.bGameSaveExists = 1;
		cRecord.RISK = 1000;
		cRecord.BANK = 200;
		cRecord.unlocked_career_levels = 0x3;
		Game.toMainMenu(0, false);
		Game.press(Game.SELECT);
		Game.waitMenu(5);
		Game.press(Game.SELECT);
		Game.waitMenu(6);
		assertEquals(1, Game.menu("career_continue_option"));

		// continue: the money at risk is banked first
		Game.press(Game.SELECT);
		Game.waitMenu(9);
		assertEquals(1, cGameResources.currentLevel);
		Game.press(Game.DOWN);
		Game.press(Game.DOWN);
		// 50 % of the 1000 at risk moves 500: 700 banked, 500 at risk.
		Game.press(Game.SELECT);
		assertEquals(700, cRecord.BANK);
		assertEquals(500, cRecord.RISK);
		Game.press(Game.DOWN);
		// 25 % of the remaining 500 moves 125: 825 banked, 375 at risk.
		Game.press(Game.SELECT);
		assertEquals(825, cRecord.BANK);
		assertEquals(375, cRecord.RISK);
		Game.press(Game.DOWN);
		// Cancel puts back the amounts from entering the banking screen.
		Game.press(Game.SELECT);
		assertEquals(200, cRecord.BANK);
		assertEquals(1000, cRecord.RISK);
		Game.press(Game.UP);
		Game.press(Game.UP);
		Game.press(Game.UP);
		// All: 200 + 1000 banked, nothing at risk.
		Game.press(Game.SELECT);
		assertEquals(1200, cRecord.BANK);
		assertEquals(0, cRecord.RISK);
		Game.press(Game.UP);
		Game.press(Game.SELECT);
		Game.waitMenu(8);

		// back to the career screen: a new game asks first, then starts from level 1
		Game.press(Game.BACK);
		Game.waitMenu(6);
		Game.press(Game.UP);
		Game.press(Game.SELECT);
		assertEquals(1, Game.menu("bConfirmNewGame"));
		Game.press(Game.BACK);
		// Back on the confirmation changes nothing saved; the bank is still 1200.
		assertEquals(0, Game.menu("bConfirmNewGame"));
		assertEquals(1200, cRecord.BANK);
		Game.press(Game.SELECT);
		Game.press(Game.SELECT);
		Game.waitMenu(8);
		// The new game goes through resetCareerMode: no money, only level 1 open.
		assertEquals(0, cRecord.BANK);
		assertEquals(1, cRecord.unlocked_career_levels);
		assertEquals(0, cGameResources.currentLevel);

		// the difficulty, then the tutorial offer (no), then level 1
		Game.press(Game.SELECT);
		assertEquals(1, Game.menu("m_bSelectDifficulty"));
		// The difficulty starts at 1; up lowers it to 0.
		assertEquals(1, cRecord.m_Difficulty);
		Game.press(Game.UP);
		assertEquals(0, cRecord.m_Difficulty);
		Game.press(Game.SELECT);
		Game.waitMenu(14);
		Game.press(Game.SELECT);
		Game.waitPlaying();
		assertEquals(0, cGameResources.currentLevel);
		assertEquals(0, cGameResources.GAMEMODE);
		assertEquals(0, cGameResources.m_bTUTORIAL);
	}
}
