// Stand-in for Minecraft's ObjectSelectionList.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> {
  private final List<E> entries = new ArrayList<>();
  private final int width, y0, itemHeight;

  public ObjectSelectionList(Minecraft mc, int width, int height, int y0, int y1, int itemHeight) {
    this.width = width; this.y0 = y0; this.itemHeight = itemHeight;
  }

  protected void m_7085_(E entry) { entries.add(entry); }

  public List<E> m_6702_() { return entries; }

  public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
    for (int i = 0; i < entries.size(); i++) {
      // Hovering is always passed as false here, whereas Minecraft passes whether the mouse is
      // over the row.
      entries.get(i).m_6311_(g, i, y0 + 4 + i * itemHeight, (width - 220) / 2, 220, itemHeight - 4,
          mouseX, mouseY, false, partialTick);
    }
  }

  public abstract static class Entry<E extends Entry<E>> {
    public abstract void m_6311_(GuiGraphics g, int index, int top, int left, int width, int height,
        int mouseX, int mouseY, boolean hovering, float partialTick);
    public abstract Component m_142172_();
  }
}
