/*
 * Opens the game mode screen from the main menu and checks that left and right toggle the
 * selection between 0 and 1 in both directions, swapping the instruction heading with it. It also
 * checks that back returns to the main menu with its first entry selected.
 */
package WelneTro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Job: the game mode screen switches career and carnage with their instructions; back returns
public class GameModeTest
{
	@Test
	public void leftRightSwitchModesAndBackReturns() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, false);
		Game.press(Game.SELECT);
		Game.waitMenu(5);
		assertEquals(0, Game.menu("gamemode_selected_option"));
		assertEquals("CAREER MODE", cGameResources.instructionsText[0]);

		Game.press(Game.RIGHT);
		assertEquals(1, Game.menu("gamemode_selected_option"));
		assertEquals("CARNAGE MODE", cGameResources.instructionsText[0]);
		// With only two modes, right from 1 wraps to 0, and left wraps back to 1.
		Game.press(Game.RIGHT);
		assertEquals(0, Game.menu("gamemode_selected_option"));
		Game.press(Game.LEFT);
		assertEquals(1, Game.menu("gamemode_selected_option"));

		Game.press(Game.BACK);
		Game.waitMenu(4);
		assertEquals(0, Game.menu("mainmenu_selected_option"));
	}
}
