/* Stand-in for the Minecraft server: a titled row of item slots. */
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    /** Slots past the end of the given contents are emptied. */
    public void setContents(ItemStack[] contents) {
        for (int slot = 0; slot < items.length; slot++) {
            // Entries past this inventory's size are dropped without error, while Bukkit throws
            // IllegalArgumentException when the array is longer than the inventory.
            items[slot] = slot < contents.length ? contents[slot] : null;
        }
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\":");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append("\n  ").append(slot).append(": ").append(items[slot]);
            }
        }
        return text.toString();
    }
}
