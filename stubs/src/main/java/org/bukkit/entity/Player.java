/* Stand-in for the Minecraft server: a player, kept by the server across joins. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {

    private final UUID uuid;
    private final Inventory inventory;
    /** The players this player cannot see. */
    private final Set<Player> hidden = new HashSet<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private Scoreboard scoreboard = new Scoreboard();
    private Location location = new Location(0, 64, 0);
    private int heldSlot;

    public Player(Server server, String name) {
        super(server, name, false);
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        inventory = new Inventory(36, name);
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getHeldSlot() {
        return heldSlot;
    }

    public void setHeldSlot(int slot) {
        heldSlot = slot;
    }

    public ItemStack getItemInHand() {
        return inventory.getItem(heldSlot);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard board) {
        scoreboard = board;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void hidePlayer(Player player) {
        hidden.add(player);
    }

    public void showPlayer(Player player) {
        hidden.remove(player);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    /**
     * No PlayerKickEvent is fired, unlike Bukkit; only the quit event runs.
     */
    public void kickPlayer(String reason) {
        server.print(getName() + " is kicked: " + reason);
        server.quit(this);
    }

    /**
     * Only prints, unlike Bukkit, whose openInventory shows the inventory and returns its view.
     */
    public void openInventory(Inventory inv) {
        server.print(getName() + " opens " + inv);
    }
}
