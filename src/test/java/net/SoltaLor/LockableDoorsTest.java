package net.SoltaLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.material.Openable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LockableDoorsTest {

	/**
	 * Created anew for each test, so a config.yml written by one test never carries over to
	 * another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Locks: gold at x 0, iron at 3, diamond at 6; an iron door on no lock at 9, a wooden door on iron at 12.
	static final String LOCKS = "Bob place 0 63 0 GOLD_BLOCK\nBob place 0 64 0 IRON_DOOR_BLOCK\nBob place 3 63 0 IRON_BLOCK\nBob place 3 64 0 IRON_DOOR_BLOCK\n"
			+ "Bob place 6 63 0 DIAMOND_BLOCK\nBob place 6 64 0 IRON_DOOR_BLOCK\nBob place 9 64 0 IRON_DOOR_BLOCK\nBob place 12 63 0 IRON_BLOCK\nBob place 12 64 0 WOODEN_DOOR\n"
			+ "Steve perm ld.getkey.1\nSteve perm ld.getkey.2\nSteve perm ld.getkey.3\nSteve /ld get 1\nSteve /ld get 2\nSteve /ld get 2\nSteve /ld get 3\n";
	static final String P = "[Steve] [Lockable Doors] ";

	/**
	 * A stop line ends the script early, and onDisable still runs.
	 */
	String run(String script) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Server(folder.getRoot(), new PrintStream(out, true)).run(new BufferedReader(new StringReader(script)));
		return out.toString();
	}

	Path config() throws Exception {
		return Files.createDirectories(folder.getRoot().toPath().resolve("LockableDoors")).resolve("config.yml");
	}

	boolean open(int x) {
		return ((Openable) Bukkit.getWorld("world").getBlockAt(x, 64, 0).getState().getData()).isOpen();
	}

	@Test
	public void firstStartWritesConfigAndLogsAndStopWithNoDoorOpenIsQuiet() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		Logger.getLogger("LockableDoors").addHandler(handler);
		// stop comes first, so /ld is never run, and disabling with no door open prints nothing.
		assertEquals("", run("stop\nSteve /ld\n"));
		// StreamHandler buffers its output until flushed.
		handler.flush();
		assertTrue(log.toString().contains("INFO: plugin correctly enabled"));
		// Enabled is saved as the quoted string true.
		assertEquals("Settings:\n  Enabled: 'true'\n", new String(Files.readAllBytes(config())));
	}

	@Test
	public void startRestoresMissingEnabledAndKeepsTheRest() throws Exception {
		Files.write(config(), "Other: 5\n".getBytes());
		run("");
		assertEquals("Other: 5\nSettings:\n  Enabled: 'true'\n", new String(Files.readAllBytes(config())));
	}

	@Test
	public void stopClosesOpenDoorsAndBroadcasts() throws Exception {
		assertTrue(run(LOCKS + "Steve click 3 64 0\nBob place 3 64 0 AIR\nSteve hold 1\nSteve click 0 64 0\nstop\n").endsWith("\nBob hears DOOR_CLOSE at 0 64 0\nSteve hears DOOR_CLOSE at 0 64 0\n"
				+ "[Broadcast] [Lockable Doors] All doors are closed due to a reload or a disable of the LockableDoors plugin!\n"));
		assertFalse(open(0));
	}

	@Test
	public void ldGivesHintHelpAndStackedKeys() throws Exception {
		assertEquals(P + "For help about Lockable Doors use /ld help\n" + P + "Lockable Doors Help:\n[Steve] /ld get <tier>: get the key for that tier\n"
				+ "Steve slot 0: TRIPWIRE_HOOK x2 Tier 1 key\n", run("Steve /ld\nSteve /ld help\nSteve perm ld.getkey.1\nSteve /ld get 1\nSteve /ld get 1\nSteve inv\n"));
	}

	@Test
	public void ldErrors() throws Exception {
		// Each command gives one line, in order; a tier 4 permission still meets a missing tier,
		// and inv prints nothing.
		assertEquals(P + "Use /ld get <tier>\n" + P + "Incorrect Usage\n" + P + "Incorrect Usage\n" + P + "You don't have the permission to do that!\n" + P + "This tier doesn't exist\n"
				+ P + "Unkown command!\n", run("Steve /ld get\nSteve /ld get x\nSteve /ld get 1 1\nSteve /ld get 1\nSteve perm ld.getkey.4\nSteve /ld get 4\nSteve /ld take\nSteve inv\n"));
		Files.write(config(), "Settings:\n  Enabled: false\n".getBytes());
		// An unquoted boolean false also disables the plug-in, because getString turns it into
		// text.
		assertEquals(P + "The plugin isn't enabled at the moment!\n", run("Steve /ld help\n"));
	}

	@Test
	public void placingIronDoorOnLockBlockTellsTier() throws Exception {
		String made = "[Bob] [Lockable Doors] You made a tier ", get = " door, to get a key use /ld get <tier>\n";
		// Only doors on lock blocks answer, in placing order; the gets print nothing.
		assertEquals(made + 2 + get + made + 1 + get + made + 3 + get, run(LOCKS));
	}

	@Test
	public void keyCannotBePlaced() throws Exception {
		// The placed hook is gone again, and the single key stays in slot 0.
		assertEquals("AIR\nSteve slot 0: TRIPWIRE_HOOK x1 Tier 1 key\n", run("Steve perm ld.getkey.1\nSteve /ld get 1\nSteve place 0 64 0 TRIPWIRE_HOOK\nlook 0 64 0\nSteve inv\n"));
	}

	@Test
	public void keyOfTierOrHigherOpensAndClosesFromEitherHalfForOneKeyEach() throws Exception {
		// A tier 2 key opens the tier 2 door and a tier 3 key closes it from the upper half; each
		// use takes one key.
		assertTrue(run(LOCKS + "Steve hold 1\nSteve click 0 64 0\nlook 0 64 0\nSteve hold 2\nSteve click 0 65 0\nlook 0 64 0\nSteve inv\n").endsWith(
				"Steve hears DOOR_OPEN at 0 64 0\n[Steve] Key used successfully\nIRON_DOOR_BLOCK open\nSteve hears DOOR_CLOSE at 0 64 0\n[Steve] Key used successfully\nIRON_DOOR_BLOCK closed\n"
				+ "Steve slot 0: TRIPWIRE_HOOK x1 Tier 1 key\nSteve slot 1: TRIPWIRE_HOOK x1 Tier 2 key\n"));
	}

	@Test
	public void lowerTierAndNoLockAreRefusedAndWoodenDoorIsLeftAlone() throws Exception {
		String refused = "[Steve] That Lock Needs a Higher Tier Key To Open!\n";
		// Lower tiers and a door without a lock are refused and no key is used; the wooden door
		// gets no reply and stays closed.
		assertTrue(run(LOCKS + "Steve click 0 64 0\nSteve hold 1\nSteve click 6 65 0\nSteve hold 2\nSteve click 9 64 0\nSteve click 12 64 0\nlook 12 64 0\nSteve inv\n").endsWith(
				refused + refused + refused + "WOODEN_DOOR closed\nSteve slot 0: TRIPWIRE_HOOK x1 Tier 1 key\nSteve slot 1: TRIPWIRE_HOOK x2 Tier 2 key\nSteve slot 2: TRIPWIRE_HOOK x1 Tier 3 key\n"));
		assertFalse(open(0) || open(6) || open(9));
	}

	@Test
	public void openedDoorClosesAfterSixtySecondsUnlessClosedByKey() throws Exception {
		// Doors 3 and 6 open at 0 s and door 0 is closed by key at 30 s; door 3 is still open at
		// 59 s, only 3 and 6 close in the 60th second, and nothing follows during the last 60 s.
		assertTrue(run(LOCKS + "Steve /ld get 3\nSteve click 3 64 0\nBob place 3 64 0 IRON_DOOR_BLOCK\nSteve hold 2\nSteve click 3 64 0\nSteve click 6 64 0\nBob place 6 64 0 AIR\nSteve hold 1\nSteve click 0 64 0\nwait 30\nSteve click 0 64 0\nwait 29\nlook 3 64 0\nwait 1\nlook 3 64 0\nwait 60\n").endsWith(
				"IRON_DOOR_BLOCK open\nBob hears DOOR_CLOSE at 3 64 0\nSteve hears DOOR_CLOSE at 3 64 0\nBob hears DOOR_CLOSE at 6 64 0\nSteve hears DOOR_CLOSE at 6 64 0\nIRON_DOOR_BLOCK closed\n"));
	}
}
