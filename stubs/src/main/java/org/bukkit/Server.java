/*
 * Stand-in for the Minecraft server: the host. It loads plug-ins (plugin.yml, a class loader, the main
 * class, onEnable; onDisable at stop), keeps the players and the ban list, dispatches commands and
 * events, and reads the console line by line from standard input (see the README).
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File pluginsFolder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager(this);
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final BanList banList = new BanList();
    private final CommandSender console = new CommandSender(this, "CONSOLE", true);
    /** Everyone ever named, so a player who joins again keeps inventory and game mode. */
    private final Map<String, Player> players = new HashMap<>();
    private final List<Player> online = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        // Each new server replaces the static one here, unlike Bukkit.setServer, which throws once
        // a server is already set.
        Bukkit.server = this;
    }

    /** Loads each plug-in jar or class folder named, then runs the console lines until stop. */
    public static void main(String[] args) throws IOException {
        Server server = new Server(new File("plugins"), System.out);
        for (String source : args) {
            server.load(new File(source));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.print("> " + line);
            server.run(line);
        }
        server.stop();
    }

    /** Disables the plug-ins, as a server does before it saves its players and ends. */
    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        print("Server stopped.");
    }

    @SuppressWarnings("unchecked")
    public void load(File source) {
        try {
            URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, Server.class.getClassLoader());
            Map<String, Object> description;
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                description = new Yaml().load(in);
            }
            String name = (String) description.get("name");
            Map<String, Object> commands = (Map<String, Object>) description.get("commands");
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                    .getDeclaredConstructor().newInstance();
            plugin.init(this, name, new File(pluginsFolder, name), loader,
                    commands == null ? Collections.<String>emptySet() : commands.keySet());
            plugins.add(plugin);
            plugin.onEnable();
        } catch (Exception e) {
            print("Could not load " + source + ": " + e);
        }
    }

    /** Runs one console line; a line that cannot run says why. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "":
                    return;
                case "op":
                case "deop":
                    player(words[1]).setOp(words[0].equals("op"));
                    print(words[1] + (words[0].equals("op") ? " is" : " is not") + " an operator");
                    return;
                case "join":
                    join(player(words[1]));
                    return;
                case "quit":
                    quit(online(words[1]));
                    return;
                case "give":
                    give(player(words[1]), Material.valueOf(words[2]));
                    return;
                case "show":
                    show(player(words[1]));
                    return;
                default:
                    if (words.length > 1 && players.containsKey(words[0])) {
                        act(online(words[0]), words);
                    } else {
                        command(console, words, 0);
                    }
            }
        } catch (RuntimeException e) {
            print("Cannot run \"" + line + "\": " + e);
        }
    }

    private void act(Player player, String[] words) {
        switch (words[1]) {
            case "hold":
                player.setHeldSlot(Integer.parseInt(words[2]));
                print(player.getName() + " holds " + (player.getItemInHand() == null ? "nothing" : player.getItemInHand()));
                return;
            case "use":
                Block block = null;
                if (words.length > 2) {
                    ItemStack[] contents = new ItemStack[words.length - 3];
                    for (int i = 0; i < contents.length; i++) {
                        contents[i] = new ItemStack(Material.valueOf(words[i + 3]), 1);
                    }
                    block = new Block(Material.valueOf(words[2]), contents);
                }
                report(new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK,
                        player.getItemInHand(), block));
                return;
            case "useon":
                report(new PlayerInteractEntityEvent(player, online(words[2])));
                return;
            case "move":
                PlayerMoveEvent move = new PlayerMoveEvent(player, player.getLocation(), new Location(
                        Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                if (!report(move)) {
                    player.setLocation(move.getTo());
                }
                print(player.getName() + " is at " + player.getLocation());
                return;
            case "drop":
                if (!report(new PlayerDropItemEvent(player))) {
                    player.getInventory().setItem(player.getHeldSlot(), null);
                }
                return;
            case "click":
                report(new InventoryClickEvent(player));
                return;
            case "pickup":
                report(new PlayerPickupItemEvent(player));
                return;
            case "break":
                report(new BlockBreakEvent(player));
                return;
            case "place":
                ItemStack held = player.getItemInHand();
                report(new BlockPlaceEvent(player, new Block(held.getType()), held));
                return;
            default:
                command(player, words, 1);
        }
    }

    private void command(CommandSender sender, String[] words, int first) {
        String label = words[first].startsWith("/") ? words[first].substring(1) : words[first];
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(label.toLowerCase());
            if (command != null && command.getExecutor() != null) {
                // The executor's boolean result is ignored, unlike Bukkit, which sends the
                // command's usage text when it returns false.
                command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, first + 1, words.length));
                return;
            }
        }
        print("Unknown command: " + label);
    }

    /** Dispatches the event and says whether a handler cancelled it. */
    private boolean report(Event event) {
        pluginManager.callEvent(event);
        print(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " passes"));
        return event.isCancelled();
    }

    private void join(Player player) {
        if (banList.isBanned(player.getName())) {
            print(player.getName() + " is refused: " + banList.getReason(player.getName()));
        } else if (!online.contains(player)) {
            online.add(player);
            print(player.getName() + " joins");
            pluginManager.callEvent(new PlayerJoinEvent(player));
        }
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        online.remove(player);
        print(player.getName() + " quits");
    }

    private void give(Player player, Material material) {
        for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
            if (player.getInventory().getItem(slot) == null) {
                player.getInventory().setItem(slot, new ItemStack(material, 1));
                print(player.getName() + " gets " + material + " in slot " + slot);
                return;
            }
        }
        print(player.getName() + " has no empty slot");
    }

    private void show(Player player) {
        List<String> hiddenFrom = new ArrayList<>();
        for (Player other : online) {
            if (!other.canSee(player)) {
                hiddenFrom.add(other.getName());
            }
        }
        print(player.getName() + ": " + player.getGameMode() + " at " + player.getLocation() + ", holding slot "
                + player.getHeldSlot() + ", hidden from " + hiddenFrom + ", inventory " + player.getInventory());
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            player = new Player(this, name);
            players.put(name, player);
        }
        return player;
    }

    private Player online(String name) {
        for (Player player : online) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        throw new IllegalStateException(name + " is not online");
    }

    /**
     * Returns any player ever named, online or not, by exact name, unlike Bukkit's getPlayer,
     * which finds only online players and matches without case and by prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public void print(String line) {
        out.println(line);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public BanList getBanList() {
        return banList;
    }

    /**
     * Returns a copy, unlike Bukkit, which returns a read-only view of the online players.
     */
    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }
}
