/* Stand-in for the Minecraft server: the materials VStaff uses. */
package org.bukkit;

public enum Material {
    STICK, ICE, GOLD_HOE, BOOK, BARRIER, CHEST
}
