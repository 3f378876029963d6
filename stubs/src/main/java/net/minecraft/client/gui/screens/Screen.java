// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
  protected final Component f_96539_;
  protected Minecraft f_96541_;
  protected Font f_96547_;
  public int f_96543_, f_96544_;

  protected Screen(Component title) { f_96539_ = title; }

  public void m_6575_(Minecraft mc, int width, int height) {
    f_96541_ = mc; f_96547_ = mc.f_91062_; f_96543_ = width; f_96544_ = height;
    m_7856_();
  }

  protected void m_7856_() {}
  public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}
  public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }
  /**
   * Only returns the widget; Minecraft also registers it for rendering and input.
   */
  protected <T> T m_7787_(T widget) { return widget; }
  public boolean m_7043_() { return true; }
}
