// Stand-in for Forge's ScreenEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
  private final Screen screen;

  ScreenEvent(Screen screen) { this.screen = screen; }

  public Screen getScreen() { return screen; }

  public static class KeyPressed extends ScreenEvent {
    private final int keyCode, scanCode;

    /**
     * Holds no key modifiers, unlike Forge's key event.
     */
    KeyPressed(Screen screen, int keyCode, int scanCode) { super(screen); this.keyCode = keyCode; this.scanCode = scanCode; }

    public int getKeyCode() { return keyCode; }
    public int getScanCode() { return scanCode; }

    public static class Pre extends KeyPressed {
      public Pre(Screen screen, int keyCode, int scanCode) { super(screen, keyCode, scanCode); }
    }
  }

  public static class Render extends ScreenEvent {
    private final GuiGraphics guiGraphics;

    /**
     * Holds no mouse position or partial tick, unlike Forge's render event.
     */
    Render(Screen screen, GuiGraphics guiGraphics) { super(screen); this.guiGraphics = guiGraphics; }

    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    public static class Post extends Render {
      public Post(Screen screen, GuiGraphics guiGraphics) { super(screen, guiGraphics); }
    }
  }
}
