package com.google.appinventor.components.runtime;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands where a screen's handlers stand: takes the named events of a component (by the name a
 * screen would give it) and of the screen, so a test can wait for them.
 */
class RaisedEvents implements HandlesEventDispatching {
  private final List<Object[]> raised = new CopyOnWriteArrayList<Object[]>();
  private final String name;
  private final String[] events;

  RaisedEvents(String name, String... events) {
    this.name = name;
    this.events = events;
    for (String event : events) {
      EventDispatcher.registerEventForDelegation(this, name, event);
    }
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    raised.add(new Object[] {eventName, args});
    return true;
  }

  /** Idles the main looper until the event is raised; its arguments. */
  Object[] await(String event) throws InterruptedException {
    long end = System.currentTimeMillis() + 15000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      for (Object[] e : raised) {
        if (e[0].equals(event)) {
          raised.remove(e);
          return (Object[]) e[1];
        }
      }
      Thread.sleep(20);
    }
    fail("not raised: " + event);
    return null;
  }

  void close() {
    for (String event : events) {
      EventDispatcher.unregisterEventForDelegation(this, name, event);
    }
  }
}
