package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

// Job: loading with the bar moving, the sound prompt, the logos and the title, to the main menu
public class LoadingTest
{
	@Test
	public void fromLoadingToTheMainMenu() throws Exception
	{
		Game.start((String) null);
		// Picks language 0 without the shared walk, so each step can be checked.
		Game.press(Game.SELECT);
		Game.waitMenu(1);
		assertNotNull(cGameResources.m_MenuFont);
		assertEquals("Main menu", cGameResources.mLocaleText[5]);

		// no: the sound stays off; the rest loads with the bar moving
		Game.press(Game.BACK);
		// State 2 is the loading screen; wait until the bar has moved off 0.
		Game.waitFor("the loading bar to move", new Game.Condition() { public boolean holds() throws Exception { return Game.canvasState() == 2 && cLoadingBar.m_iCurrentLoadPos > 0; } });
		Game.waitMenu(2);
		assertEquals(0, cGameResources.m_soundVolume);

		// three logos, each a key (or three seconds) away, then the title
		assertEquals(0, Game.menu("splash_cnt"));
		// The pixel at (120, 160), the middle of the screen. The first logo takes time to appear,
		// so wait for its colour.
		Game.waitFor("the first logo to be uncovered", new Game.Condition() { public boolean holds() throws Exception { return (Game.screen()[160 * 240 + 120] & 0xFFFFFF) == 0x143CC8; } });
		Game.press(Game.FIRE);
		assertEquals(1, Game.menu("splash_cnt"));
		assertEquals(0xC82828, Game.screen()[160 * 240 + 120] & 0xFFFFFF);
		Game.press(Game.FIRE);
		assertEquals(0x288C5A, Game.screen()[160 * 240 + 120] & 0xFFFFFF);
		// The third logo is not skipped; it times out on its own into the title.
		Game.waitMenu(3);
		Game.press(Game.SELECT);
		Game.waitMenu(4);
	}
}
