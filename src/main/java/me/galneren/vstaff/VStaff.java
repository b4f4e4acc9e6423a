package me.galneren.vstaff;

import me.galneren.vstaff.commands.CommandReloadConfig;
import me.galneren.vstaff.commands.CommandReloadStaff;
import me.galneren.vstaff.commands.CommandStaff;
import me.galneren.vstaff.event.PlayerListener;
import me.galneren.vstaff.freeze.Freezeable;
import me.galneren.vstaff.staff.manage.StaffManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class. State is held in static fields so commands and listeners reach it through
 * static getters; those return null until onEnable has run.
 */
public class VStaff extends JavaPlugin {

    /**
     * The current plugin instance.
     */
    private static Plugin instance;
    /**
     * The current staff manager.
     */
    private static StaffManager staffManager;
    /**
     * The current freeze manager.
     */
    private static Freezeable freezeManager;

    /**
     * User - configuration controlled booleans.
     */
    private static boolean allowCreativeSpawn, allowPickup;

    public void onEnable() {

        instance = this;
        // Must run before getConfig so a missing config file is first written from the bundled
        // default.
        saveDefaultConfig();

        // A missing key reads as false, so both features default to off.
        allowCreativeSpawn = getConfig().getBoolean("allow_creative_spawn");
        allowPickup = getConfig().getBoolean("allow_pickup");

        getLogger().info(ChatColor.GREEN + "VStaff has been enabled.");

        // register events
        getServer().getPluginManager().registerEvents(new PlayerListener(), this);

        // register commands
        getCommand("staff").setExecutor(new CommandStaff());
        // getCommand returns null for a command not declared in the plugin descriptor, which would
        // throw here and abort enabling.
        getCommand("reloadstaff").setExecutor(new CommandReloadStaff());
        getCommand("reloadconfig").setExecutor(new CommandReloadConfig());

        // initialize staff manager
        staffManager = new StaffManager();

        // initialize freeze manager
        freezeManager = new Freezeable();

    }

    public void onDisable() {

        // give staff in the menu their saved inventory back, which is held only in memory
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (staffManager.isStaff(player.getUniqueId()) && staffManager.get(player.getUniqueId()).isViewingMenu()) {
                player.getInventory().clear();
                player.getInventory().setContents(staffManager.get(player.getUniqueId()).getInventory());
                player.setGameMode(GameMode.SURVIVAL);
            }
        }
    }

    /**
     * Get the staff manager
     *
     * @return the staff manager
     */
    public static StaffManager getStaffManager() {
        // Null until onEnable assigns it after the listener and commands are registered.
        return staffManager;
    }

    /**
     * Get the freeze manager
     *
     * @return the freeze manager
     */
    public static Freezeable getFreezeable() {
        return freezeManager;
    }

    /**
     * Get the plugin instance
     *
     * @return instance
     */
    public static Plugin getInstance() {
        return instance;
    }

    /**
     * Should allow spawning in creative choice.
     *
     * @return {@code true} if spawning in creative mode is allowed
     */
    public static boolean shouldAllowCreativeSpawn() {
        return allowCreativeSpawn;
    }

    /**
     * Should allow picking up items.
     *
     * @return {@code true} if users can pickup items.
     */
    public static boolean allowPickup() {
        return allowPickup;
    }

    /**
     * Updates the allowSpawn boolean
     *
     * @param yn the new boolean
     */
    public static void setAllowSpawn(boolean yn) {
        // Only changes the cached flag; the config file is not written, so a later reload
        // overwrites it.
        allowCreativeSpawn = yn;
    }

    /**
     * Updates the allowPickup boolean
     *
     * @param yn the new boolean.
     */
    public static void setAllowPickup(boolean yn) {
        allowPickup = yn;
    }
}
