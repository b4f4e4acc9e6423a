package me.galneren.vstaff;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the jobs through the stand-in server, which loads target/classes as it loads a plug-in jar.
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
}
