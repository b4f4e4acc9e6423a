/* Stand-in for the Minecraft server: who runs a command; the console is an operator. */
package org.bukkit.command;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;

public class CommandSender {

    protected final Server server;
    private final String name;
    private boolean op;

    public CommandSender(Server server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** No permission is declared, so each is granted to operators only. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        server.print("[" + name + "] " + ChatColor.stripColor(message));
    }
}
