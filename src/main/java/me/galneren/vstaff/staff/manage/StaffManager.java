package me.galneren.vstaff.staff.manage;

import java.util.HashMap;
import java.util.UUID;

import me.galneren.vstaff.staff.Staff;

/**
 * Represents the {@link Staff} manager class for {@code VStaff}
 */
public class StaffManager {

    /* HashMap of all registered staff members */
    private HashMap<UUID, Staff> allStaff = new HashMap<>();

    /**
     * Add a {@link Staff} member to {@code allStaff}
     *
     * @param staff the member to add
     */
    public void add(Staff staff) {
        // An existing entry for the same UUID is overwritten.
        allStaff.put(staff.getPlayer(), staff);
    }

    /**
     * Remove a {@link Staff} member from {@code allStaff}
     *
     * @param staff the staff member to remove
     */
    public void remove(Staff staff) {
        // Removes only when the stored entry is this same Staff instance, so a replaced or stale
        // instance leaves the current entry in place.
        allStaff.remove(staff.getPlayer(), staff);
    }

    /**
     * Check if a {@link UUID} is an actual {@link Staff} member
     *
     * @param uuid the UUID to check
     * @return {@code true} if so
     */
    public boolean isStaff(UUID uuid) {
        return allStaff.containsKey(uuid);
    }

    /**
     * Get a {@link Staff} member from {@code allStaff}, you should always use
     * the {@code isStaff} method before using this
     *
     * @param uuid the members UUID
     * @return the {@link Staff} instance corresponding to that UUID
     */
    public Staff get(UUID uuid) {
        // Returns null for a UUID that is not registered.
        return allStaff.get(uuid);
    }

}
