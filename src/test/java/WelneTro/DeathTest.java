package WelneTro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Job: a player shot until its health is gone falls, and the results say the level failed
public class DeathTest
{
	@Test
	public void shotUntilDeadTheLevelFails() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, false);
		cRecord.unlocked_carnage_levels = 0x1F;	// as a saved game that reached level 5 holds
		Game.startCarnage(4);
		final cGameObject player = cGameEngine.playerobj;

		// aim backwards and run: the trigger spawn stops the player until it kills, and it never does
		Game.press(Game.FIRE);
		Game.press(Game.UP);
		// Health below 8 counts as the first hit.
		Game.waitFor("the player to be hit", new Game.Condition() { public boolean holds() { return player.m_iHealth < 8; } }, 40000);
		Game.waitFor("the player to fall", new Game.Condition() { public boolean holds() { return (player.m_iFlags & 0x20000) != 0; } }, 60000);
		// Falling swaps the player to the death sprite.
		assertEquals(Game.canvas().m_res.m_playerspr_death, player.m_MainSprite);
		Game.waitMenu(99);
		assertEquals(2, Game.canvas().m_Game.exit_type);
		// Exit type 2 marks a failed level; the level's best stays 0.
		assertEquals(0, cRecord.carnage_scores[4]);
	}
}
