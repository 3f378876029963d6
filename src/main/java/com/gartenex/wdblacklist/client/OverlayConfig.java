/*
 * Declares a CLIENT-side Forge config spec with two settings: an overlay anchor position and a cap
 * on stacked confirmation messages. WDBlacklistOverlay reads both on each render and each message
 * it shows. SPEC is registered by WDBlacklistMod.
 */
package com.gartenex.wdblacklist.client;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client-side config for the blacklist-edit-mode overlay (position on screen + how many
 * confirmation messages stack up at once). Registered as its own CLIENT-type config.
 */
public final class OverlayConfig {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.EnumValue<OverlayPosition> POSITION;
    public static final ForgeConfigSpec.IntValue MAX_MESSAGES;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // The default is TOP_LEFT. The stored value must be one of the OverlayPosition enum
        // constants.
        POSITION = builder
                .comment(
                        "Where the blacklist-edit-mode overlay (the mode indicator + add/remove confirmations) is drawn on screen.",
                        "Confirmation messages stack below the mode-on line for a TOP_* or MIDDLE/CENTER position, and above it for a BOTTOM_* position.",
                        "One of: TOP_LEFT, TOP_CENTER, TOP_RIGHT, MIDDLE_LEFT, CENTER, MIDDLE_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT")
                .defineEnum("position", OverlayPosition.TOP_LEFT);

        // Allowed values are 1 to 20, default 5. showMessage also clamps the value to at least 1
        // with Math.max before trimming the oldest messages.
        MAX_MESSAGES = builder
                .comment(
                        "Maximum number of add/remove confirmation messages shown on screen at once.",
                        "Once this many are showing, the oldest is dropped as each new one appears -- each message still fades on its own a couple seconds after it was shown.")
                .defineInRange("maxMessages", 5, 1, 20);

        // Built after both values are defined, so both are included in the spec.
        SPEC = builder.build();
    }

    private OverlayConfig() {
    }
}
