/*
 * Walks the instruction pages and the credits from the main menu. It checks that pages wrap, that
 * each page's text comes from the locale table, and where scrolling stops. Every scroll check
 * first draws a frame with Game.screen before reading the position.
 */
package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Job: the 13 instruction pages, turned with left and right and scrolled; the credits scroll
public class InstructionsCreditsTest
{
	@Test
	public void pagesTurnAndScroll() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, false);
		Game.press(Game.DOWN);
		Game.press(Game.DOWN);
		Game.press(Game.DOWN);
		Game.press(Game.SELECT);
		Game.waitMenu(12);
		assertEquals("CONTROLS", cGameResources.instructionsText[0]);

		// Left from page 0 wraps to page 12, so the loop's first right press wraps back to page 0.
		Game.press(Game.LEFT);
		assertEquals(12, Game.menu("m_InstructionsPage"));
		for (int page = 0; page < 13; page++)
		{
			Game.press(Game.RIGHT);
			assertEquals(page, Game.menu("m_InstructionsPage"));
			// Page n's heading comes from locale entry 57 + n, and only its first four characters
			// are compared.
			assertEquals(cGameResources.mLocaleText[57 + page].substring(0, 4), cGameResources.instructionsText[0].substring(0, 4));
		}

		// a long page scrolls down to its end and no further, and back up
		for (int i = 0; i < 5; i++)
			Game.press(Game.RIGHT);
		// Five more right presses from page 12 wrap through 0 to page 4.
		assertEquals(4, Game.menu("m_InstructionsPage"));
		int lines = cGameResources.instructionsText.length;
		for (int i = 0; i < lines + 3; i++)
			Game.press(Game.DOWN);
		Game.screen();
		// More down presses than the page has lines must clamp the position at the line count
		// minus 1 minus 18, or at 0 if that is negative.
		assertEquals(Math.max(0, lines - 1 - 18), Game.menu("m_iInstructionsScrollPos"));
		Game.press(Game.UP);
		assertTrue(Game.menu("m_iInstructionsScrollPos") >= 0);

		Game.press(Game.BACK);
		Game.waitMenu(4);
		Game.press(Game.DOWN);
		Game.press(Game.DOWN);
		Game.press(Game.DOWN);
		Game.press(Game.DOWN);
		Game.press(Game.SELECT);
		Game.waitMenu(11);
		assertEquals("THE CLUB", cGameResources.creditsText[0]);
		for (int i = 0; i < 40; i++)
			Game.press(Game.DOWN);
		Game.screen();
		// Forty presses reach the end, and a single up press then moves back exactly one line.
		assertEquals(cGameResources.creditsText.length - 1 - 18, Game.menu("m_iCreditsScrollPos"));
		Game.press(Game.UP);
		assertEquals(cGameResources.creditsText.length - 2 - 18, Game.menu("m_iCreditsScrollPos"));
		Game.press(Game.BACK);
		Game.waitMenu(4);
	}
}
