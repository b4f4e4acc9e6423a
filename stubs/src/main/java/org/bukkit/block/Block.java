/* Stand-in for the Minecraft server: a block in the world; a chest holds an inventory. */
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Block {

    private final Material type;
    private final Chest state;

    public Block(Material type, ItemStack... contents) {
        this.type = type;
        this.state = type == Material.CHEST ? new Chest(contents) : null;
    }

    public Material getType() {
        return type;
    }

    /**
     * Null unless the block is a chest; Bukkit always returns a state.
     */
    public Object getState() {
        return state;
    }
}
