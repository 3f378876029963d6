package com.gartenex.wdblacklist.client;

/**
 * The nine on-screen anchors of the blacklist-edit-mode overlay ({@link OverlayConfig#POSITION}),
 * listed row by row: three vertical bands of three horizontal columns, CENTER being the middle of the screen.
 */
public enum OverlayPosition {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT,
    MIDDLE_LEFT, CENTER, MIDDLE_RIGHT,
    BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT;

    public enum Vertical { TOP, MIDDLE, BOTTOM }

    public enum Horizontal { LEFT, CENTER, RIGHT }

    /**
     * Needs the constants in row-major order: BOTTOM_CENTER, ordinal 7, gives 7 / 3 = 2, BOTTOM,
     * and 7 % 3 = 1, CENTER.
     */
    public Vertical vertical() {
        return Vertical.values()[ordinal() / 3];
    }

    public Horizontal horizontal() {
        return Horizontal.values()[ordinal() % 3];
    }
}
