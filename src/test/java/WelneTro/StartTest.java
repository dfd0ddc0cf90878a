package WelneTro;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import Coral.crlCanvas;

// Job: the language list at 240x320; the choice loads the game in that language
public class StartTest
{
	@Test
	public void languageListLoadsTheChosenLanguage() throws Exception
	{
		Game.start((String) null);
		assertEquals(240, crlCanvas._mWidth);
		assertEquals(320, crlCanvas._mHeight);
		assertEquals(0, cGameResources.language);

		// UP from the first language wraps round to the last, 4.
		Game.press(Game.UP);
		assertEquals(4, cGameResources.language);
		// DOWN wraps back to 0, and 8 steps down like DOWN, to 1.
		Game.press(Game.DOWN);
		Game.press(Canvas.KEY_NUM8);
		assertEquals(1, cGameResources.language);
		// Moving through the list never leaves canvas state 0; only FIRE does.
		assertEquals(0, Game.canvasState());

		Game.press(Game.FIRE);
		Game.waitMenu(1);
		assertEquals("Jouer", cGameResources.mLocaleText[6]);
		assertEquals("Carri\u00e8re", cGameResources.mLocaleText[13]);
		// the file's last line has no newline after it
		assertEquals("Plus de jeux", cGameResources.mLocaleText[116]);
	}
}
