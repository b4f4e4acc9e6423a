/* Stand-in for the Minecraft server: fired when a player picks an item up. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerPickupItemEvent extends Event {

    /**
     * Carries no item here, unlike Bukkit's.
     */
    public PlayerPickupItemEvent(Player player) {
        super(player);
    }
}
