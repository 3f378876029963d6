package com.gartenex.wdblacklist;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

/**
 * Single source of truth at runtime for which items are NOT protected by the infinite-durability
 * effect. All reads go through {@link #isBlacklisted(Item)}; this set is kept in sync with
 * {@link BlacklistConfig#BLACKLISTED_ITEMS} on config load/reload and by {@link #toggle}
 * when adding/removing an item.
 */
public final class BlacklistManager {

    /**
     * Thread-safe set, so reads through {@link #isBlacklisted(Item)} do not fail while the list
     * is being rebuilt at the same moment.
     */
    private static final Set<String> BLACKLIST = ConcurrentHashMap.newKeySet();

    private BlacklistManager() {
    }

    /**
     * Synchronized with toggle so that a reload cannot interleave with toggle's clear-and-refill
     * of the same set.
     */
    public static synchronized void syncFromConfig() {
        BLACKLIST.clear();
        for (String entry : BlacklistConfig.BLACKLISTED_ITEMS.get()) {
            // Null entries are skipped. Duplicates collapse into one set entry.
            if (entry != null) {
                BLACKLIST.add(entry);
            }
        }
    }

    public static boolean isBlacklisted(Item item) {
        // Null item means not blacklisted. The empty check skips building the key when nothing is
        // listed.
        if (item == null || BLACKLIST.isEmpty()) {
            return false;
        }
        return BLACKLIST.contains(keyOf(item));
    }

    /** Returns a sorted snapshot of all blacklisted item ids, for the list screen. */
    public static List<String> getAllSorted() {
        // Sorted by plain string order, and copied so the screen never sees later edits.
        return new ArrayList<>(new TreeSet<>(BLACKLIST));
    }

    /**
     * Toggles the given item's blacklisted state, persists it to the config file immediately,
     * and returns the new state ({@code true} = now blacklisted).
     */
    public static synchronized boolean toggle(Item item) {
        String key = keyOf(item);
        boolean nowBlacklisted = !BLACKLIST.contains(key);
        // The new set is built on the side, written to the config and saved before the live set is
        // replaced.
        Set<String> updated = new TreeSet<>(BLACKLIST);
        if (nowBlacklisted) {
            updated.add(key);
        } else {
            updated.remove(key);
        }

        // Stored in TreeSet order, so the file list stays sorted after any toggle.
        BlacklistConfig.BLACKLISTED_ITEMS.set(new ArrayList<>(updated));
        BlacklistConfig.BLACKLISTED_ITEMS.save();

        BLACKLIST.clear();
        BLACKLIST.addAll(updated);
        return nowBlacklisted;
    }

    /**
     * Produces the same string form as the config entries, which is the only key isBlacklisted
     * compares.
     */
    private static String keyOf(Item item) {
        return BuiltInRegistries.f_257033_.m_7981_(item).toString();
    }
}
