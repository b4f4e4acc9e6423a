/* Stand-in for the Minecraft server: fired when a player leaves. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {

    /**
     * No quit message here, unlike Bukkit's.
     */
    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
