package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Delegates a component's events to the screens that registered the component's name for them.
 * Each screen keeps its own registry; the screen's dispatchEvent checks that the name is bound
 * to the very component that raised the event.
 */
public class EventDispatcher {
  private static final Map<HandlesEventDispatching, Map<String, Set<String>>> registries =
      new WeakHashMap<HandlesEventDispatching, Map<String, Set<String>>>();

  private EventDispatcher() {
  }

  public static synchronized void registerEventForDelegation(HandlesEventDispatching form,
      String componentName, String eventName) {
    Map<String, Set<String>> registry = registries.get(form);
    if (registry == null) {
      registry = new HashMap<String, Set<String>>();
      registries.put(form, registry);
    }
    Set<String> names = registry.get(eventName);
    if (names == null) {
      names = new HashSet<String>();
      registry.put(eventName, names);
    }
    names.add(componentName);
  }

  public static synchronized void unregisterEventForDelegation(HandlesEventDispatching form,
      String componentName, String eventName) {
    Map<String, Set<String>> registry = registries.get(form);
    if (registry != null && registry.get(eventName) != null) {
      registry.get(eventName).remove(componentName);
    }
  }

  /**
   * Raises an event on the calling thread. Returns true when some screen handled it.
   */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    List<Object[]> targets = new ArrayList<Object[]>();
    synchronized (EventDispatcher.class) {
      for (Map.Entry<HandlesEventDispatching, Map<String, Set<String>>> entry : registries.entrySet()) {
        Set<String> names = entry.getValue().get(eventName);
        if (names != null) {
          for (String name : names) {
            targets.add(new Object[] {entry.getKey(), name});
          }
        }
      }
    }
    boolean handled = false;
    for (Object[] target : targets) {
      if (((HandlesEventDispatching) target[0]).dispatchEvent(component, (String) target[1], eventName, args)) {
        handled = true;
      }
    }
    return handled;
  }

  public static String makeFullEventName(String componentName, String eventName) {
    return componentName + '$' + eventName;
  }
}
