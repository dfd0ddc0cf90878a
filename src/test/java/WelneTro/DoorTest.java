package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Job: level 3: each machine-gun shot costs one bullet; the door shows as the player comes and opens as it passes
public class DoorTest
{
	@Test
	public void oneBulletAShotAndTheDoorShowsAndOpens() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, false);
		cRecord.unlocked_carnage_levels = 0x7;	// as a saved game that reached level 3 holds
		Game.startCarnage(2);
		final cGameObject player = cGameEngine.playerobj;
		final cGameObject door = Game.find(24);

		// two bodyguards straight ahead, the far one first: the machine gun shoots the near one
		cCanvas cnvs = Game.canvas();
		// Both guards stand at the player's x, 40 and 80 above, with the far one added first, so
		// list order cannot choose the target.
		cGameObject near = new cGameObject(cnvs, cnvs.m_res, (byte) 2, player.m_iXpos, player.m_iYpos - 40, (byte) 0, (byte) 0, 2000, 70, 99, 0);
		cGameObject far = new cGameObject(cnvs, cnvs.m_res, (byte) 2, player.m_iXpos, player.m_iYpos - 80, (byte) 0, (byte) 0, 2000, 70, 99, 0);
		cGameEngine.player_Weapon = 1;
		cGameEngine.player_Bullets = 12;
		cObjectHandler.m_GameObjs.add(far);
		cObjectHandler.m_GameObjs.add(near);
		Game.waitFor("a shot", new Game.Condition() { public boolean holds() { return cGameEngine.player_Bullets < 12; } });
		// A shot costs exactly one of the 12 bullets.
		assertEquals(11, cGameEngine.player_Bullets);
		assertTrue((near.m_iFlags & 0x10000) != 0);

		// the door is drawn once on screen
		Game.press(Game.UP);
		Game.waitFor("the door to be drawn", new Game.Condition() { public boolean holds() { return (door.m_iFlags & 0x80000) != 0; } }, 40000);
		// The door is seen on screen before it opens.
		Game.waitFor("the door to open", new Game.Condition() { public boolean holds() { return door.m_iState == 2; } }, 40000);
	}
}
