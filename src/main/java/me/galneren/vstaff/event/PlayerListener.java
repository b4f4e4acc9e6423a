package me.galneren.vstaff.event;

import me.galneren.vstaff.VStaff;
import me.galneren.vstaff.staff.Staff;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handle player actions for staff members.
 */
public class PlayerListener implements Listener {

    /**
     * Handle staff item menus
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        // ensure they are a staff member
        if (VStaff.getStaffManager().isStaff(player.getUniqueId())) {

            // retrieve cached data
            Staff staff = VStaff.getStaffManager().get(player.getUniqueId());

            // make sure action was the correct input
            if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
                if (event.getItem() != null) {

                    // vanishing tool
                    if (event.getItem().getType() == Material.GOLD_HOE && event.getItem().getItemMeta().hasDisplayName()
                            && (event.getItem().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Vanish.")
                            || event.getItem().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Un-Vanish."))) {

                        // if cached in vanish, we can assume they are un-vanishing so re-add them.
                        if (staff.isVanished()) {
                            staff.setVanished(false);
                            // update display name
                            ItemMeta meta = event.getItem().getItemMeta();
                            meta.setDisplayName(ChatColor.GOLD + "Vanish.");
                            event.getItem().setItemMeta(meta);

                            // show user to non-staff players
                            for (Player p : Bukkit.getOnlinePlayers()) {
                                if (!VStaff.getStaffManager().isStaff(p.getUniqueId())) {
                                    p.showPlayer(player);
                                }
                            }

                            // send message to player
                            player.sendMessage(ChatColor.GREEN + "Un-Vanished.");
                            event.setCancelled(true);
                        } else {

                            staff.setVanished(true);
                            // update display name
                            ItemMeta meta = event.getItem().getItemMeta();
                            meta.setDisplayName(ChatColor.GOLD + "Un-Vanish.");
                            event.getItem().setItemMeta(meta);

                            // hide user from non-staff players
                            for (Player p : Bukkit.getOnlinePlayers()) {
                                if (!VStaff.getStaffManager().isStaff(p.getUniqueId())) {
                                    p.hidePlayer(player);
                                }
                            }

                            // send message
                            player.sendMessage(ChatColor.GREEN + "Vanished.");
                        }
                    } else if (event.getItem().getType() == Material.BARRIER && event.getItem().getItemMeta().hasDisplayName()
                            && event.getItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + "Leave Staff Menu.")) {

                        // show us to other players
                        for (Player p : Bukkit.getOnlinePlayers()) {

                            // if not staff, show player.
                            if (!VStaff.getStaffManager().isStaff(p.getUniqueId())) {
                                p.showPlayer(player);
                            }
                        }
                        staff.setVanished(false);

                        // replace inventory.
                        player.getInventory().clear();
                        player.getInventory().setContents(staff.getInventory());
                        // leave menu
                        staff.setViewingMenu(false);
                        // survival mode
                        player.setGameMode(GameMode.SURVIVAL);

                        player.sendMessage(ChatColor.RED + "You have left staff mode.");
                        event.setCancelled(true);

                    }
                }
            }

            // chest click event
            if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.CHEST) {

                // user is vanished
                if (staff.isVanished()) {

                    // open inventory from chest contents
                    Chest chest = (Chest) event.getClickedBlock().getState();
                    Inventory inv = Bukkit.createInventory(null, chest.getInventory().getSize(), "Chest - DO NOT EDIT.");

                    // update contents
                    inv.setContents(chest.getInventory().getContents());
                    player.openInventory(inv);
                    event.setCancelled(true);
                }
            }

            // prevent interaction with anything else, we are vanished and have a cache object.
            if (staff.isVanished()) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * Prevent items from being dropped while in vanish or staff menu.
     */
    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        if (VStaff.getStaffManager().isStaff(event.getPlayer().getUniqueId())) {

            Staff staff = VStaff.getStaffManager().get(event.getPlayer().getUniqueId());

            if (staff.isViewingMenu() || staff.isVanished()) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * Prevent breaking blocks while in vanish.
     */
    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        if (VStaff.getStaffManager().isStaff(event.getPlayer().getUniqueId())) {

            Staff staff = VStaff.getStaffManager().get(event.getPlayer().getUniqueId());

            if (staff.isVanished()) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * Event for dealing with clicking in an inventory
     */
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (VStaff.getStaffManager().isStaff(event.getWhoClicked().getUniqueId())) {

            Staff staff = VStaff.getStaffManager().get(event.getWhoClicked().getUniqueId());

            if (staff.isViewingMenu() && !VStaff.shouldAllowCreativeSpawn()) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * Event for dealing with picking up items while in vanish or staff menu.
     */
    @EventHandler
    public void onPickup(PlayerPickupItemEvent event) {
        if (VStaff.getStaffManager().isStaff(event.getPlayer().getUniqueId())) {

            Staff staff = VStaff.getStaffManager().get(event.getPlayer().getUniqueId());

            if (staff.isVanished() || (staff.isViewingMenu() && !VStaff.allowPickup())) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * Cancel block placements while vanished,
     * or an ice block while in a menu that matches the freeze block.
     */
    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        if (VStaff.getStaffManager().isStaff(event.getPlayer().getUniqueId())) {

            Staff staff = VStaff.getStaffManager().get(event.getPlayer().getUniqueId());
            if (staff.isVanished()) {
                event.setCancelled(true);
            }

            // cancel placement for freezing
            else if (event.getBlock().getType() == Material.ICE && event.getItemInHand().getItemMeta().hasDisplayName()
                    && event.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.BLUE + "Freeze Player.")
                    && staff.isViewingMenu()) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * Handle freeze event
     */
    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        if (VStaff.getFreezeable().isFrozen(event.getPlayer().getUniqueId())) {
            Location from = event.getFrom();
            Location to = event.getTo();

            if (from.getBlockX() != to.getBlockX() || from.getBlockY() != to.getBlockY() ||
                    from.getBlockZ() != to.getBlockZ()) {
                event.setTo(from);
            }
        }
    }

    /**
     * Cache staff members when they join
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if (event.getPlayer().hasPermission("vstaff.staff")) {
            new Staff(event.getPlayer().getUniqueId());
        } else {
            // hide vanished staff from the joining non-staff player
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (VStaff.getStaffManager().isStaff(p.getUniqueId())
                        && VStaff.getStaffManager().get(p.getUniqueId()).isVanished()) {
                    event.getPlayer().hidePlayer(p);
                }
            }
        }
    }

    /**
     * Handle the players on quit event for removing any current vanish features
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // remove from frozen cache.
        if (VStaff.getFreezeable().isFrozen(event.getPlayer().getUniqueId())) {
            VStaff.getFreezeable().remove(event.getPlayer().getUniqueId());
        }

        if (VStaff.getStaffManager().isStaff(event.getPlayer().getUniqueId())) {

            Staff staff = VStaff.getStaffManager().get(event.getPlayer().getUniqueId());

            // remove vanish from players.
            if (staff.isVanished()) {
                staff.setVanished(false);

                // show the quitting player to each player that isn't staff
                for (Player player : Bukkit.getOnlinePlayers()) {
                    if (!VStaff.getStaffManager().isStaff(player.getUniqueId())) {
                        player.showPlayer(event.getPlayer());
                    }
                }
            }

            // restore original inventory if in the menu.
            if (staff.isViewingMenu()) {
                event.getPlayer().getInventory().clear();
                event.getPlayer().getInventory().setContents(staff.getInventory());
                event.getPlayer().setGameMode(GameMode.SURVIVAL);
            }

            // remove from cache/quit
            VStaff.getStaffManager().remove(VStaff.getStaffManager().get(event.getPlayer().getUniqueId()));
        }
    }

    /**
     * Handle staff tool use on other players
     */
    @EventHandler
    public void onRightClick(PlayerInteractEntityEvent event) {
        if (event.getRightClicked() instanceof Player) {
            Player player = event.getPlayer();
            Player entity = (Player) event.getRightClicked();

            if (VStaff.getStaffManager().isStaff(player.getUniqueId())) {

                // item in hand
                ItemStack item = player.getItemInHand();

                if (item != null && item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
                    // ban tool
                    if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "Ban Player.")
                            && item.getType() == Material.STICK) {
                        // ban player
                        entity.kickPlayer("Banned from this network.");
                        Bukkit.getBanList(BanList.Type.NAME).addBan(entity.getName(),
                                "Banned from this network.", null, null);
                        player.sendMessage(ChatColor.GREEN + "Player banned successfully.");
                    } else if (item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + "Freeze Player.")
                            && item.getType() == Material.ICE) {
                        // freeze player
                        if (VStaff.getFreezeable().isFrozen(entity.getUniqueId())) {
                            VStaff.getFreezeable().remove(entity.getUniqueId());
                            player.sendMessage(ChatColor.GREEN + "Player has been un-frozen.");
                        } else {
                            VStaff.getFreezeable().add(entity.getUniqueId());
                            player.sendMessage(ChatColor.GREEN + "Player has been frozen.");
                        }
                    } else if (item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + "View Inventory.")
                            && item.getType() == Material.BOOK) {
                        // view player inventory
                        player.openInventory(entity.getInventory());
                    }
                }
            }
        }
    }
}
