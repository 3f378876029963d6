// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
  /**
   * A fixed stack; Minecraft's Slot reads from its container.
   */
  private final ItemStack stack;

  public Slot(ItemStack stack) { this.stack = stack; }

  public boolean m_6657_() { return !stack.m_41619_(); }
  public ItemStack m_7993_() { return stack; }
}
