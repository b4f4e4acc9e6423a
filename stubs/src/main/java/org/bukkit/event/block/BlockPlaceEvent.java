/* Stand-in for the Minecraft server: fired when a player places the held item as a block. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event {

    private final Block block;
    private final ItemStack itemInHand;

    public BlockPlaceEvent(Player player, Block block, ItemStack itemInHand) {
        super(player);
        this.block = block;
        this.itemInHand = itemInHand;
    }

    public Block getBlock() {
        return block;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
