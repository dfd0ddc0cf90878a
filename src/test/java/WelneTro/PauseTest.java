package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Job: the right soft key pauses and select resumes; right soft key and yes leave for the menu
public class PauseTest
{
	@Test
	public void pauseResumeAndQuitToTheMenu() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, false);
		Game.startCarnage(0);
		final cGameObject player = cGameEngine.playerobj;
		// The player is set running, so a position that holds still proves the pause.
		Game.press(Game.UP);
		Game.waitFrames(5);

		Game.press(Game.BACK);
		assertTrue(cCanvas.m_bGamePaused);
		int y = player.m_iYpos;
		// Ten frames (750 ms) would move a running player.
		Game.waitFrames(10);
		assertEquals("nothing moves while paused", y, player.m_iYpos);

		Game.press(Game.SELECT);
		assertFalse(cCanvas.m_bGamePaused);
		// Only running on after the resume takes the player below y 1700.
		Game.waitFor("the player to run on", new Game.Condition() { public boolean holds() { return player.m_iYpos < 1700; } });

		// pause, right soft key: are you sure? yes leaves for the main menu
		Game.press(Game.BACK);
		Game.press(Game.BACK);
		assertTrue(cCanvas.m_bQuitToMenuConformation);
		Game.press(Game.SELECT);
		Game.waitMenu(4);
		assertFalse(cCanvas.m_bGamePaused);
	}
}
