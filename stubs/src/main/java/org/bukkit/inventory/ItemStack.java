/* Stand-in for the Minecraft server: a stack of items; getItemMeta gives a copy that setItemMeta stores. */
package org.bukkit.inventory;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private String displayName;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    /** True once a display name is set, the only meta kept here. */
    public boolean hasItemMeta() {
        return displayName != null;
    }

    public ItemMeta getItemMeta() {
        return new ItemMeta(displayName);
    }

    /**
     * A null meta throws here; Bukkit accepts null to clear meta.
     */
    public boolean setItemMeta(ItemMeta meta) {
        displayName = meta.getDisplayName();
        return true;
    }

    @Override
    public String toString() {
        return amount + " " + type + (displayName == null ? "" : " \"" + ChatColor.stripColor(displayName) + "\"");
    }
}
