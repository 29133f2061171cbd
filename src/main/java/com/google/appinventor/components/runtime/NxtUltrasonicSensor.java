/*
 * Checks a distance reading against a range whose default bounds are 30 and 90, not the light
 * sensors' 256 to 767. The constructor installs UltrasonicSensorPollTask as the
 * sensorValueChecker. Each range-event setter calls checkPolling, which consults isHandlerNeeded.
 */
package com.google.appinventor.components.runtime;

/**
 * NXT ultrasonic (distance in centimeters) sensor: raises the range events when the reading moves into another range.
 */
public class NxtUltrasonicSensor extends LegoMindstormsNxtSensor {
  enum UltrasonicRange { BELOW_RANGE, WITHIN_RANGE, ABOVE_RANGE }

  UltrasonicRange previousRange;
  int bottomOfRange = 30;
  int topOfRange = 90;
  boolean belowRangeEventEnabled;
  boolean withinRangeEventEnabled;
  boolean aboveRangeEventEnabled;

  public NxtUltrasonicSensor(ComponentContainer container) {
    super(container);
    sensorValueChecker = new UltrasonicSensorPollTask(this);
  }

  /**
   * The bounds are assigned as given, in either order; no polling recheck is needed because
   * isHandlerNeeded does not read them.
   */
  public void BottomOfRange(int bottomOfRange) {
    this.bottomOfRange = bottomOfRange;
  }

  public void TopOfRange(int topOfRange) {
    this.topOfRange = topOfRange;
  }

  public void BelowRangeEventEnabled(boolean belowRangeEventEnabled) {
    this.belowRangeEventEnabled = belowRangeEventEnabled;
    checkPolling();
  }

  public void WithinRangeEventEnabled(boolean withinRangeEventEnabled) {
    this.withinRangeEventEnabled = withinRangeEventEnabled;
    checkPolling();
  }

  public void AboveRangeEventEnabled(boolean aboveRangeEventEnabled) {
    this.aboveRangeEventEnabled = aboveRangeEventEnabled;
    checkPolling();
  }

  /**
   * True once any of the three range events is enabled, false when none is.
   */
  boolean isHandlerNeeded() {
    return belowRangeEventEnabled || withinRangeEventEnabled || aboveRangeEventEnabled;
  }

  SensorReading getDistanceValue(String functionName) {
    return getInputValue(12);
  }

  public void BelowRange() {
    EventDispatcher.dispatchEvent(this, "BelowRange");
  }

  public void WithinRange() {
    EventDispatcher.dispatchEvent(this, "WithinRange");
  }

  public void AboveRange() {
    EventDispatcher.dispatchEvent(this, "AboveRange");
  }
}
