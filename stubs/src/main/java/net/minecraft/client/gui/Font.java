// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
  public final int f_92710_ = 9;

  /**
   * Six pixels per character, unlike the real font's glyph widths.
   */
  public int m_92895_(String text) { return text.length() * 6; }
  public int m_92724_(FormattedCharSequence line) { return m_92895_(line.text()); }

  public List<FormattedCharSequence> m_92923_(FormattedText text, int width) {
    List<FormattedCharSequence> lines = new ArrayList<>();
    String line = "";
    for (String word : text.getString().split(" ")) {
      if (!line.isEmpty() && m_92895_(line + " " + word) > width) {
        lines.add(new FormattedCharSequence(line));
        line = word;
      } else {
        line = line.isEmpty() ? word : line + " " + word;
      }
    }
    lines.add(new FormattedCharSequence(line));
    return lines;
  }
}
