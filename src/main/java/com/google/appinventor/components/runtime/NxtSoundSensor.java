/*
 * Checks a sound reading against a range with bounds 256 and 767 by default. The constructor
 * installs SoundSensorPollTask as the sensorValueChecker. Enabling or disabling any range event
 * calls checkPolling, which decides through isHandlerNeeded.
 */
package com.google.appinventor.components.runtime;

/**
 * NXT sound sensor: raises the range events when the reading moves into another range.
 */
public class NxtSoundSensor extends LegoMindstormsNxtSensor {
  enum SoundRange { BELOW_RANGE, WITHIN_RANGE, ABOVE_RANGE }

  SoundRange previousRange;
  int bottomOfRange = 256;
  int topOfRange = 767;
  boolean belowRangeEventEnabled;
  boolean withinRangeEventEnabled;
  boolean aboveRangeEventEnabled;

  public NxtSoundSensor(ComponentContainer container) {
    super(container);
    sensorValueChecker = new SoundSensorPollTask(this);
  }

  /**
   * The bounds are taken as given, with no ordering check and no call to checkPolling, because
   * they do not affect isHandlerNeeded.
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
   * Any one enabled range event is enough; turning off the last one makes this false.
   */
  boolean isHandlerNeeded() {
    return belowRangeEventEnabled || withinRangeEventEnabled || aboveRangeEventEnabled;
  }

  SensorReading getSoundValue(String functionName) {
    return getInputValue(10);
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
