/*
 * Works in one of two modes chosen by detectColor: colour detection with ColorChanged, or a light
 * reading with range events. Each enable setter and DetectColor calls checkPolling, which consults
 * isHandlerNeeded. That way polling is wanted only while an event for the current mode is on.
 */
package com.google.appinventor.components.runtime;

/**
 * NXT color sensor: detects colors (ColorChanged), or else measures light with a range.
 */
public class NxtColorSensor extends LegoMindstormsNxtSensor {
  enum ColorRange { BELOW_RANGE, WITHIN_RANGE, ABOVE_RANGE }

  /**
   * Starts true, so a new sensor is in colour mode and only ColorChangedEventEnabled decides
   * whether polling is needed.
   */
  boolean detectColor = true;
  int previousColor = -1;
  ColorRange previousRange;
  /**
   * Default range is 256 to 767. The bound setters call no checkPolling, because isHandlerNeeded
   * does not depend on the bounds.
   */
  int bottomOfRange = 256;
  int topOfRange = 767;
  boolean colorChangedEventEnabled;
  boolean belowRangeEventEnabled;
  boolean withinRangeEventEnabled;
  boolean aboveRangeEventEnabled;

  public NxtColorSensor(ComponentContainer container) {
    super(container);
    sensorValueChecker = new ColorSensorPollTask(this);
  }

  /**
   * A mode switch can change isHandlerNeeded's answer even though no enable flag changed, so
   * polling is rechecked.
   */
  public void DetectColor(boolean detectColor) {
    this.detectColor = detectColor;
    checkPolling();
  }

  public void BottomOfRange(int bottomOfRange) {
    this.bottomOfRange = bottomOfRange;
  }

  public void TopOfRange(int topOfRange) {
    this.topOfRange = topOfRange;
  }

  public void ColorChangedEventEnabled(boolean colorChangedEventEnabled) {
    this.colorChangedEventEnabled = colorChangedEventEnabled;
    checkPolling();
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
   * For example, detectColor true with only belowRangeEventEnabled set gives false, so range
   * events alone never keep polling in colour mode.
   */
  boolean isHandlerNeeded() {
    return detectColor ? colorChangedEventEnabled
        : belowRangeEventEnabled || withinRangeEventEnabled || aboveRangeEventEnabled;
  }

  SensorReading getColorValue(String functionName) {
    return getInputValue(12);
  }

  SensorReading getLightValue(String functionName) {
    return getInputValue(10);
  }

  public void ColorChanged(int color) {
    EventDispatcher.dispatchEvent(this, "ColorChanged", color);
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
