// Stand-in for Minecraft's ItemStack under What Durability?: damage never sticks.
package net.minecraft.world.item;

import java.util.regex.Pattern;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public final class ItemStack {
  private static final Pattern WORD_START = Pattern.compile("(^|_)([a-z])");
  private final Item item;
  private CompoundTag tag;

  public ItemStack(Item item) { this.item = item; }

  public boolean m_41619_() { return item == Items.f_41852_; }
  public Item m_41720_() { return item; }
  public boolean m_41763_() { return item.maxDamage > 0; }
  public boolean m_41782_() { return tag != null; }
  public CompoundTag m_41783_() { return tag; }

  public CompoundTag m_41784_() {
    if (tag == null) tag = new CompoundTag();
    return tag;
  }

  /** "minecraft:diamond_sword" gives "Diamond Sword". */
  public Component m_41786_() {
    String path = BuiltInRegistries.f_257033_.m_7981_(item).path();
    // Minecraft instead shows a custom or translated name.
    return Component.m_237113_(WORD_START.matcher(path).replaceAll(m -> (m.group(1).isEmpty() ? "" : " ") + m.group(2).toUpperCase()));
  }

  /**
   * Damage is never stored here, while Minecraft keeps it on the stack.
   */
  public boolean isDamaged() { return false; }
  public int getDamageValue() { return 0; }
  public void setDamageValue(int damage) {}
}
