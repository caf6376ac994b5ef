package com.Quarilor.Recount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plug-in as the stand-in server does and drives it with console lines.
 */
public class RecountTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Receives everything the server prints; run resets it so each call returns only its own
	 * output.
	 */
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private Server server;
	/**
	 * Output of enabling, kept here because the first run call resets the buffer.
	 */
	private String enabled;

	@Before
	public void load() throws Exception {
		Mein.outerMap.clear();
		// Autoflush makes each println reach the buffer at once; the constructor also makes this
		// the server Bukkit.getServer returns.
		server = new Server(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		server.load(getClass().getClassLoader(), folder.getRoot());
		enabled = buffer.toString(StandardCharsets.UTF_8);
		run("join Alice", "perm Alice recount.data");
	}

	/**
	 * Runs console lines and returns what they printed.
	 */
	private String run(String... lines) {
		buffer.reset();
		for (String line : lines) server.run(line);
		return buffer.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void enablesBothCommandsAndWritesConfig() throws Exception {
		assertTrue(enabled.contains("[console] \u00a73Recount Version 1.0 has been enabled"));
		run("damage Alice FALL 3");
		// Both labels give the same report, since the server registers every command that
		// plugin.yml names.
		assertTrue(run("cmd Alice rec").contains("Fall-> \u00a723.0\u00a73 dmg"));
		assertTrue(run("cmd Alice recount").contains("Fall-> \u00a723.0\u00a73 dmg"));
		String config = Files.readString(new File(folder.getRoot(), "Recount/config.yml").toPath());
		assertEquals("ShowOnDeath: true", config.trim());
	}

	@Test
	public void damageWithoutEntityIsRecordedOnceByCause() {
		String report = run("damage Alice FALL 3", "damage Alice LAVA 2", "damage Alice MAGIC 1",
				"attack Alice 1 ZOMBIE", "shoot Alice 1 SKELETON", "potion Alice 1 WITCH", "cmd Alice rec");
		assertTrue(report.contains("\u00a74[\u2665]  Fall-> \u00a723.0\u00a73 dmg"));
		assertTrue(report.contains("\u00a74[\u2665]  Lava-> \u00a722.0\u00a73 dmg"));
		assertTrue(report.contains("total damage: \u00a748.0"));
	}

	@Test
	public void damageByEntityNamesMobPlayerArrowAndPotion() {
		run("join Bob", "hold Bob DIAMOND_SWORD");
		// The zero-damage zombie hit leaves the zombie total at 1.0 and, with the qty. check, adds
		// no hit. A dispenser has no name, so its arrow and potion lines start blank.
		String report = run("attack Alice 1 ZOMBIE", "attack Alice 0 ZOMBIE", "attack Alice 2 Bob",
				"shoot Alice 3 Bob", "shoot Alice 1 SKELETON", "potion Alice 4 WITCH",
				"shoot Alice 2.5 DISPENSER", "potion Alice 1.5 DISPENSER", "cmd Alice rec");
		assertTrue(report.contains("[\u2665] Zombie -> \u00a721.0\u00a73 dmg   \u00a72"));
		assertTrue(report.contains("[\u2665] Bob:  Diamond sword-> \u00a722.0\u00a73 dmg"));
		assertTrue(report.contains("[\u2665] Bob:  Arrow-> \u00a723.0\u00a73 dmg"));
		assertTrue(report.contains("[\u2665] Skeleton:  Arrow-> \u00a721.0\u00a73 dmg"));
		assertTrue(report.contains("[\u2665] Witch:  Splash potion-> \u00a724.0\u00a73 dmg"));
		assertTrue(report.contains("[\u2665]  Arrow-> \u00a722.5\u00a73 dmg"));
		assertTrue(report.contains("[\u2665]  Splash potion-> \u00a721.5\u00a73 dmg"));
		assertFalse(report.contains("qty."));
	}

	@Test
	public void hitsInOneMillisecondAllCountWithTimingsFromNow() {
		// Twenty hits back to back, often within one millisecond: 20 × 0.5 gives the 10.0 and 20
		// qty. checked below, so same-time hits must not replace each other.
		for (int i = 0; i < 20; i++) server.run("attack Alice 0.5 ZOMBIE");
		String report = run("cmd Alice rec");
		assertTrue(report.contains("Zombie -> \u00a7210.0\u00a73 dmg \u00a7220\u00a73 qty.  (\u00a720."));
		// (?s) lets .* span line breaks; the time shown must be under one second.
		assertTrue(report.matches("(?s).*Data from last: \u00a730\\.\\d\u00a76.*"));
	}

	@Test
	public void healRecordsWhatItRestoresAndTotals() {
		String report = run("damage Alice FALL 5", "heal Alice EATING 3", "heal Alice EATING 4", "cmd Alice rec");
		assertTrue(report.contains("Food-> \u00a725.0\u00a73 heal (\u00a727.0*\u00a73) \u00a722\u00a73 qty."));
		assertTrue(report.contains("Total heal: \u00a725.0\u00a76 and total damage: \u00a745.0"));
	}

	@Test
	public void lethalHitIsMarkedAndDeathReportsThenClears() {
		run("perm Alice recount.show");
		// The fall leaves 15 health, so the 25-point hit kills Alice: recorded as 15.0 of 25.0,
		// marked ☠, and shown to her because she holds recount.show.
		String death = run("damage Alice FALL 5", "attack Alice 25 ZOMBIE");
		assertTrue(death.contains("[Alice] \u00a74[\u2665] \u2620 Zombie -> \u00a7215.0 \u00a73 dmg  (\u00a7225.0*\u00a73)"));
		assertTrue(death.contains("Fall-> \u00a725.0"));
		assertTrue(run("cmd Alice rec").contains("No data found!"));
		// Bob lacks recount.show, so his death prints nothing.
		assertEquals("", run("join Bob", "damage Bob VOID 30"));
	}

	@Test
	public void otherPlayersReport() {
		run("perm Alice recount.otherdata", "join Bob", "join Carol", "damage Bob FALL 3");
		assertTrue(run("cmd Alice rec bob").contains("[Alice] \u00a74[\u2665]  Fall-> \u00a723.0"));
		assertTrue(run("cmd Alice rec Dave").contains("[Alice] Player is not online or incorect nickname"));
		assertTrue(run("cmd Alice rec Carol").contains("[Alice] \u00a73[Recount] \u00a7cNo data found!"));
	}

	@Test
	public void reloadRereadsShowOnDeath() throws Exception {
		run("perm Alice recount.admin", "perm Alice recount.show");
		// Turns ShowOnDeath off on disk; the reload, allowed by recount.admin, must reread it, so
		// the lethal hit after prints nothing.
		Files.writeString(new File(folder.getRoot(), "Recount/config.yml").toPath(), "ShowOnDeath: false\n");
		assertTrue(run("cmd Alice rec reload").contains("[Alice] \u00a72Configuration files wass reloaded"));
		assertEquals("", run("damage Alice VOID 30"));
	}

	@Test
	public void missingPermissionIsToldToPlayerAndConsole() {
		String out = run("join Bob", "damage Bob FALL 3", "cmd Bob rec");
		// Bob lacks recount.data; the refusal goes to him and to the console.
		assertTrue(out.contains("[Bob] \u00a74\u00a73[Recount] \u00a74You dont have permission!"));
		assertTrue(out.contains("[console] \u00a74\u00a73[Recount] \u00a74You dont have permission!"));
		assertFalse(out.contains("Fall"));
	}

	@Test
	public void onlySurvivalIsRecorded() {
		String report = run("gamemode Alice CREATIVE", "damage Alice FALL 3", "attack Alice 1 ZOMBIE",
				"heal Alice EATING 1", "cmd Alice rec");
		assertTrue(report.contains("No data found!"));
	}

	@Test
	public void oldRecordsArePrunedAtNextEvent() {
		// Seeds records keyed by lowercase name, then cause, then time: a lava hit 16 s old and a
		// fire hit 14 s old.
		long now = System.currentTimeMillis();
		HashMap<Long, Double[]> lava = new HashMap<Long, Double[]>();
		lava.put(now - 16000, new Double[] { 2d, 2d });
		HashMap<Long, Double[]> fire = new HashMap<Long, Double[]>();
		fire.put(now - 14000, new Double[] { 1d, 1d });
		HashMap<String, HashMap<Long, Double[]>> damage = new HashMap<String, HashMap<Long, Double[]>>();
		damage.put(":Lava", lava);
		damage.put(":Fire", fire);
		HashMap<String, HashMap<String, HashMap<Long, Double[]>>> data = new HashMap<String, HashMap<String, HashMap<Long, Double[]>>>();
		data.put("Damage", damage);
		Mein.outerMap.put("alice", data);
		// The fall event drops lava and keeps fire, so the cut-off lies between 14 and 16 s, and
		// the total is 1 + 3 = 4.0.
		String report = run("damage Alice FALL 3", "cmd Alice rec");
		assertTrue(report.contains("Fire-> \u00a721.0"));
		assertFalse(report.contains("Lava"));
		assertTrue(report.contains("total damage: \u00a744.0"));
	}

	@Test
	public void consoleGetsNoReport() {
		assertEquals("[console] /rec" + System.lineSeparator(), run("cmd console rec"));
	}
}
