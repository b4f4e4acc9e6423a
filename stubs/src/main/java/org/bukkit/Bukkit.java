/* Stand-in for the Minecraft server: static access to the running server. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    static Server server;

    private Bukkit() {
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static ScoreboardManager getScoreboardManager() {
        return server.getScoreboardManager();
    }

    /**
     * The type is ignored, unlike Bukkit, which keeps a separate list for each type.
     */
    public static BanList getBanList(BanList.Type type) {
        return server.getBanList();
    }

    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}
