package com.gartenex.wdblacklist.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/**
 * On-screen feedback for blacklist edit mode: a persistent "mode is on" reminder while the
 * mode is active, a transient "mode turned off" flash when it ends, and a queue of short
 * confirmation messages for the last few adds/removes.
 *
 * Messages all expire on their own after {@link #MESSAGE_DURATION_MS}. The overlay's on-screen
 * position and how many confirmations are allowed on screen at once are both configurable
 * ({@link OverlayConfig}). Confirmations stack below the title line, or above it when the
 * overlay is anchored to the bottom of the screen.
 */
public final class WDBlacklistOverlay {

    /**
     * Lifetime of every confirmation and of the mode-off flash.
     */
    private static final long MESSAGE_DURATION_MS = 1500;
    private static final int LINE_HEIGHT = 12;
    private static final int MARGIN = 6;

    /** Lines wrap at the width of this reference text plus a small bonus. */
    private static final String WRAP_WIDTH_REFERENCE = "Blacklist edit mode ON - hover an item";
    /**
     * All text wraps at one shared width, so every line gets the same wrap width whatever its
     * position.
     */
    private static final int WRAP_WIDTH_BONUS = 50;

    /**
     * Text is resolved to a plain string when shown, not when drawn.
     */
    private record TimedMessage(String text, long expiresAt) {}

    /**
     * Oldest first. Every entry gets the same lifetime, so expiry times rise from head to tail.
     */
    private static final Deque<TimedMessage> MESSAGES = new ArrayDeque<>();
    /**
     * 0 means no flash is pending.
     */
    private static long modeOffFlashExpiresAt = 0;

    private WDBlacklistOverlay() {
    }

    public static void showMessage(Component text) {
        // The max is read on every call, so a config change applies to the next message.
        int max = Math.max(1, OverlayConfig.MAX_MESSAGES.get());
        synchronized (MESSAGES) {
            MESSAGES.addLast(new TimedMessage(text.getString(), System.currentTimeMillis() + MESSAGE_DURATION_MS));
            // Over the cap, the oldest go first. For example, with max 5, a sixth message drops
            // the first.
            while (MESSAGES.size() > max) {
                MESSAGES.removeFirst();
            }
        }
    }

    public static void onModeToggled(boolean active) {
        // Turning the mode on sets nothing here. render shows the mode-on title whenever the mode
        // is active, which also hides any pending off flash.
        if (!active) {
            modeOffFlashExpiresAt = System.currentTimeMillis() + MESSAGE_DURATION_MS;
        }
    }

    private static List<String> liveMessages() {
        long now = System.currentTimeMillis();
        synchronized (MESSAGES) {
            // Pruning from the head is enough because expiries are in order. The first unexpired
            // entry ends the loop.
            while (!MESSAGES.isEmpty() && MESSAGES.peekFirst().expiresAt() <= now) {
                MESSAGES.removeFirst();
            }
            List<String> out = new ArrayList<>(MESSAGES.size());
            for (TimedMessage m : MESSAGES) {
                out.add(m.text());
            }
            // A copy is returned, so wrapping and drawing happen outside the lock.
            return out;
        }
    }

