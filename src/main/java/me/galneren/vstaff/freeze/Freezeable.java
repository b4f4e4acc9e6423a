package me.galneren.vstaff.freeze;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds the UUIDs of frozen players; membership is the only state kept.
 */
public class Freezeable {

    /**
     * Backed by a list, so adding the same UUID twice stores it twice and lookups scan every
     * entry.
     */
    private List<UUID> freezed = new ArrayList<>();

    /**
     * Add a new {@code UUID} to the freeze
     *
     * @param uuid the UUID to add
     */
    public void add(UUID uuid) {
        freezed.add(uuid);
    }

    /**
     * Remove a {@code UUID} from the freeze
     *
     * @param uuid the UUID to remove
     */
    public void remove(UUID uuid) {
        // Removes only the first matching entry, so a UUID added twice stays frozen after one
        // removal.
        freezed.remove(uuid);
    }

    /**
     * Check if a {@code UUID} is freezed
     *
     * @param uuid the UUID
     * @return {@code true} if so
     */
    public boolean isFrozen(UUID uuid) {
        return freezed.contains(uuid);
    }

}
