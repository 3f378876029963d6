// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

public class EditBox {
  private final boolean focused;

  public EditBox(boolean focused) { this.focused = focused; }
  public boolean m_94204_() { return focused; }
}
