/*
 * Defines a Forge config spec holding one list of item registry ids, empty by default.
 * BlacklistManager copies the list into its runtime set and writes it back on each toggle.
 */
package com.gartenex.wdblacklist;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public final class BlacklistConfig {

    /**
     * Registered as the COMMON config in WDBlacklistMod, whose config events compare against this
     * exact instance.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Item registry ids (e.g. {@code "minecraft:diamond_sword"}) that What Durability? should still
     * treat as consuming real durability -- i.e. NOT protected by Infinite Durability.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLISTED_ITEMS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // An empty list is allowed, and the validator rejects any element that is not a String.
        BLACKLISTED_ITEMS = builder
                .comment(
                        "Items excluded from What Durability?'s infinite-durability effect -- these take real durability damage again, everything else stays infinite.",
                        "Each entry is an item registry id, e.g. \"minecraft:diamond_sword\" or \"epicfight:long_sword\".",
                        "Edit this list directly and save the file to apply changes immediately (no restart needed), or use the in-game blacklist-edit-mode keybind instead (Controls > What Durability? Blacklist).")
                .defineListAllowEmpty("blacklistedItems", List.of(), o -> o instanceof String);

        // Built only after the value is defined, so the value is part of the spec.
        SPEC = builder.build();
    }

    private BlacklistConfig() {
    }
}
