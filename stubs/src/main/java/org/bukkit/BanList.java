/* Stand-in for the Minecraft server: the names refused at join, with their reasons. */
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {

    public enum Type {
        NAME
    }

    private final Map<String, String> reasons = new HashMap<>();

    /**
     * Unlike Bukkit, expires and source are dropped here, so a ban never lapses.
     */
    public void addBan(String target, String reason, Date expires, String source) {
        reasons.put(target, reason);
    }

    public boolean isBanned(String target) {
        return reasons.containsKey(target);
    }

    public String getReason(String target) {
        return reasons.get(target);
    }
}