    public static void render(GuiGraphics guiGraphics) {
        boolean modeOn = WDBlacklistClientState.isModeActive();
        List<String> messages = liveMessages();
        String titleText = null;
        if (modeOn) {
            titleText = Component.m_237115_("wdblacklist.overlay.mode_on").getString();
        } else if (System.currentTimeMillis() < modeOffFlashExpiresAt) {
            titleText = Component.m_237115_("wdblacklist.overlay.mode_off").getString();
        }

        // Nothing to show, so not even the background box is drawn.
        if (titleText == null && messages.isEmpty()) {
            return;
        }

        Font font = Minecraft.m_91087_().f_91062_;
        int wrapWidth = font.m_92895_(WRAP_WIDTH_REFERENCE) + WRAP_WIDTH_BONUS;

        // Word-wrap the title and each message to wrapWidth.
        List<FormattedCharSequence> titleLines = titleText != null
                ? font.m_92923_(FormattedText.m_130775_(titleText), wrapWidth)
                : List.of();
        List<List<FormattedCharSequence>> messageBlocks = new ArrayList<>();
        for (String text : messages) {
            messageBlocks.add(font.m_92923_(FormattedText.m_130775_(text), wrapWidth));
        }

        // Height is total wrapped lines times 12. For example, messages of 1, 2 and 1 lines take
        // 48 px.
        int messageLineCount = messageBlocks.stream().mapToInt(List::size).sum();
        int messageBlockHeight = messageLineCount * LINE_HEIGHT;

        OverlayPosition pos = OverlayConfig.POSITION.get();
        int screenWidth = guiGraphics.m_280182_();
        int screenHeight = guiGraphics.m_280206_();

        List<PositionedLine> lines = new ArrayList<>();
        if (titleText == null) {
            // No title line to stack around -- just anchor plain messages at the position itself.
            int startY = anchorY(pos.vertical(), screenHeight, messageBlockHeight);
            collect(lines, font, messageBlocks, pos.horizontal(), screenWidth, startY, 0xFFFF55);
        } else {
            int titleHeight = titleLines.size() * LINE_HEIGHT;
            // For example, BOTTOM with screen height 240 and a one-line title gives 240 - 6 - 12 =
            // 222.
            int titleY = anchorY(pos.vertical(), screenHeight, titleHeight);
            collect(lines, font, List.of(titleLines), pos.horizontal(), screenWidth, titleY, 0xFFFFFF);

            if (!messageBlocks.isEmpty()) {
                // Bottom-anchored -> messages grow UP (title below them). Anything else ->
                // messages grow DOWN (title above them).
                boolean growDown = pos.vertical() != OverlayPosition.Vertical.BOTTOM;
                // Growing up puts the last message line just above the title. For example, with
                // title y 222 and two lines, the messages start at 222 - 24 = 198.
                int messagesY = growDown ? (titleY + titleHeight) : (titleY - messageBlockHeight);
                collect(lines, font, messageBlocks, pos.horizontal(), screenWidth, messagesY, 0xFFFF55);
            }
        }

        // A bounding box over every placed line, so one background covers title and messages
        // whatever their alignment.
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (PositionedLine line : lines) {
            minX = Math.min(minX, line.x());
            minY = Math.min(minY, line.y());
            maxX = Math.max(maxX, line.x() + line.width());
            maxY = Math.max(maxY, line.y() + font.f_92710_);
        }
        int padding = 3;
        // The background is drawn first so the text lands on top of it, with 3 px around the box.
        guiGraphics.m_280509_(minX - padding, minY - padding, maxX + padding, maxY + padding, 0xB0808080);

        for (PositionedLine line : lines) {
            guiGraphics.m_280648_(font, line.text(), line.x(), line.y(), line.color());
        }
    }

    /**
     * The same anchor serves the title alone or the messages alone. MIDDLE example: a 36 px block
     * on a 240 px screen starts at y 102.
     */
    private static int anchorY(OverlayPosition.Vertical vertical, int screenHeight, int blockHeight) {
        return switch (vertical) {
            case TOP -> MARGIN;
            case MIDDLE -> (screenHeight - blockHeight) / 2;
            // Anchored to the bottom edge so the block grows UP from it.
            case BOTTOM -> screenHeight - MARGIN - blockHeight;
        };
    }

    private record PositionedLine(FormattedCharSequence text, int color, int x, int y, int width) {}

    private static void collect(List<PositionedLine> out, Font font, List<List<FormattedCharSequence>> blocks,
                                 OverlayPosition.Horizontal horizontal, int screenWidth, int startY, int color) {
        // y runs on across blocks, so consecutive messages stack with no gap between them.
        int y = startY;
        for (List<FormattedCharSequence> block : blocks) {
            for (FormattedCharSequence line : block) {
                int width = font.m_92724_(line);
                int x = switch (horizontal) {
                    case LEFT -> MARGIN;
                    case CENTER -> (screenWidth - width) / 2;
                    case RIGHT -> screenWidth - MARGIN - width;
                };
                out.add(new PositionedLine(line, color, x, y, width));
                y += LINE_HEIGHT;
            }
        }
    }
}
