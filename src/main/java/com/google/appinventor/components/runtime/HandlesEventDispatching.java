package com.google.appinventor.components.runtime;

/**
 * A screen that events are delegated to by component name.
 */
public interface HandlesEventDispatching {
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
