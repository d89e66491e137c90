/*
 * Drives the Gates plug-in through a Server object: each test feeds Server.line the text lines a
 * user would type, advances time with tick, and then checks what was printed or what was written
 * to save.yml and the schematic. start empties plugins/ and points System.out at output before
 * each new server, so every test begins with no saved gates. run clears output before its batch,
 * so its result holds only that batch's prints.
 */
package belvevel.gmail.com;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each job as a player does it on the stand-in server, started as its main starts it (in target/).
class GatesTest {
	// Gate g, delay 1: wool (data 5) over a cobblestone bottom layer; point 1 is the top corner.
	static final String[] GATE = {"set 0 0 0 1 2 0 WOOL 5", "set 0 0 0 1 0 0 COBBLESTONE", "hold WOOD_HOE", "left 1 2 0", "right 0 0 0", "perm gates.create", "/gcreate g 1"};
	/**
	 * show prints one line per layer from the highest y down, each listing x = 0 then x = 1, with
	 * :data only when data is not 0; so CLOSED is two wool layers over the cobblestone bottom, and
	 * OPEN is the same box all air.
	 */
	static final String CLOSED = "WOOL:5 WOOL:5\nWOOL:5 WOOL:5\nCOBBLESTONE COBBLESTONE\n", OPEN = "AIR AIR\nAIR AIR\nAIR AIR\n";
	final File schematic = new File("plugins/WorldEdit/schematics/g.schematic");
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		if (new File("plugins").exists()) {
			// Reverse path order lists a folder's contents before the folder itself, so each
			// folder is already empty when its turn to be deleted comes.
			Files.walk(new File("plugins").toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		System.setOut(new PrintStream(output, true));
		server = new Server();
	}

	// Carries out the lines, then returns what they printed.
	String run(String... lines) throws Exception {
		output.reset();
		for (String line : lines) {
			server.line(line);
		}
		return output.toString();
	}

	void says(String message, String... lines) throws Exception {
		assertTrue(run(lines).contains(message), message);
	}

	String showAfter(int ticks) throws Exception {
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
		return run("show 0 0 0 1 2 0");
	}

	YamlConfiguration save() {
		return YamlConfiguration.loadConfiguration(new File("plugins/Gates/save.yml"));
	}

	@Test
	void gatesSavedBeforeARestartAreThereAfterItAndCommandsAskVault() throws Exception {
		run(GATE);
		// stop runs onDisable; the new Server builds a new plug-in that can know g only from
		// save.yml, and a new, empty permission store, so /gopen is refused until gates.open is
		// granted again.
		run("stop");
		server = new Server();
		says("You do not have access to this command !", "/gopen g");
		says("Opening...", "perm gates.open", "/gopen g");
		says("The gate does not exist !", "/gopen x");
	}

	@Test
	void consoleCommandsAreRefusedAndAWrongArgumentCountGetsTheUsage() throws Exception {
		assertEquals("[Gates] You need be a player !\n", run("gopen g"));
		// With no name, onCommand returns false, and Server.line then sends the command's usage
		// from plugin.yml to the player.
		assertEquals("[Player] /gopen <name>\n", run("perm gates.open", "/gopen"));
		run("perm gates.create", "hold WOOD_HOE", "left 3 0 0", "right 3 0 0");
		assertEquals("[Player] /gcreate <name> <delay>\n", run("/gcreate"));
	}

	@Test
	void hoeClicksSelectPointsAndNameTheGateThere() throws Exception {
		assertEquals("", run("left 3 0 0"));
		says("[Left] x : 3.0 y : 4.0 z : 5.0", "hold WOOD_HOE", "left 3 4 5");
		run(GATE);
		says("\u00a7cg \u00a76[Right] x : 1.0 y : 1.0 z : 0.0", "right 1 1 0");
	}

	@Test
	void gcreateRecordsTheZoneAndSavesTheSchematicOrRefuses() throws Exception {
		says("You do not have access to this command !", "/gcreate g 1");
		says("Vous devez d'abord selectonner une zone !", "perm gates.create", "/gcreate g 1");
		says("Creation terminee", GATE);
		assertEquals(2.0, save().getDouble("g.pos1.y"));
		assertEquals(1, save().getLong("g.delay"));
		assertTrue(save().contains("g.lever") && schematic.exists());
		// The selection made in GATE is still held, so a second g clashes on its name, and h
		// clashes on its place.
		says("Une porte avec le meme nom existe deja !", "/gcreate g 1");
		says("Une porte existe deja sur cet emplacement !", "/gcreate h 1");
		says("Invalid gate name !", "left 5 0 0", "/gcreate ../h 1");
	}

	@Test
	void gdeleteRemovesTheRecordAndTheSchematic() throws Exception {
		run(GATE);
		says("Gate deleted", "perm gates.gdelete", "/gdelete g");
		assertFalse(save().contains("g") || schematic.exists());
		says("The gate does not exist !", "/gdelete g");
	}

	@Test
	void gchangedelayStoresTheDelayButNoNegativeOne() throws Exception {
		run(GATE);
		says("The delays must be more than 0 !", "perm gates.gchangedelay", "/gchangedelay g -1");
		says("Modification terminee", "/gchangedelay g 3");
		assertEquals(3, save().getLong("g.delay"));
	}

	@Test
	void glinktoactionStoresPointOneAsTheLever() throws Exception {
		says("You need select a position !", "perm gates.linktoaction", "/glinktoaction g");
		run(GATE);
		says("The gate does not exist !", "left 5 0 0", "/glinktoaction x");
		says("Editing ends !", "/glinktoaction g");
		assertEquals(5.0, save().getDouble("g.lever.x"));
	}

	@Test
	void gopenClearsFromTheBottomAndGcloseRebuildsFromTheTop() throws Exception {
		run(GATE);
		run("set 0 3 0 1 3 0 STONE", "perm gates.open", "perm gates.close", "/gopen g");
		// With delay 1 the box stays whole for 19 ticks; the bottom row is air after 20 ticks and
		// the whole box after 60, while the stone row at y = 3 just above is never touched.
		assertEquals(CLOSED, showAfter(19));
		assertEquals("WOOL:5 WOOL:5\nWOOL:5 WOOL:5\nAIR AIR\n", showAfter(1));
		assertEquals(OPEN, showAfter(40));
		run("/gclose g");
		// Closing refills from the top: the top row is back after 20 ticks, the whole box after
		// 60, and it is unchanged 100 ticks later.
		assertEquals("WOOL:5 WOOL:5\nAIR AIR\nAIR AIR\n", showAfter(20));
		assertEquals(CLOSED, showAfter(40));
		assertEquals(CLOSED, showAfter(100));
		assertEquals("STONE STONE\n", run("show 0 3 0 1 3 0"));
		// Opening g while standing in the nether leaves that world's stone alone and opens the box
		// in world, where g was made.
		run("world nether", "set 0 0 0 1 2 0 STONE", "/gopen g");
		assertEquals("STONE STONE\nSTONE STONE\nSTONE STONE\n", showAfter(60));
		assertEquals(OPEN, run("world world", "show 0 0 0 1 2 0"));
	}

	@Test
	void aLinkedLeverOpensAndClosesAndAButtonOpens() throws Exception {
		run(GATE);
		run("set 5 0 0 5 0 0 LEVER", "set 6 0 0 6 0 0 WOOD_BUTTON", "perm gates.linktoaction", "left 5 0 0", "/glinktoaction g", "hold AIR");
		// Each right click flips the lever's 0x8 bit, so the first click opens the gate and the
		// second closes it; holding AIR keeps these clicks from being taken as hoe selections.
		run("right 5 0 0");
		assertEquals(OPEN, showAfter(60));
		run("right 5 0 0");
		assertEquals(CLOSED, showAfter(60));
		// After relinking to the wooden button, one press opens the gate, and the server's release
		// of the button 15 ticks later leaves it open.
		run("hold WOOD_HOE", "left 6 0 0", "/glinktoaction g", "hold AIR", "right 6 0 0");
		assertEquals(OPEN, showAfter(60));
	}
}
