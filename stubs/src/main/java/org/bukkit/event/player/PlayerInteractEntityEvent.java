/* Stand-in for the Minecraft server: fired when a player right-clicks another player. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerInteractEntityEvent extends Event {

    private final Player rightClicked;

    public PlayerInteractEntityEvent(Player player, Player rightClicked) {
        super(player);
        this.rightClicked = rightClicked;
    }

    public Player getRightClicked() {
        return rightClicked;
    }
}
