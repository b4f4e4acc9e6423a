/* Stand-in for the Minecraft server: the state of a chest block. */
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Chest {

    private final Inventory inventory = new Inventory(27, "Chest");

    public Chest(ItemStack... contents) {
        inventory.setContents(contents);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
