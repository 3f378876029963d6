// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface Component extends FormattedText {
  static MutableComponent m_237115_(String key) { return m_237110_(key); }
  static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(() -> MutableComponent.translate(key, args)); }
  static MutableComponent m_237113_(String text) { return new MutableComponent(() -> text); }

  MutableComponent m_6881_();
  ChatFormatting style();
}
