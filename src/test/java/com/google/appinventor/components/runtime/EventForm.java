/*
 * A Form activity that records each dispatched event name and its argument array, in arrival
 * order, so a component's tests can start it, register event names for the component called
 * Component1, drain the main looper and then read the recorded lists.
 */
package com.google.appinventor.components.runtime;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that handles the given events of its components and records them, for the
 * components' tests.
 */
public class EventForm extends Form {
  final List<String> events = new ArrayList<String>();
  final List<Object[]> args = new ArrayList<Object[]>();

  static EventForm start(String... eventNames) {
    // The activity is set up and shown, and the main looper is drained before any event is
    // registered, so anything posted during setup has already run.
    EventForm form = Robolectric.buildActivity(EventForm.class).setup().visible().get();
    idle();
    for (String eventName : eventNames) {
      EventDispatcher.registerEventForDelegation(form, "Component1", eventName);
    }
    return form;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    events.add(eventName);
    this.args.add(args);
    // Returning true reports each event as handled.
    return true;
  }
}
