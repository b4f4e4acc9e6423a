/* Stand-in for the Minecraft server: the game modes VStaff sets. */
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
