/*
 * Rereads the plugin's config file for senders holding the staff permission and copies its pickup
 * and creative-spawn flags into the static booleans that the player listener consults.
 */
package me.galneren.vstaff.commands;

import me.galneren.vstaff.VStaff;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Reload the configuration file for the plugin.
 */
public class CommandReloadConfig implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        if (command.getName().equalsIgnoreCase("reloadconfig")) {

            if (sender.hasPermission("vstaff.staff")) {

                sender.sendMessage(ChatColor.RED + "Attemping to reload config...");

                // Must run before the reads below, or getConfig would return the previously loaded
                // values.
                VStaff.getInstance().reloadConfig();

                // update booleans
                VStaff.setAllowPickup(VStaff.getInstance().getConfig().getBoolean("allow_pickup"));
                VStaff.setAllowSpawn(VStaff.getInstance().getConfig().getBoolean("allow_creative_spawn"));

                sender.sendMessage(ChatColor.GREEN + "Finished!");

            } else {
                sender.sendMessage(ChatColor.RED + "No.");
            }
        }

        // Returning true, even on denial, keeps Bukkit from printing the command's usage text.
        return true;
    }
}
