/*
 * Loads hand-written level object files through the real object handler and checks the objects,
 * waypoints, paths and puzzles it builds, then runs puzzles and wall collision. A file is served
 * by defining LevelData again in a fresh class loader whose resource stream is the test's bytes.
 * The loader is called repeatedly until it reports done. The handler's object list is static and
 * shared, so each load replaces what the previous one left. The wall test loads level index 0's
 * map and steps bodies with fp_0p01.
 */
package WelneTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import org.junit.BeforeClass;
import org.junit.Test;

// The rules under a level: the object file loader, puzzles, and walls stopping bodies
public class LevelRulesTest
{
	/**
	 * Set once, so every test reuses the one running MIDlet and its resources.
	 */
	private static cCanvas cnvs;

	@BeforeClass
	public static void start() throws Exception
	{
		Game.start((String) null);
		Game.toMainMenu(0, false);
		cnvs = Game.canvas();
	}

	// A class whose resources are the bytes given, as the loader opens its file through a class
	private static Class serving(final byte[] data) throws Exception
	{
		// Reads LevelData's own bytecode so that a class of the same name can be defined in a
		// loader with no parent.
		InputStream in = LevelRulesTest.class.getResourceAsStream("/WelneTro/LevelData.class");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;)
			bytes.write(b);
		final byte[] code = bytes.toByteArray();
		// With a null parent, loadClass finds no other LevelData and falls to findClass here. The
		// new class belongs to this loader, so its resource lookups reach getResourceAsStream
		// below.
		ClassLoader loader = new ClassLoader(null)
		{
			protected Class findClass(String name)
			{
				return defineClass(name, code, 0, code.length);
			}

			public InputStream getResourceAsStream(String name)
			{
				// Every request gets a new stream positioned at the start of data.
				return new ByteArrayInputStream(data);
			}
		};
		return loader.loadClass("WelneTro.LevelData");
	}

	private static cObjectHandler load(byte[] data) throws Exception
	{
		return load(data, 0);
	}

	// Each call's time budget starts the given ms before the call
	private static cObjectHandler load(byte[] data, long spent) throws Exception
	{
		cObjectHandler handler = new cObjectHandler(cnvs, cnvs.m_res);
		Class file = serving(data);
		cLoadingBar.m_iCurrentLoadPos = 0;
		// At most 100 calls are made, so a load that never reports done fails instead of hanging.
		for (int call = 0; call < 100; call++)
		{
			// With 0 spent the budget is whole on each call. A large value makes calls stop early,
			// so one load spans several calls.
			cObjectHandler.load_startTime = System.currentTimeMillis() - spent;
			if (handler.loadBinaryLevelObjects(file))
				return handler;
			cLoadingBar.m_iCurrentLoadPos = 1;
		}
		throw new AssertionError("the load never ended");
	}

	/**
	 * One object record is 14 bytes: a type byte, x and y shorts, two bytes written as 0 and 1, a
	 * short 1000 read back as the delay, a short 60 as the range, a byte 99 as the path id, and
	 * then the flag short.
	 */
	private static void object(DataOutputStream out, int type, int x, int y, int flags) throws Exception
	{
		out.writeByte(type);
		out.writeShort(x);
		out.writeShort(y);
		out.writeByte(0);
		out.writeByte(1);
		out.writeShort(1000);
		out.writeShort(60);
		out.writeByte(99);
		out.writeShort(flags);
	}

	@Test
	public void loadsObjectsWaypointsPathsAndPuzzlesWithRunLengths() throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Layout: an object count and records, a waypoint count and waypoints, a path count and
		// paths, then a puzzle count as a byte and the puzzles.
		out.writeShort(5);
		object(out, 21, 100, 110, 0);
		object(out, 24, 200, 110, 0);
		object(out, 3, 300, 110, 0);
		object(out, 8, 400, 110, 0);
		object(out, 8, 500, 110, 0x10);
		out.writeShort(3);
		// A waypoint is an x tile byte, a y tile byte and a flag short, and a tile becomes tile ×
		// 24 + 12: 5 and 6 give (132, 156).
		out.writeByte(5); out.writeByte(6); out.writeShort(0);
		out.writeByte(7); out.writeByte(-2);					// y and value repeat the 7
		out.writeByte(2); out.writeByte(9); out.writeShort(1);
		out.writeShort(2);
		// A path is a waypoint count byte and then that many waypoint index bytes, so path 0
		// visits 0, 1, 2.
		out.writeByte(3); out.writeByte(0); out.writeByte(1); out.writeByte(2);
		out.writeByte(3); out.writeByte(2); out.writeByte(-2);	// the 2 repeats
		// Each puzzle is an object count byte followed by that many object indices as shorts.
		out.writeByte(2);
		// Puzzle 0 starts with object 0, the type 21 trigger, and then lists the door and the
		// barrel.
		out.writeByte(3); out.writeShort(0); out.writeShort(1); out.writeShort(2);
		// Puzzle 1 lists object 4 before object 3, so the crate with flags 0x10 is its first
		// object.
		out.writeByte(2); out.writeShort(4); out.writeShort(3);
		cObjectHandler handler = load(bytes.toByteArray());

		assertEquals(5, cObjectHandler.m_GameObjs.size());
		cGameObject crate = cObjectHandler.m_GameObjs.get(4);
		assertEquals(8, crate.m_iType);
		assertEquals(500, crate.m_iXpos);
		assertEquals(110, crate.m_iYpos);
		assertEquals(1000, crate.m_iDelay);
		assertEquals(60, crate.m_iRange);
		assertEquals(99, crate.m_iPathID);

		// Object x and y stay as written, while waypoint tiles scale: 5 × 24 + 12 = 132.
		assertEquals(5 * 24 + 12, handler.m_Waypoints[0].m_iXpos);
		assertEquals(6 * 24 + 12, handler.m_Waypoints[0].m_iYpos);
		assertEquals(7 * 24 + 12, handler.m_Waypoints[1].m_iYpos);
		assertEquals(7, handler.m_Waypoints[1].m_iFlags);
		assertEquals(9 * 24 + 12, handler.m_Waypoints[2].m_iYpos);
		assertEquals(1, handler.m_Waypoints[2].m_iFlags);

		assertEquals(3, handler.m_Paths[0].m_iNumWaypoints);
		assertEquals(2, handler.m_Paths[0].m_iSeqWaypoints[2]);
		// The 2 followed by -2 expands to a three-entry path of 2, 2, 2.
		assertEquals(3, handler.m_Paths[1].m_iNumWaypoints);
		assertEquals(2, handler.m_Paths[1].m_iSeqWaypoints[0]);
		assertEquals(2, handler.m_Paths[1].m_iSeqWaypoints[2]);
		assertEquals(2, handler.m_Puzzles.length);

		// a trigger first enables the rest when it fires
		cGameObject trigger = cObjectHandler.m_GameObjs.get(0);
		cGameObject door = cObjectHandler.m_GameObjs.get(1);
		cGameObject barrel = cObjectHandler.m_GameObjs.get(2);
		handler.processPuzzles();
		// Bit 0x40000000 marks an object as fired, and the trigger has not fired yet.
		assertEquals(0, door.m_iFlags & 0x40000000);
		trigger.m_iFlags |= 0x40000000;
		handler.processPuzzles();
		assertEquals(0x40000000, door.m_iFlags & 0x40000000);
		assertEquals(0x40000000, barrel.m_iFlags & 0x40000000);

		// any other first object fires when all the rest have fired
		cGameObject lastCrate = cObjectHandler.m_GameObjs.get(3);
		// Loading marks a non-trigger puzzle's first object with 0x10000000 and the rest with
		// 0x20000000. The file's own 0x10 stays in the low 16 bits.
		assertEquals(0x10000000, crate.m_iFlags & 0x30000000);
		assertEquals(0x20000000, lastCrate.m_iFlags & 0x30000000);
		assertEquals(0x10, crate.m_iFlags & 0xFFFF);
		handler.processPuzzles();
		// The first object stays unfired while its other member has not fired.
		assertEquals(0, crate.m_iFlags & 0x40000000);
		lastCrate.m_iFlags |= 0x40000000;
		handler.processPuzzles();
		assertEquals(0x40000000, crate.m_iFlags & 0x40000000);
	}

	@Test
	public void aRunCutByTheTimeBudgetGoesOnAtTheNextItem() throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(0);
		out.writeShort(2);
		out.writeByte(5); out.writeByte(-4);	// the 5 fills the first waypoint and the second's tile
		out.writeShort(3);
		// No paths (a short count) and no puzzles (a byte count).
		out.writeShort(0);
		out.writeByte(0);
		// 5000 ms already spent makes each call stop early, so the run of four repeats is cut and
		// must resume at the next item on a later call.
		cObjectHandler handler = load(bytes.toByteArray(), 5000);
		assertEquals(5 * 24 + 12, handler.m_Waypoints[0].m_iYpos);
		assertEquals(5, handler.m_Waypoints[0].m_iFlags);
		assertEquals(5 * 24 + 12, handler.m_Waypoints[1].m_iXpos);
		assertEquals(5 * 24 + 12, handler.m_Waypoints[1].m_iYpos);
		// The short 3 after the run landing in the second waypoint's flags shows that the run
		// filled exactly four items.
		assertEquals(3, handler.m_Waypoints[1].m_iFlags);
	}

	@Test
	public void aPuzzleObjectMissingFromTheFileIsPassedOver() throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(2);
		object(out, 8, 100, 110, 0);
		object(out, 8, 200, 110, 0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeByte(2);
		// Puzzle 0 names object 9 first, which the file does not have, and then object 1.
		out.writeByte(2); out.writeShort(9); out.writeShort(1);
		// Puzzle 1 puts crate 0 first and then lists crate 1 and the missing 9, so crate 1 is the
		// only member to wait on.
		out.writeByte(3); out.writeShort(0); out.writeShort(1); out.writeShort(9);
		cObjectHandler handler = load(bytes.toByteArray());

		// the second crate fires: its puzzle needs nothing else
		cGameObject crate = cObjectHandler.m_GameObjs.get(0);
		handler.processPuzzles();
		assertEquals(0, crate.m_iFlags & 0x40000000);
		cObjectHandler.m_GameObjs.get(1).m_iFlags |= 0x40000000;
		handler.processPuzzles();
		assertEquals(0x40000000, crate.m_iFlags & 0x40000000);
	}

	@Test
	public void endOfFileEndsTheLoad() throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(2);
		object(out, 3, 40, 50, 0);
		object(out, 8, 60, 50, 0);
		// The stream ends right after the two objects, and the load still finishes, leaving
		// waypoints and paths null.
		cObjectHandler handler = load(bytes.toByteArray());
		assertEquals(2, cObjectHandler.m_GameObjs.size());
		assertNull(handler.m_Waypoints);
		assertNull(handler.m_Paths);
	}

	@Test
	public void aWallStopsAMovingBody() throws Exception
	{
		cGameResources.currentLevel = 0;
		// Both stages of the map load are called until each returns nonzero.
		cGameResources.m_gmLevel = new cLevel(cnvs, cnvs.m_res);
		while (cGameResources.m_gmLevel.loadLevel_Stage1() == 0);
		while (cGameResources.m_gmLevel.loadLevel_Stage2() == 0);

		// level 1 has a wall all round it: a barrel knocked left stops inside the first column of floor
		cGameObject body = new cGameObject(cnvs, cnvs.m_res, (byte) 3, 100, 400, (byte) 0, (byte) 2, 0, 0, 99, 0);
		// Velocity is fixed point, so this is -20.0 along x.
		body.m_massObj.vel.x = -(20 << 12);
		for (int i = 0; i < 400; i++)
			body.m_massObj.simulateGeneralPhysics(body, cGameResources.fp_0p01);
		// Hitting the wall sets 0x2000 and zeroes the x velocity, while y stays put because no y
		// velocity was given.
		assertEquals(0x2000, body.m_iFlags & 0x2000);
		assertEquals(0, body.m_massObj.vel.x);
		assertTrue("stopped at x " + body.m_iXpos, body.m_iXpos >= 24 && body.m_iXpos < 40);
		assertEquals(400, body.m_iYpos);

		// knocked right and down, it stops against the last column and row: half its box from the wall
		cGameObject right = new cGameObject(cnvs, cnvs.m_res, (byte) 3, 1900, 400, (byte) 0, (byte) 2, 0, 0, 99, 0);
		right.m_massObj.vel.x = 20 << 12;
		cGameObject down = new cGameObject(cnvs, cnvs.m_res, (byte) 3, 1000, 1900, (byte) 0, (byte) 2, 0, 0, 99, 0);
		down.m_massObj.vel.y = 20 << 12;
		// Each loop ends once its body stops, either with x velocity zero or with the 0x2000 flag
		// set.
		for (int i = 0; i < 400 && right.m_massObj.vel.x != 0; i++)
			right.m_massObj.simulateGeneralPhysics(right, cGameResources.fp_0p01);
		for (int i = 0; i < 400 && (down.m_iFlags & 0x2000) == 0; i++)
			down.m_massObj.simulateGeneralPhysics(down, cGameResources.fp_0p01);
		// 84 × 24 - 4 - 1 = 2011 for both bodies.
		assertEquals(84 * 24 - 4 - 1, right.m_iXpos);
		assertEquals(84 * 24 - 4 - 1, down.m_iYpos);

		// in open floor it moves by its velocity: 20 units, 8 pixels a second each, for a second
		cGameObject free = new cGameObject(cnvs, cnvs.m_res, (byte) 3, 1000, 1000, (byte) 0, (byte) 2, 0, 0, 99, 0);
		free.m_massObj.vel.y = 20 << 12;
		for (int i = 0; i < 100; i++)
			free.m_massObj.simulateGeneralPhysics(free, cGameResources.fp_0p01);
		// 20 × 8 = 160 pixels takes y from 1000 to about 1160, and the lower bound of 1155 leaves
		// room for rounding across the 100 steps.
		assertTrue("moved to y " + free.m_iYpos, free.m_iYpos >= 1155 && free.m_iYpos <= 1160);
		// Open floor touches no wall, so 0x2000 stays clear.
		assertEquals(0, free.m_iFlags & 0x2000);
	}
}

// The class that serves a test's level file
class LevelData
{
}
