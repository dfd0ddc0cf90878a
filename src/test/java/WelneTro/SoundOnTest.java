package WelneTro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Job: yes at the sound prompt turns the sound on, and the logos pass by themselves
public class SoundOnTest
{
	@Test
	public void yesTurnsTheSoundOn() throws Exception
	{
		Game.start((String) null);
		Game.press(Game.SELECT);
		Game.waitMenu(1);
		Game.press(Game.SELECT);
		Game.waitMenu(2);
		assertEquals(3, cGameResources.m_soundVolume);
		Game.waitFor("the title after the logos", new Game.Condition() { public boolean holds() throws Exception { return Game.menuState() == 3; } }, 15000);
	}
}
