package me.galneren.vstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the commands and staff tools through the stand-in server, which loads target/classes as it
 * loads a plug-in jar.
 */
public class VStaffTest {

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() {
        server = new Server(plugins.getRoot(), new PrintStream(out, true));
        server.load(new File("target/classes"));
    }

    /** Runs console lines; returns what they printed. */
    private String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString();
    }

    private Player player(String name) {
        return server.getPlayer(name);
    }

    private boolean isStaff(String name) {
        return VStaff.getStaffManager().isStaff(player(name).getUniqueId());
    }

    /** Asserts that each expected text was printed. */
    private static void assertPrinted(String printed, String... expected) {
        for (String text : expected) {
            assertTrue("expected " + text + " in:\n" + printed, printed.contains(text));
        }
    }

    @Test
    public void enableWritesConfigAndRegistersCommands() {
        assertTrue(out.toString().contains("[VStaff] VStaff has been enabled."));
        assertTrue(new File(plugins.getRoot(), "VStaff/config.yml").isFile());
        assertFalse(VStaff.shouldAllowCreativeSpawn() || VStaff.allowPickup());
        String printed = run("staff", "reloadstaff", "reloadconfig");
        assertTrue(printed.contains("You must be an online player"));
        assertTrue(printed.contains("Attempting to initalize all new staff"));
        assertTrue(printed.contains("Finished!"));
    }

    @Test
    public void joinCachesStaffOnly() {
        run("op alice", "join alice", "join bob");
        assertTrue(isStaff("alice"));
        assertFalse(isStaff("bob"));
    }

    @Test
    public void staffCommandTogglesStaffMode() {
        String printed = run("op alice", "join alice", "join bob", "give alice BOOK", "alice /staff", "show alice");
        assertPrinted(printed, "[alice] You have entered staff mode.", "alice: CREATIVE", "0: 1 STICK \"Ban Player.\"",
                "1: 1 BOOK \"View Inventory.\"", "2: 1 ICE \"Freeze Player.\"", "7: 1 BARRIER \"Leave Staff Menu.\"",
                "8: 1 GOLD_HOE \"Vanish.\"");
        printed = run("alice hold 8", "alice use", "alice /staff", "show alice", "alice break ICE");
        assertPrinted(printed, "[alice] You have left staff mode.", "alice: SURVIVAL", "0: 1 BOOK\n",
                "BlockBreakEvent passes");
        assertFalse(printed.contains("STICK"));
        assertTrue(player("bob").canSee(player("alice")));
        run("alice /staff");
        server.stop();
        assertPrinted(run("show alice"), "alice: SURVIVAL", "0: 1 BOOK\n");
    }

    @Test
    public void staffCommandRefusesNonStaffAndConsole() {
        assertPrinted(run("join bob", "bob /staff", "staff"), "[bob] No.",
                "[CONSOLE] You must be an online player to execute this command.");
        assertEquals(GameMode.SURVIVAL, player("bob").getGameMode());
    }

    @Test
    public void vanishToolHidesFromNonStaffOnly() {
        run("op alice", "op carol", "join alice", "join bob", "join carol", "alice /staff", "give alice GOLD_HOE");
        assertFalse(run("alice hold 3", "alice use").contains("Could not pass"));
        assertPrinted(run("alice hold 8", "alice use", "show alice", "join dave"), "[alice] Vanished.",
                "8: 1 GOLD_HOE \"Un-Vanish.\"");
        assertFalse(player("bob").canSee(player("alice")) || player("dave").canSee(player("alice")));
        assertTrue(player("carol").canSee(player("alice")));
        assertPrinted(run("alice use", "show alice"), "[alice] Un-Vanished.", "8: 1 GOLD_HOE \"Vanish.\"");
        assertTrue(player("bob").canSee(player("alice")));
    }

    @Test
    public void leaveToolLeavesStaffMode() {
        run("op alice", "join alice", "give alice BOOK", "alice /staff", "give alice BARRIER");
        assertFalse(run("alice hold 3", "alice use").contains("Could not pass"));
        String printed = run("alice hold 8", "alice use", "alice hold 7", "alice use", "show alice", "alice break ICE");
        assertPrinted(printed, "[alice] You have left staff mode.", "alice: SURVIVAL", "0: 1 BOOK\n",
                "BlockBreakEvent passes");
    }

    @Test
    public void vanishedActionsAreCancelledAndChestOpensACopy() {
        run("op alice", "join alice", "alice /staff", "alice hold 8", "alice use");
        String printed = run("alice place", "alice break ICE", "alice drop", "alice pickup", "alice hold 3",
                "alice use CHEST BOOK STICK");
        assertPrinted(printed, "alice opens \"Chest - DO NOT EDIT.\":\n  0: 1 BOOK\n  1: 1 STICK",
                "PlayerInteractEvent cancelled");
        assertFalse(printed.contains("passes"));
    }

    @Test
    public void staffModeCancelsDropsClicksPickupsAndFreezePlacement() {
        run("op alice", "join alice", "alice /staff", "alice hold 2");
        assertPrinted(run("alice drop", "alice click", "alice pickup", "alice place", "alice break ICE"),
                "PlayerDropItemEvent cancelled", "InventoryClickEvent cancelled", "PlayerPickupItemEvent cancelled",
                "BlockPlaceEvent cancelled", "BlockBreakEvent passes");
        assertFalse(run("give alice ICE", "alice hold 3", "alice place").contains("Could not pass"));
    }

    @Test
    public void banToolKicksAndBans() {
        run("op alice", "join alice", "join bob", "alice /staff");
        assertPrinted(run("alice useon bob", "join bob"), "bob is kicked: Banned from this network.",
                "[alice] Player banned successfully.", "bob is refused: Banned from this network.");
        assertFalse(server.getOnlinePlayers().contains(player("bob")));
    }

    @Test
    public void freezeToolHoldsPlayerInTheirBlock() {
        run("op alice", "join alice", "join bob", "alice /staff", "alice hold 2");
        assertPrinted(run("alice useon bob", "bob move 0.5 64 0.5", "bob move 3 64 0"), "[alice] Player has been frozen.",
                "bob is at 0.5 64.0 0.5\nPlayerMoveEvent passes\nbob is at 0.5 64.0 0.5");
        assertPrinted(run("alice useon bob", "bob move 3 64 0"), "[alice] Player has been un-frozen.", "bob is at 3.0 64.0 0.0");
        run("alice useon bob", "quit bob");
        assertFalse(VStaff.getFreezeable().isFrozen(player("bob").getUniqueId()));
    }

    @Test
    public void viewInventoryToolOpensTheirInventory() {
        run("op alice", "join alice", "join bob", "give bob STICK", "alice /staff", "alice hold 1");
        assertPrinted(run("alice useon bob"), "alice opens \"bob\":\n  0: 1 STICK");
        assertFalse(run("give alice BOOK", "alice hold 3", "alice useon bob").contains("Could not pass"));
    }

    @Test
    public void quitUndoesVanishAndStaffMode() {
        run("op alice", "join alice", "join bob", "give alice BOOK", "alice /staff", "alice hold 8", "alice use");
        assertPrinted(run("quit alice", "show alice"), "alice: SURVIVAL", "0: 1 BOOK\n");
        assertTrue(player("bob").canSee(player("alice")));
        assertFalse(isStaff("alice"));
    }

    @Test
    public void reloadStaffAddsAndRemoves() {
        run("op alice", "join alice", "join bob", "join carol", "give alice BOOK", "alice /staff", "alice hold 8",
                "alice use");
        Scoreboard board = player("alice").getScoreboard();
        assertPrinted(run("op bob", "deop alice", "reloadstaff", "show alice"), "bob has been added to VStaff.",
                "alice has been removed from VStaff.", "alice: SURVIVAL", "0: 1 BOOK\n");
        assertTrue(isStaff("bob"));
        assertFalse(isStaff("alice"));
        assertNotSame(board, player("alice").getScoreboard());
        assertTrue(player("carol").canSee(player("alice")));
        assertPrinted(run("carol /reloadstaff"), "[carol] No.");
    }

    @Test
    public void reloadConfigFollowsTheFile() throws IOException {
        run("op alice", "join alice", "join bob", "alice /staff");
        Files.write(new File(plugins.getRoot(), "VStaff/config.yml").toPath(),
                "allow_creative_spawn: true\nallow_pickup: true\n".getBytes());
        assertPrinted(run("reloadconfig", "alice click", "alice pickup"), "Finished!", "InventoryClickEvent passes",
                "PlayerPickupItemEvent passes");
        assertPrinted(run("alice hold 8", "alice use", "alice pickup", "bob /reloadconfig"), "PlayerPickupItemEvent cancelled",
                "[bob] No.");
    }
}
