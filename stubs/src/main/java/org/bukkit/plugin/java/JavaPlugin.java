/* Stand-in for the Minecraft server: the base of a plug-in's main class, with its data folder, config and commands. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private final Map<String, Command> commands = new HashMap<>();
    private final Logger logger = Logger.getAnonymousLogger();
    private Server server;
    private File dataFolder;
    private URLClassLoader loader;
    private FileConfiguration config;

    /** Called by the server's loader before onEnable. */
    public void init(Server server, final String name, File dataFolder, URLClassLoader loader, Iterable<String> commandNames) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.loader = loader;
        for (String command : commandNames) {
            commands.put(command, new Command(command));
        }
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                JavaPlugin.this.server.print("[" + name + "] " + ChatColor.stripColor(record.getMessage()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Null for a command that plugin.yml does not declare. */
    public Command getCommand(String name) {
        return commands.get(name);
    }

    /** Copies the bundled config.yml into the data folder unless one is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            dataFolder.mkdirs();
            // A config.yml missing from the plug-in's classpath gives a NullPointerException here,
            // while Bukkit's saveResource throws IllegalArgumentException.
            try (InputStream in = loader.findResource("config.yml").openStream()) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** A missing or empty file reads as an empty configuration. */
    public void reloadConfig() {
        Map<?, ?> values = null;
        try (Reader in = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath())) {
            values = new Yaml().load(in);
        } catch (IOException e) {
            logger.warning("Cannot read config.yml: " + e);
        }
        // Keys the file lacks stay unset, unlike Bukkit, whose reloadConfig sets the bundled
        // config.yml as defaults to fall back on.
        config = new FileConfiguration(values == null ? Collections.emptyMap() : values);
    }
}
