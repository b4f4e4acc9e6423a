/* Stand-in for the Minecraft server: a plug-in's config.yml as read. */
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

    private final Map<?, ?> values;

    public FileConfiguration(Map<?, ?> values) {
        this.values = values;
    }

    /** A missing or non-boolean value reads as false. */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }
}
