package WelneTro;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import Coral.crlCanvas;

// Starts the real MIDlet in MicroEmulator's headless device and plays it as a player would
public class Game
{
	/**
	 * Key codes handed straight to keyPressed and keyReleased; every menu walk below depends on
	 * the game reading each code as the key its name gives.
	 */
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SELECT = -6, BACK = -7;

	/**
	 * A check that waitFor polls. Throwing counts as "not yet", so a check may touch a canvas or
	 * field that is not there yet.
	 */
	public interface Condition
	{
		boolean holds() throws Exception;
	}

	// Starts WelneTro_2 at 240x320, with JAD properties if a file is given
	public static void start(String jad) throws Exception
	{
		// A null file adds no options, so the emulator runs without JAD properties.
		start(jad == null ? new String[0] : new String[] {"--propertiesjad", jad});
	}

	public static void start(String[] options) throws Exception
	{
		// There are five fixed arguments around the options. With two options, args has 7 entries
		// and the MIDlet class lands at index 6.
		String[] args = new String[options.length + 5];
		// The tests read and set the game's static fields directly, so the game must run from the
		// same classes the tests see.
		args[0] = "--usesystemclassloader";
		System.arraycopy(options, 0, args, 1, options.length);
		args[options.length + 1] = "--resizableDevice";
		args[options.length + 2] = "240";
		args[options.length + 3] = "320";
		args[options.length + 4] = "WelneTro.WelneTro_2";
		Headless.main(args);
		// Returns only once the canvas shows the language list (state 0) and the saved record is
		// loaded, so tests may overwrite cRecord from here on.
		waitFor("the language list", new Condition() { public boolean holds() throws Exception { return canvas() != null && canvasState() == 0 && cGameResources.m_RMSRECORD != null; } });
		// Three frames (225 ms) more, so the first keys reach a list that is already drawn.
		waitFrames(3);
	}

	public static cCanvas canvas()
	{
		// Null once the MIDlet has ended, or while something other than cCanvas is on screen.
		Object midlet = MIDletBridge.getCurrentMIDlet();
		if (!(midlet instanceof WelneTro_2)) return null;
		Object current = Display.getDisplay((WelneTro_2) midlet).getCurrent();
		return current instanceof cCanvas ? (cCanvas) current : null;
	}

