/*
 * Reads an EV3 touch sensor and raises Pressed or Released, each gated by its own flag. Reading is
 * driven by an Ev3TouchPoller that the constructor posts on eventHandler.
 */
package com.google.appinventor.components.runtime;

/**
 * EV3 touch sensor, read as a percentage: 100 pressed, 0 released.
 */
public class Ev3TouchSensor extends LegoMindstormsEv3Base {
  /**
   * A start value of -1 is neither 0 nor 100.
   */
  int previousValue = -1;
  boolean pressedEventEnabled;
  boolean releasedEventEnabled;

  public Ev3TouchSensor(ComponentContainer container) {
    super(container);
    eventHandler.post(new Ev3TouchPoller(this));
  }

  public void PressedEventEnabled(boolean pressedEventEnabled) {
    this.pressedEventEnabled = pressedEventEnabled;
  }

  public void ReleasedEventEnabled(boolean releasedEventEnabled) {
    this.releasedEventEnabled = releasedEventEnabled;
  }

  int getSensorValue(String functionName) {
    // Always reads mode 0 and cuts the reading to an int.
    return (int) readSensor(0);
  }

  public void Pressed() {
    EventDispatcher.dispatchEvent(this, "Pressed");
  }

  public void Released() {
    EventDispatcher.dispatchEvent(this, "Released");
  }
}
