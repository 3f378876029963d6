// Stand-in for Minecraft's GuiGraphics: records each draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
  public final List<String> drawn = new ArrayList<>();
  private final int width, height;

  public GuiGraphics(int width, int height) { this.width = width; this.height = height; }

  public int m_280182_() { return width; }
  public int m_280206_() { return height; }

  public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    drawn.add(String.format("fill %d,%d to %d,%d #%08x", x1, y1, x2, y2, color));
  }

  public void m_280653_(Font font, Component text, int x, int y, int color) {
    m_280430_(font, text, x - font.m_92895_(text.getString()) / 2, y, color);
  }

  public void m_280430_(Font font, Component text, int x, int y, int color) { text(text.getString(), text.style(), x, y, color); }
  public void m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) { text(text.text(), null, x, y, color); }

  private void text(String text, ChatFormatting style, int x, int y, int color) {
    drawn.add(String.format("text \"%s\" at %d,%d #%06x%s", text, x, y, color, style == null ? "" : " " + style));
  }

  public void m_280480_(ItemStack stack, int x, int y) {
    drawn.add(String.format("item %s at %d,%d", BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()), x, y));
  }

  /**
   * Empty here, whereas Minecraft draws the stack count and durability bar.
   */
  public void m_280370_(Font font, ItemStack stack, int x, int y) {}
}
