package me.galneren.vstaff.staff;

import java.util.UUID;

import me.galneren.vstaff.VStaff;

import org.bukkit.inventory.ItemStack;

/**
 * Represents a staff member
 */
public class Staff {

    /* Main UUID instance */
    private UUID uuid;

    /**
     * Both flags start false until set.
     */
    private boolean isVanished, isViewingMenu;

    /* the users inventory */
    private ItemStack[] oldInventory;

    /**
     * Creates a staff member and registers it with the staff manager
     *
     * @param uuid the players uuid
     */
    public Staff(UUID uuid) {
        this.uuid = uuid;
        // Registering here means every constructed Staff is put in the manager at once, replacing
        // any earlier entry with the same UUID.
        VStaff.getStaffManager().add(this);
    }

    public UUID getPlayer() {
        return uuid;
    }

    public boolean isVanished() {
        return isVanished;
    }

    public boolean isViewingMenu() {
        return isViewingMenu;
    }

    /**
     * Returns the stored array itself, not a copy; null until setInventory is called.
     */
    public ItemStack[] getInventory() {
        return oldInventory;
    }

    public void setVanished(boolean vanished) {
        isVanished = vanished;
    }

    public void setViewingMenu(boolean viewing) {
        isViewingMenu = viewing;
    }

    public void setInventory(ItemStack[] items) {
        oldInventory = items;
    }
}
