/* Stand-in for the Minecraft server: an item's display name, null until set. */
package org.bukkit.inventory.meta;

public class ItemMeta {

    private String displayName;

    public ItemMeta(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }
}
