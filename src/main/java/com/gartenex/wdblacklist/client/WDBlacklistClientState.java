package com.gartenex.wdblacklist.client;

/**
 * Client-side state for the "blacklist edit mode" toggle. Purely a UI affordance -- the actual
 * blacklist data lives in {@code BlacklistConfig} / {@code BlacklistManager}.
 */
public final class WDBlacklistClientState {

    /**
     * Starts off on every launch and is never persisted.
     */
    private static boolean modeActive = false;

    private WDBlacklistClientState() {
    }

    public static boolean isModeActive() {
        return modeActive;
    }

    /**
     * Returns the new state so the caller can tell the overlay.
     */
    public static boolean toggleMode() {
        modeActive = !modeActive;
        return modeActive;
    }
}
