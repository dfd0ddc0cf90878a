package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

// Job: moving through the main menu; exit asks to confirm, no stays, yes ends the MIDlet and saves
public class MainMenuTest
{
	@Test
	public void exitAsksThenEndsAndSaves() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, false);

		assertEquals(0, Game.menu("mainmenu_selected_option"));
		Game.press(Game.UP);
		// UP from the first entry wraps to 5, the last of six.
		assertEquals(5, Game.menu("mainmenu_selected_option"));
		Game.press(Game.DOWN);
		Game.press(Game.DOWN);
		assertEquals(1, Game.menu("mainmenu_selected_option"));
		// Back from 1 to 5, the exit entry.
		Game.press(Game.UP);
		Game.press(Game.UP);

		// Exit: are you sure? No stays in the menu
		Game.press(Game.SELECT);
		assertTrue((Boolean) Game.get(cMainMenu.class, "bDisplayQuitConformation"));
		Game.press(Game.BACK);
		assertFalse((Boolean) Game.get(cMainMenu.class, "bDisplayQuitConformation"));
		assertFalse(Game.ended());
		assertEquals(4, Game.menuState());

		// Yes ends the MIDlet, after writing the saved data
		Game.press(Game.SELECT);
		Game.press(Game.FIRE);
		Game.waitFor("the MIDlet to end", new Game.Condition() { public boolean holds() { return Game.ended(); } });
		// Only the file on the emulator's record store proves the save; it holds exactly one
		// record.
		RecordStore store = RecordStore.openRecordStore("WelneTro", false);
		assertEquals(1, store.getNumRecords());
		store.closeRecordStore();
	}
}
