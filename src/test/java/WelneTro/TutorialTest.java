package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Job: the tutorial: a trigger stops the player with its message, the next key lets it go on
public class TutorialTest
{
	@Test
	public void triggersStopThePlayerWithTheirMessages() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, false);
		Game.toTutorialOffer();
		Game.press(Game.UP);
		Game.press(Game.SELECT);
		Game.waitPlaying();
		final cGameEngine game = Game.canvas().m_Game;
		final cGameObject player = cGameEngine.playerobj;
		// UP then SELECT at the offer turns the tutorial on.
		assertEquals(1, cGameResources.m_bTUTORIAL);

		// the welcome message holds the player until a key
		assertEquals(1, game.m_bDisplayCommentator);
		// While the message shows, UP does not start the player: the count stays 0.
		Game.press(Game.UP);
		assertEquals(0, player.m_iCount);
		Game.press(Game.SELECT);
		assertEquals(0, game.m_bDisplayCommentator);
		Game.press(Game.UP);
		final int startY = player.m_iYpos;

		// the second trigger: its message freezes the player; the key lets it run on
		Game.waitFor("the second message", new Game.Condition() { public boolean holds() { return game.m_bDisplayCommentator == 1; } });
		assertTrue(cGameResources.commentatorText[0].startsWith("Press UP again"));
		int y = player.m_iYpos;
		// Running moves the player toward a smaller y.
		assertTrue(y < startY);
		Game.waitFrames(10);
		// Ten frames pass with the message up and the player does not move.
		assertEquals(y, player.m_iYpos);
		Game.press(Game.SELECT);
		// Being 100 past the start shows the player ran on past the second trigger.
		Game.waitFor("the player to run on", new Game.Condition() { public boolean holds() { return player.m_iYpos < startY - 100; } });

		// the bodyguard trigger stops the player until the bodyguard it shows is shot
		for (int i = 0; i < 2; i++)
		{
			Game.waitFor("the next message", new Game.Condition() { public boolean holds() { return game.m_bDisplayCommentator == 1; } });
			// The two messages before the bodyguard are each let go with SELECT.
			Game.press(Game.SELECT);
		}
		Game.waitFor("the bodyguard message", new Game.Condition() { public boolean holds() { return game.m_bDisplayCommentator == 1; } });
		assertEquals(1, cGameEngine.m_bTutorialStopPlayer);
		// The bodyguard message is locale text 94, and only its first ten characters are compared.
		assertEquals(cGameResources.mLocaleText[94].substring(0, 10), cGameResources.commentatorText[0].substring(0, 10));
		Game.press(Game.SELECT);
		// No key is pressed after SELECT, so the shot and the release come from the game alone.
		Game.waitFor("the bodyguard to be shot and the player let go", new Game.Condition() { public boolean holds() { return cGameEngine.m_bTutorialStopPlayer == 0; } });
		final int stopY = player.m_iYpos;
		Game.waitFor("the player to run on", new Game.Condition() { public boolean holds() { return player.m_iYpos < stopY - 24; } });
	}
}
