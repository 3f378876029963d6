// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import net.minecraftforge.eventbus.api.*;

public class EventBus {
  private record Listener(Object target, Method method, EventPriority priority) {}

  private final List<Listener> listeners = new ArrayList<>();

  /** Registers an object's @SubscribeEvent methods, or a class's static ones. */
  public synchronized void register(Object target) {
    boolean isClass = target instanceof Class<?>;
    for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
      SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
      if (subscribe != null && Modifier.isStatic(method.getModifiers()) == isClass) {
        listeners.add(new Listener(isClass ? null : target, method, subscribe.priority()));
      }
    }
    listeners.sort(Comparator.comparing(Listener::priority));
  }

  public synchronized <E extends Event> E post(E event) {
    for (Listener listener : listeners) {
      // Stops at cancellation with no listeners that receive canceled events, and returns the
      // event rather than Forge's boolean.
      if (event.isCanceled()) break;
      if (!listener.method.getParameterTypes()[0].isInstance(event)) continue;
      try {
        listener.method.invoke(listener.target, event);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e.getCause());
      }
    }
    return event;
  }
}
