// Stand-in for Minecraft's MutableComponent, translated by the loaded mods' en_us lang files.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraftforge.fml.ModList;

public class MutableComponent implements Component {
  private static final Map<String, Map<String, String>> LANG = new HashMap<>();
  private final Supplier<String> text;
  private final List<Component> siblings = new ArrayList<>();
  private ChatFormatting style;

  MutableComponent(Supplier<String> text) { this.text = text; }

  /**
   * Each call replaces the earlier formatting, while Minecraft merges formats into the style.
   */
  public MutableComponent m_130940_(ChatFormatting style) { this.style = style; return this; }
  public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }
  public MutableComponent m_7220_(Component part) { siblings.add(part); return this; }
  public ChatFormatting style() { return style; }

  public MutableComponent m_6881_() {
    MutableComponent copy = new MutableComponent(text).m_130940_(style);
    copy.siblings.addAll(siblings);
    return copy;
  }

  public String getString() {
    StringBuilder out = new StringBuilder(text.get());
    siblings.forEach(part -> out.append(part.getString()));
    return out.toString();
  }

  /**
   * Looks keys up only in loaded mods' en_us files and formats with String.format, unlike
   * Minecraft, which uses the chosen language and its own %s handling.
   */
  static String translate(String key, Object... args) {
    for (String namespace : ModList.get().ids) {
      String format = LANG.computeIfAbsent(namespace, MutableComponent::read).get(key);
      if (format != null) return String.format(format, args);
    }
    return key;
  }

  @SuppressWarnings("unchecked")
  private static Map<String, String> read(String namespace) {
    try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
      return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
