// Stand-in for Minecraft's (Forge-patched) KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
  public final String name, category;
  public final int keyCode;
  private int clickCount;

  /**
   * Ignores context and type, which Forge's KeyMapping stores and uses.
   */
  public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
    this.name = name; this.keyCode = keyCode; this.category = category;
  }

  public boolean m_90832_(int keyCode, int scanCode) { return keyCode == this.keyCode; }
  public void click() { clickCount++; }
  public boolean m_90859_() {
    if (clickCount == 0) return false;
    clickCount--;
    return true;
  }
}
