// Stand-in for Minecraft's defaulted registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> {
  private final Map<ResourceLocation, T> byId = new HashMap<>();
  private final Map<T, ResourceLocation> byValue = new HashMap<>();
  private final ResourceLocation defaultKey;

  public DefaultedRegistry(ResourceLocation defaultKey, T defaultValue) {
    this.defaultKey = defaultKey;
    register(defaultKey, defaultValue);
  }

  /**
   * Overwrites an existing id silently; Minecraft rejects duplicate ids and frozen registries.
   */
  public T register(ResourceLocation id, T value) {
    byId.put(id, value);
    byValue.put(value, id);
    return value;
  }

  public ResourceLocation m_7981_(T value) { return byValue.getOrDefault(value, defaultKey); }
  public T m_7745_(ResourceLocation id) { return byId.getOrDefault(id, byId.get(defaultKey)); }
}
