/* Stand-in for the Minecraft server: a player's scoreboard; each new one is a fresh board. */
package org.bukkit.scoreboard;

public class Scoreboard {
}
