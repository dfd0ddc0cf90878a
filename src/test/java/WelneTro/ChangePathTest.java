package WelneTro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Job: the left soft key at a change-path sign sends the player down the other path
public class ChangePathTest
{
	@Test
	public void leftSoftKeyTakesTheOtherPath() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, false);
		cRecord.unlocked_carnage_levels = 0xFF;	// as a saved game that reached level 8 holds
		Game.startCarnage(7);
		final cGameObject player = cGameEngine.playerobj;
		// The sign's m_iHealth holds the path it leads to; here that is the next path ID.
		final int firstPath = player.m_iPathID;

		Game.press(Game.UP);
		Game.waitFor("the change-path sign", new Game.Condition() { public boolean holds() { return cGameEngine.changePathObj != null && cGameEngine.changePathObj.m_iState == 1; } });
		final cGameObject sign = cGameEngine.changePathObj;
		// Select acts only once the sign has reached state 1.
		Game.press(Game.SELECT);
		assertEquals(3, sign.m_iState);
		Game.waitFor("the other path", new Game.Condition() { public boolean holds() { return player.m_iPathID == sign.m_iHealth; } });
		assertEquals(firstPath + 1, player.m_iPathID);
		Game.waitMenu(99);
		// Exit type 1 marks a level finished; DeathTest expects 2 for a failed one.
		assertEquals(1, Game.canvas().m_Game.exit_type);
	}
}
