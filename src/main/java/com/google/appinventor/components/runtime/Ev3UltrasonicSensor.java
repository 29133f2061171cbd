/*
 * Reads an EV3 ultrasonic sensor and raises AboveRange, WithinRange or BelowRange, each gated by
 * its own flag. Reading is driven by an Ev3UltrasonicPoller that the constructor posts on
 * eventHandler. The range bounds and the last distance are kept as doubles.
 */
package com.google.appinventor.components.runtime;

/**
 * EV3 ultrasonic sensor: the distance in centimeters, with a range.
 */
public class Ev3UltrasonicSensor extends LegoMindstormsEv3Base {
  /**
   * A start value of -1 cannot be a distance.
   */
  double previousDistance = -1;
  /**
   * The default range is 30 to 90 centimeters.
   */
  double bottomOfRange = 30;
  double topOfRange = 90;
  boolean aboveRangeEventEnabled;
  boolean withinRangeEventEnabled;
  boolean belowRangeEventEnabled;

  public Ev3UltrasonicSensor(ComponentContainer container) {
    super(container);
    eventHandler.post(new Ev3UltrasonicPoller(this));
  }

  public void BottomOfRange(double bottomOfRange) {
    this.bottomOfRange = bottomOfRange;
  }

  public void TopOfRange(double topOfRange) {
    this.topOfRange = topOfRange;
  }

  public void BelowRangeEventEnabled(boolean belowRangeEventEnabled) {
    this.belowRangeEventEnabled = belowRangeEventEnabled;
  }

  public void WithinRangeEventEnabled(boolean withinRangeEventEnabled) {
    this.withinRangeEventEnabled = withinRangeEventEnabled;
  }

  public void AboveRangeEventEnabled(boolean aboveRangeEventEnabled) {
    this.aboveRangeEventEnabled = aboveRangeEventEnabled;
  }

  double getSensorValue(String functionName) {
    // Always reads mode 0 and keeps the fractional part, unlike the color sensor, which truncates.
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
