package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Job: playing level 1: running, speed, aim, shooting a bodyguard, a pickup, the end of the path
public class PlayTest
{
	@Test
	public void runAimShootAndFinish() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, false);
		Game.startCarnage(0);
		final cGameObject player = cGameEngine.playerobj;
		final cGameObject guard = Game.find(2);
		final int startY = player.m_iYpos;

		// the aim turns while left or right is held, fire turns it round
		assertEquals(90, cGameEngine.player_AimAngleC);
		Game.hold(Game.LEFT, 3);
		assertTrue(cGameEngine.player_AimAngleC > 90);
		Game.hold(Game.RIGHT, 6);
		assertTrue(cGameEngine.player_AimAngleC < 90);
		int aim = cGameEngine.player_AimAngleC;
		// FIRE turns the aim round by 180; the second FIRE turns it back.
		Game.press(Game.FIRE);
		assertEquals(aim + 180, cGameEngine.player_AimAngleC);
		Game.press(Game.FIRE);
		Game.hold(Game.LEFT, 3);
		// Steps right one frame at a time; the check after it shows a single step stays within 10
		// of 90.
		while (cGameEngine.player_AimAngleC > 90)
			Game.hold(Game.RIGHT, 1);
		assertTrue(cGameEngine.player_AimAngleC > 80);
		// Aiming alone must not move the player.
		assertEquals(player.m_iYpos, startY);

		// up runs, up again runs faster, down slows
		Game.press(Game.UP);
		// m_iCount is the run speed step: 1 after one UP, 2 after two, back to 1 after DOWN.
		assertEquals(1, player.m_iCount);
		Game.press(Game.UP);
		assertEquals(2, player.m_iCount);
		Game.press(Game.DOWN);
		assertEquals(1, player.m_iCount);
		// Running up the path lowers y; 24 is one tile.
		Game.waitFor("the player to run up its path", new Game.Condition() { public boolean holds() { return player.m_iYpos < startY - 24; } });
		Game.press(Game.UP);

		// the first bodyguard comes inside the arc: shot, it falls; the score and the combo rise
		Game.waitFor("the bodyguard to fall", new Game.Condition() { public boolean holds() { return (guard.m_iFlags & 0x20000) != 0; } });
		assertTrue("shot ahead of the player", guard.m_iYpos < player.m_iYpos);
		assertTrue(cGameResources.GAMESCORE > 0);
		assertTrue(cGameEngine.player_MultiplierCount > 0);

		// the weapon pickup gives the machine gun and its bullets
		Game.waitFor("the machine gun", new Game.Condition() { public boolean holds() { return cGameEngine.player_Weapon == 1; } });
		assertTrue(cGameEngine.player_Bullets > 1);

		// the end of the path completes the level
		Game.waitMenu(99);
		// exit_type 1 is the end of the path.
		assertEquals(1, Game.canvas().m_Game.exit_type);
		assertTrue(cGameResources.GAMESCORE > 0);
	}
}
