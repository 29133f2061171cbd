/*
 * Base class for location components that keeps the set of attached listeners. Adding a listener
 * binds it to this component as its source, and removing it unbinds it.
 */
package com.google.appinventor.components.runtime;

import java.util.HashSet;
import java.util.Set;

/**
 * 定位功能的基础类
 */
public abstract class AbstractLocationComponent extends AndroidNonvisibleComponent
    implements LocationComponent {
  /**
   * A hash set, so adding the same listener twice keeps one entry.
   */
  protected final Set<LocationSensorListener> listeners = new HashSet<LocationSensorListener>();

  protected AbstractLocationComponent(Form form) {
    super(form);
  }

  public void addListener(LocationSensorListener listener) {
    listener.setSource(this);
    this.listeners.add(listener);
  }

  public void removeListener(LocationSensorListener listener) {
    this.listeners.remove(listener);
    listener.setSource(null);
  }
}
