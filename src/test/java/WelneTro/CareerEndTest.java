package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Job: the end of a career level: the track-back with its commentary and video controls,
// then the results with risk and bank, and the next level open; leaving a later track-back
public class CareerEndTest
{
	@Test
	public void trackBackResultsAndTheNextLevel() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, false);
		Game.toTutorialOffer();
		Game.press(Game.SELECT);
		Game.waitPlaying();
		final cGameEngine game = Game.canvas().m_Game;
		final cGameObject player = cGameEngine.playerobj;
		Game.press(Game.UP);
		Game.press(Game.UP);

		// the track-back starts with the commentary
		Game.waitFor("the track-back", new Game.Condition() { public boolean holds() { return cGameResources.bTRACKBACK_STARTED; } }, 40000);
		assertEquals(1, game.m_bDisplayCommentator);
		assertTrue(cGameResources.commentatorText[0].startsWith("What a run!"));
		// No score is counted yet when the track-back starts; points come from the replay.
		assertEquals(0, cGameResources.GAMESCORE);
		Game.press(Game.SELECT);
		assertEquals(0, game.m_bDisplayCommentator);
		assertEquals(1, game.m_bVideoPlaying);

		// pause, rewind, play, stop
		Game.press(Game.SELECT);
		assertEquals(0, game.m_bVideoPlaying);
		int wp = player.m_iWaypointID;
		Game.press(Game.LEFT);
		Game.press(Game.LEFT);
		Game.press(Game.SELECT);
		// Two lefts rewind one waypoint, never below 0, and the score does not count while
		// rewound.
		assertEquals(Math.max(0, wp - 1), player.m_iWaypointID);
		assertEquals(false, game.m_bSCORING_ACTIVE);
		Game.press(Game.RIGHT);
		Game.press(Game.SELECT);
		assertEquals(1, game.m_bVideoPlaying);
		Game.waitFor("the replay to score", new Game.Condition() { public boolean holds() { return cGameResources.GAMESCORE > 0; } });
		Game.press(Game.RIGHT);
		Game.press(Game.RIGHT);
		Game.press(Game.SELECT);

		// the results: the level's score is at risk, the next level open
		Game.waitMenu(99);
		Game.waitFrames(2);
		// By the time the results show, the displayed score has caught up with the real one.
		assertEquals(cGameResources.REALGAMESCORE, cGameResources.GAMESCORE);
		assertTrue(cRecord.RISK > 0);
		// Bits 0 and 1 both set: level 1 and the next one are open.
		assertEquals(0x3, cRecord.unlocked_career_levels & 0x3);
		Game.press(Game.SELECT);
		Game.waitMenu(9);
		assertEquals(1, cRecord.bGameSaveExists);
		assertEquals(1, cGameResources.currentLevel);

		// level 2: leaving during its track-back takes back only what this replay added
		int risk = cRecord.RISK;
		Game.press(Game.SELECT);
		Game.waitMenu(8);
		Game.press(Game.SELECT);
		Game.waitPlaying();
		Game.press(Game.UP);
		Game.press(Game.UP);
		Game.waitFor("level 2's track-back", new Game.Condition() { public boolean holds() { return cGameResources.bTRACKBACK_STARTED; } }, 40000);
		Game.press(Game.BACK);
		Game.press(Game.BACK);
		Game.press(Game.SELECT);
		Game.waitMenu(4);
		assertEquals(risk, cRecord.RISK);
	}
}
