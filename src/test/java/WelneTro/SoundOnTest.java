package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.microedition.media.Player;

import org.junit.Test;

// Job: yes at the sound prompt turns the sound on, the logos pass by themselves,
// the menu music and then a level's effects reach the player (through stubs/alsa-null.conf where there is no sound card)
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
		// The yes answer leaves the volume at 3.
		assertEquals(3, cGameResources.m_soundVolume);
		// No key is pressed here, so the logos must pass on their own within 15 seconds.
		Game.waitFor("the title after the logos", new Game.Condition() { public boolean holds() throws Exception { return Game.menuState() == 3; } }, 15000);

		// the menu music: sound 0 made into a WAV player
		Game.waitFor("the menu music", new Game.Condition() { public boolean holds() throws Exception { return sound() == 0; } });
		assertWavPlayer();

		// in level 1 the effects: shots, falls, the end of the path
		Game.press(Game.SELECT);
		Game.waitMenu(4);
		Game.startCarnage(0);
		Game.press(Game.UP);
		Game.press(Game.UP);
		// Any of sounds 1 to 5 counts as a level effect, since it is not known which comes first.
		Game.waitFor("an effect", new Game.Condition() { public boolean holds() throws Exception { int id = sound(); return id >= 1 && id <= 5; } }, 40000);
		assertWavPlayer();
	}

	static int sound() throws Exception
	{
		// The id of the sound the audio manager holds as current.
		return ((Integer) Game.get(cGameResources.m_audioManager, "_mCurrentSound")).intValue();
	}

	// the current player is a WAV player whose bytes opened a clip on the sound device
	static void assertWavPlayer() throws Exception
	{
		Player player = (Player) Game.get(cGameResources.m_audioManager, "_mPlayer");
		assertEquals("audio/x-wav", player.getContentType());
		// A clip that is not null shows the bytes were opened on the sound device, not just
		// wrapped in a player.
		assertNotNull("a clip opened from the sound's bytes", Game.get(player, "clip"));
	}
}
