package me.galneren.vstaff.commands;

import me.galneren.vstaff.VStaff;
import me.galneren.vstaff.staff.Staff;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Reload staff, and update their data.
 */
public class CommandReloadStaff implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        if (command.getName().equalsIgnoreCase("reloadstaff")) {

            if (sender.hasPermission("vstaff.staff")) {

                sender.sendMessage(ChatColor.RED + "Attempting to initalize all new staff...");

                // iterate all online players to update the staff cache
                for (Player player : Bukkit.getOnlinePlayers()) {

                    // Players already cached are never re-added, so running this twice creates no
                    // duplicate entries.
                    if (!VStaff.getStaffManager().isStaff(player.getUniqueId())) {
                        if (player.hasPermission("vstaff.staff")) {

                            /*
                             * cache staff data
                             */
                            new Staff(player.getUniqueId());

                            sender.sendMessage(ChatColor.GREEN + player.getName() + " has been added to VStaff.");
                        }
                    } else {

                        /*
                         * If a player is cached in staff, but has no permissions,
                         * we can confirm they lost permission and must be removed from the cache.
                         */
                        if (VStaff.getStaffManager().isStaff(player.getUniqueId())) {
                            // Runs only for cached players whose permission has since been
                            // revoked.
                            if (!player.hasPermission("vstaff.staff")) {

                                // retrieve cached data
                                Staff staff = VStaff.getStaffManager().get(player.getUniqueId());

                                // remove menu item and replace inventory
                                if (staff.isViewingMenu()) {
                                    // Clearing first means slots that are empty in the saved
                                    // contents end up empty, not left holding menu tools.
                                    player.getInventory().clear();
                                    player.getInventory().setContents(staff.getInventory());
                                }

                                // reset menu and vanish state
                                staff.setViewingMenu(false);
                                staff.setVanished(false);
                                // show the player to non-staff players again
                                for (Player p : Bukkit.getOnlinePlayers()) {
                                    if (!VStaff.getStaffManager().isStaff(p.getUniqueId())) {
                                        p.showPlayer(player);
                                    }
                                }

                                // reset game mode
                                player.setGameMode(GameMode.SURVIVAL);
                                // A fresh scoreboard replaces whatever board the player had.
                                player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());

                                // remove from cache
                                VStaff.getStaffManager().remove(staff);

                                sender.sendMessage(ChatColor.RED + player.getName() + " has been removed from VStaff.");
                            }
                        }
                    }
                }

            } else {
                sender.sendMessage(ChatColor.RED + "No.");
            }
        }

        // Always true, so no usage message is shown for any outcome.
        return true;
    }
}
