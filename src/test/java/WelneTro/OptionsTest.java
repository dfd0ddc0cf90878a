/*
 * Starts with the sound on and opens menu state 13 from the third main-menu option. It turns the
 * sound off and on again, seeds some saved progress, then checks that the clear-data confirmation
 * first backs out and then wipes the seeded record fields.
 */
package WelneTro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Job: options: sound on and off; clearing the saved data with its confirmation and the wait
public class OptionsTest
{
	@Test
	public void soundAndClearingTheSavedData() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, true);
		assertEquals(3, cGameResources.m_soundVolume);
		Game.press(Game.DOWN);
		Game.press(Game.DOWN);
		Game.press(Game.SELECT);
		Game.waitMenu(13);

		// SELECT and FIRE both toggle the first option, so the volume goes from 3 to 0 and back to
		// 3.
		Game.press(Game.SELECT);
		assertEquals(0, cGameResources.m_soundVolume);
		Game.press(Game.FIRE);
		assertEquals(3, cGameResources.m_soundVolume);

		// some progress to clear, as a saved game would hold
		cRecord.BANK = 500;
		cRecord.unlocked_carnage_levels = 7;
		cRecord.carnage_scores[1] = 900;
		cRecord.bGameSaveExists = 1;

		Game.press(Game.DOWN);
		Game.press(Game.SELECT);
		assertEquals(1, Game.menu("bConfirmNewGame"));
		Game.press(Game.BACK);
		assertEquals(0, Game.menu("bConfirmNewGame"));
		// BANK still at 500 shows that refusing the confirmation cleared nothing.
		assertEquals(500, cRecord.BANK);

		Game.press(Game.SELECT);
		Game.press(Game.SELECT);
		// The clear takes several frames, so the checks wait for the flag to drop; unlocked
		// carnage levels return to 1, not 0.
		Game.waitFor("the saved data to be cleared", new Game.Condition() { public boolean holds() throws Exception { return Game.menu("bConfirmNewGame") == 0; } });
		assertEquals(0, cRecord.BANK);
		assertEquals(1, cRecord.unlocked_carnage_levels);
		assertEquals(0, cRecord.carnage_scores[1]);
		assertEquals(0, cRecord.bGameSaveExists);
		assertEquals(0, cGameResources.m_iClearRMSState);

		Game.press(Game.BACK);
		Game.waitMenu(4);
	}
}
