package com.google.appinventor.components.runtime;

/**
 * EV3 ultrasonic sensor: the distance in centimeters, with a range.
 */
public class Ev3UltrasonicSensor extends LegoMindstormsEv3Base {
  double previousDistance = -1;
  double bottomOfRange = 30;
  double topOfRange = 90;
  boolean aboveRangeEventEnabled;
  boolean withinRangeEventEnabled;
  boolean belowRangeEventEnabled;

  public Ev3UltrasonicSensor(ComponentContainer container) {
    super(container);
    eventHandler.post(new Ev3UltrasonicPoller(this));
  }

  double getSensorValue(String functionName) {
    return readSensor(0);
  }

  public void AboveRange() {
    EventDispatcher.dispatchEvent(this, "AboveRange");
  }

  public void WithinRange() {
    EventDispatcher.dispatchEvent(this, "WithinRange");
  }

  public void BelowRange() {
    EventDispatcher.dispatchEvent(this, "BelowRange");
  }
}
