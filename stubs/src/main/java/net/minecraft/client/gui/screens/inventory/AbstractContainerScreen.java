// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T> extends Screen {
  private Object focused;
  private Slot hoveredSlot;

  protected AbstractContainerScreen(Component title) { super(title); }

  public Object m_7222_() { return focused; }
  public void setFocused(Object focused) { this.focused = focused; }
  public Slot getSlotUnderMouse() { return hoveredSlot; }
  public void setHoveredSlot(Slot slot) { hoveredSlot = slot; }
}
