/* Stand-in for the Minecraft server: makes scoreboards. */
package org.bukkit.scoreboard;

public class ScoreboardManager {

    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
