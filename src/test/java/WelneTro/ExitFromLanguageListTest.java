package WelneTro;

import org.junit.Test;

// Job: the right soft key on the language list ends the MIDlet
public class ExitFromLanguageListTest
{
	@Test
	public void rightSoftKeyEndsTheMidlet() throws Exception
	{
		Game.start((String) null);
		// The language list is the first screen after start, so no navigation comes before the
		// key.
		Game.press(Game.BACK);
		Game.waitFor("the MIDlet to end", new Game.Condition() { public boolean holds() { return Game.ended(); } });
	}
}
