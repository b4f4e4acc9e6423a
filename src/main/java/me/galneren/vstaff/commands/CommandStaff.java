package me.galneren.vstaff.commands;

import me.galneren.vstaff.VStaff;
import me.galneren.vstaff.staff.Staff;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Enter staff menu or other methods of staff if cached.
 */
public class CommandStaff implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {

        // ensure we are a player and not console
        if (sender instanceof Player) {
            // The menu swaps a real inventory, so the console is turned away below.
            Player player = (Player) sender;

            // ensure we are a staff member
            if (VStaff.getStaffManager().isStaff(player.getUniqueId())) {

                // retrieve staff object of cached data
                Staff staff = VStaff.getStaffManager().get(player.getUniqueId());

                // if already in staff menu, replace current inventory with original
                if (staff.isViewingMenu()) {
                    // Leaving the menu: the saved contents put back replace the menu tools.
                    player.getInventory().clear();
                    player.getInventory().setContents(staff.getInventory());
                    // leave menu
                    staff.setViewingMenu(false);
                    staff.setVanished(false);

                    // show us to other players
                    for (Player p : Bukkit.getOnlinePlayers()) {

                        // if not staff, show player.
                        if (!VStaff.getStaffManager().isStaff(p.getUniqueId())) {
                            // Staff are skipped so players who are themselves staff keep their
                            // current view of this player.
                            p.showPlayer(player);
                        }
                    }

                    // survival mode
                    player.setGameMode(GameMode.SURVIVAL);

                    player.sendMessage(ChatColor.RED + "You have left staff mode.");
                    // Returns here so the same command toggles between entering and leaving.
                    return true;
                }

                // save current inventory and clear it so we can restore later
                staff.setViewingMenu(true);
                // Must be saved before the clear on the next line, or the saved contents would be
                // empty.
                staff.setInventory(player.getInventory().getContents());
                player.getInventory().clear();

                // staff menu
                ItemStack stick = new ItemStack(Material.STICK, 1);
                ItemStack ice = new ItemStack(Material.ICE, 1);
                // The listener finds tools by material and exact colored display name; changing
                // either here stops the matching handler from responding.
                ItemStack hoe = new ItemStack(Material.GOLD_HOE, 1);
                ItemStack book = new ItemStack(Material.BOOK, 1);
                ItemStack barrier = new ItemStack(Material.BARRIER, 1);

                // metadata
                ItemMeta stickMeta = stick.getItemMeta();
                ItemMeta iceMeta = ice.getItemMeta();
                ItemMeta hoeMeta = hoe.getItemMeta();
                ItemMeta bookMeta = book.getItemMeta();
                ItemMeta barrierMeta = barrier.getItemMeta();

                // title metadata for different tools
                stickMeta.setDisplayName(ChatColor.RED + "Ban Player.");
                iceMeta.setDisplayName(ChatColor.BLUE + "Freeze Player.");
                hoeMeta.setDisplayName(ChatColor.GOLD + "Vanish.");
                bookMeta.setDisplayName(ChatColor.GRAY + "View Inventory.");
                barrierMeta.setDisplayName(ChatColor.DARK_RED + "Leave Staff Menu.");

                // update itemmeta
                stick.setItemMeta(stickMeta);
                ice.setItemMeta(iceMeta);
                hoe.setItemMeta(hoeMeta);
                book.setItemMeta(bookMeta);
                barrier.setItemMeta(barrierMeta);

                // set items in inventory
                player.getInventory().setItem(0, stick);
                // Slots 0, 1, 2 hold ban, inventory view and freeze tools, and slots 7 and 8 hold
                // leave and vanish, matching the hotbar.
                player.getInventory().setItem(2, ice);
                player.getInventory().setItem(1, book);
                player.getInventory().setItem(8, hoe);
                player.getInventory().setItem(7, barrier);

                // creative mode
                player.setGameMode(GameMode.CREATIVE);

                // Creative mode lets staff fly; inventory clicks in the menu are blocked unless
                // creative spawning is allowed in the config.
                player.sendMessage(ChatColor.GREEN + "You have entered staff mode.");
            } else {
                sender.sendMessage(ChatColor.RED + "No.");
            }
        } else {
            sender.sendMessage("You must be an online player to execute this command.");
        }

        // Always true, including for rejected senders.
        return true;
    }

}
