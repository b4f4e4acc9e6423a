/* Stand-in for the Minecraft server: fired when a player breaks a block. */
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {

    public BlockBreakEvent(Player player) {
        super(player);
    }
}