	public static Object get(Object owner, String name) throws Exception
	{
		// A Class as owner means a static field, read with a null instance.
		Class c = owner instanceof Class ? (Class) owner : owner.getClass();
		// getDeclaredField finds only fields declared on that exact class, not inherited ones.
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner instanceof Class ? null : owner);
	}

	public static int canvasState() throws Exception
	{
		// Throws when there is no canvas yet; inside waitFor that just means try again.
		return ((Byte) get(canvas(), "m_cCanvasState")).intValue();
	}

	public static int menuState() throws Exception
	{
		return menu("state");
	}

	// A number the menus keep, such as the selected entry
	public static int menu(String name) throws Exception
	{
		// Cast to Number, so byte, short and int fields all read the same way.
		return ((Number) get(cMainMenu.class, name)).intValue();
	}

	public static boolean ended()
	{
		return !(MIDletBridge.getCurrentMIDlet() instanceof WelneTro_2);
	}

	// Presses and releases a key
	public static void press(int key) throws Exception
	{
		// There is no gap between press and release; the two frames after it give the game time to
		// act on the key.
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
		waitFrames(2);
	}

	public static void hold(int key, int frames) throws Exception
	{
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
		waitFrames(frames);
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
		waitFrames(2);
	}

	public static void waitFrames(int frames) throws InterruptedException
	{
		// One frame is taken as 75 ms, so waitFrames(2) sleeps 150 ms.
		Thread.sleep(frames * 75L);
	}

	public static void waitFor(String what, Condition c) throws Exception
	{
		// Default limit of 20 seconds.
		waitFor(what, c, 20000);
	}

	public static void waitFor(String what, Condition c, long ms) throws Exception
	{
		long end = System.currentTimeMillis() + ms;
		// The last exception goes into the timeout message, so a check that kept failing shows
		// why.
		Exception last = null;
		while (System.currentTimeMillis() < end)
		{
			try
			{
				if (c.holds()) return;
			}
			catch (Exception e)
			{
				last = e;
			}
			// Polls every 20 ms until the deadline.
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what + (last != null ? ": " + last : ""));
	}

	public static void waitMenu(final int state) throws Exception
	{
		// Canvas state 4 is the one the menus run in; the menu state alone can be left over from
		// earlier.
		waitFor("menu state " + state, new Condition() { public boolean holds() throws Exception { return canvasState() == 4 && menuState() == state; } });
	}

	// From the language list to the main menu: language, sound on or off, logos, title
	public static void toMainMenu(int language, boolean sound) throws Exception
	{
		// Languages are picked by their position from the top of the list.
		for (int i = 0; i < language; i++)
			press(DOWN);
		press(SELECT);
		waitMenu(1);
		// SELECT answers yes to sound, BACK answers no.
		press(sound ? SELECT : BACK);
		waitMenu(2);
		// One FIRE for each of the three logos.
		press(FIRE);
		press(FIRE);
		press(FIRE);
		waitMenu(3);
		press(SELECT);
		waitMenu(4);
	}

	// From the main menu through a new career and level 1's difficulty to the tutorial offer
	public static void toTutorialOffer() throws Exception
	{
		press(SELECT);
		waitMenu(5);
		press(SELECT);
		waitMenu(6);
		press(SELECT);
		waitMenu(8);
		press(SELECT);
		press(SELECT);
		waitMenu(14);
	}

	// From the main menu to a carnage level: game mode, carnage, the level, the difficulty (no tutorial)
	public static void startCarnage(int level) throws Exception
	{
		press(SELECT);
		waitMenu(5);
		// RIGHT picks carnage, which goes straight to level choice (8) without passing menu 6.
		press(RIGHT);
		press(SELECT);
		waitMenu(8);
		for (int i = 0; i < level; i++)
			press(DOWN);
		press(SELECT);
		press(SELECT);
		// Only level 0 stops at the tutorial offer (14); SELECT there goes on to the level.
		if (level == 0)
		{
			waitMenu(14);
			press(SELECT);
		}
		waitPlaying();
	}

	// Runs the level to its end, through the track-back in a career, to the results
	public static void runToResults() throws Exception
	{
		// Two UPs give the fastest run, so the level ends sooner.
		press(UP);
		press(UP);
		// Allows 40 seconds, since a whole level has to play out.
		waitFor("the track-back or the results", new Condition() { public boolean holds() throws Exception { return cGameResources.bTRACKBACK_STARTED || menuState() == 99; } }, 40000);
		// GAMEMODE 0 is career, whose track-back takes these three keys to reach the results.
		if (cGameResources.GAMEMODE == 0)
		{
			press(SELECT);
			press(RIGHT);
			press(SELECT);
		}
		waitMenu(99);
		waitFrames(2);
	}

	public static void waitPlaying() throws Exception
	{
		// Canvas state 8 with GS_GAME, so loading screens and the tutorial do not count as
		// playing.
		waitFor("the level to start", new Condition() { public boolean holds() throws Exception { return canvasState() == 8 && canvas().m_Game.gamestate == cGameEngine.GS_GAME; } }, 30000);
	}

	// The first object of a type in the level
	public static cGameObject find(int type)
	{
		// Searches in list order; null when no object has this type.
		for (int i = 0; i < cObjectHandler.m_GameObjs.size(); i++)
			if (cObjectHandler.m_GameObjs.get(i).m_iType == type)
				return cObjectHandler.m_GameObjs.get(i);
		return null;
	}

	// What the screen shows now, drawn by the game itself
	public static int[] screen() throws Exception
	{
		// The game renders into an off-screen image the size of the device; there must be a
		// canvas.
		Image img = Image.createImage(240, 320);
		canvas().render(img.getGraphics());
		int[] rgb = new int[240 * 320];
		// Scan length 240, so pixel (x, y) sits at y * 240 + x.
		img.getRGB(rgb, 0, 240, 0, 0, 240, 320);
		return rgb;
	}
}
