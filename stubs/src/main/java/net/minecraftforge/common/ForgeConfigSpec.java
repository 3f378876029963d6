// Stand-in for Forge's ForgeConfigSpec, kept in a night-config file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.util.*;
import java.util.function.Predicate;

public class ForgeConfigSpec {
  private final List<ConfigValue<?>> values;
  private CommentedFileConfig config;

  private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

  /** Loads the file; a missing or invalid value gets its default, a comment is written; saved if corrected. */
  public void setConfig(CommentedFileConfig config) {
    config.load();
    boolean corrected = false;
    for (ConfigValue<?> value : values) {
      if (!value.valid.test(config.get(value.path))) {
        config.set(value.path, value.defaultValue);
        corrected = true;
      }
      if (!value.comment.equals(config.getComment(value.path))) {
        config.setComment(value.path, value.comment);
        corrected = true;
      }
    }
    if (corrected) config.save();
    this.config = config;
  }

  public static class Builder {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private String comment = "";

    /**
     * The comment stays on every later value until replaced, while Forge clears it after each
     * define.
     */
    public Builder comment(String... lines) {
      comment = String.join("\n", lines);
      return this;
    }

    public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
      return add(new ConfigValue<>(path, defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator)));
    }

    public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E defaultValue) { return add(new EnumValue<>(path, defaultValue)); }

    public IntValue defineInRange(String path, int defaultValue, int min, int max) {
      return add(new IntValue(path, defaultValue, o -> o instanceof Integer i && i >= min && i <= max));
    }

    public ForgeConfigSpec build() {
      ForgeConfigSpec spec = new ForgeConfigSpec(values);
      values.forEach(value -> value.spec = spec);
      return spec;
    }

    private <V extends ConfigValue<?>> V add(V value) {
      value.comment = comment;
      values.add(value);
      return value;
    }
  }

  public static class ConfigValue<T> {
    final String path;
    final Object defaultValue;
    final Predicate<Object> valid;
    String comment;
    ForgeConfigSpec spec;

    ConfigValue(String path, Object defaultValue, Predicate<Object> valid) {
      this.path = path; this.defaultValue = defaultValue; this.valid = valid;
    }

    /**
     * Reads the file on each call, while Forge caches the value until reload.
     */
    public T get() { return spec.config.get(path); }
    public void set(T value) { spec.config.set(path, value); }
    public void save() { spec.config.save(); }
  }

  public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
    private final Class<E> type;

    EnumValue(String path, E defaultValue) {
      // Names must match exactly, while Forge by default also accepts other letter case.
      super(path, defaultValue.name(), o -> Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants()).anyMatch(e -> e.name().equals(o)));
      type = defaultValue.getDeclaringClass();
    }

    @Override
    public E get() { return Enum.valueOf(type, spec.config.get(path)); }
  }

  public static class IntValue extends ConfigValue<Integer> {
    IntValue(String path, int defaultValue, Predicate<Object> valid) { super(path, defaultValue, valid); }
  }
}
