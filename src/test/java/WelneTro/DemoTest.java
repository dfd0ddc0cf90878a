/*
 * Starts the MIDlet with JAD properties that turn on demo mode and upsell, then walks the
 * demo-only screens. These are the more-games page reached from the main menu, the demo intro
 * before play, and the demo end screen the first level leads to. Back returns each of them to the
 * main menu.
 */
package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

// Job: the demo build: more games, the demo intro, one level, the demo end screen
public class DemoTest
{
	@Test
	public void demoAndMoreGames() throws Exception
	{
		// Game.start takes the JAD by path, so the properties go into a temporary file, which
		// deleteOnExit removes when the JVM ends.
		File jad = File.createTempFile("demo", ".jad");
		jad.deleteOnExit();
		FileWriter w = new FileWriter(jad);
		w.write("MIDlet-Name: The Club Demo\nMIDlet-Version: 1.0.0\nMIDlet-Vendor: ACME GAMES\nms-demoMode: 1\nms-upsell: 1\n");
		w.close();
		Game.start(jad.getPath());
		assertEquals("1", cCanvas._ms_demoMode);
		Game.toMainMenu(0, false);

		Game.press(Game.DOWN);
		Game.press(Game.SELECT);
		Game.waitMenu(15);
		assertTrue(cGameResources.gmgText[0].startsWith("Looking for more"));
		Game.press(Game.BACK);
		Game.waitMenu(4);

		Game.press(Game.SELECT);
		Game.waitMenu(16);
		assertTrue(cGameResources.demoIntroText[0].startsWith("Welcome to the demo"));
		Game.press(Game.SELECT);
		Game.waitPlaying();
		assertEquals(0, cGameResources.currentLevel);
		assertEquals(1, cGameResources.GAMEMODE);

		// Two up presses run the level, and in demo mode it ends on menu state 17, not the
		// results.
		Game.press(Game.UP);
		Game.press(Game.UP);
		Game.waitMenu(17);
		assertTrue(cGameResources.demoEndText[0].startsWith("The demo is over"));
		Game.press(Game.BACK);
		Game.waitMenu(4);
	}
}
