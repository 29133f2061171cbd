/*
 * Reads an EV3 color sensor in the selected mode and maps color codes to names. It raises
 * ColorChanged and the three range events, each of which has its own enable flag. The constructor
 * posts an Ev3ColorPoller on the inherited eventHandler. The setters only store values that the
 * rest of the class reads later.
 */
package com.google.appinventor.components.runtime;

/**
 * EV3 color sensor: mode 2 reports colors, the others reflected or ambient light with a range.
 */
public class Ev3ColorSensor extends LegoMindstormsEv3Base {
  /**
   * Indexed by color code, from 0 ("None") to 7 ("Brown").
   */
  private static final String[] COLOR_NAMES =
      {"None", "Black", "Blue", "Green", "Yellow", "Red", "White", "Brown"};

  int mode = 0;
  /**
   * A start value of -1 lies outside every index of COLOR_NAMES.
   */
  int previousColor = -1;
  int previousValue = -1;
  /**
   * The default range is 30 to 60.
   */
  int bottomOfRange = 30;
  int topOfRange = 60;
  boolean colorChangedEventEnabled;
  boolean aboveRangeEventEnabled;
  boolean withinRangeEventEnabled;
  boolean belowRangeEventEnabled;

  public Ev3ColorSensor(ComponentContainer container) {
    super(container);
    eventHandler.post(new Ev3ColorPoller(this));
  }

  public void Mode(int mode) {
    this.mode = mode;
  }

  public void BottomOfRange(int bottomOfRange) {
    this.bottomOfRange = bottomOfRange;
  }

  public void TopOfRange(int topOfRange) {
    this.topOfRange = topOfRange;
  }

  public void ColorChangedEventEnabled(boolean colorChangedEventEnabled) {
    this.colorChangedEventEnabled = colorChangedEventEnabled;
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

  int getSensorValue(String functionName) {
    // The selected mode goes straight to readSensor, and the reading is cut to an int. For
    // example, 42.9 becomes 42.
    return (int) readSensor(mode);
  }

  String getColorName(String functionName, int color) {
    // Codes outside 0 to 7 give "None". For example, 3 gives "Green", while 8 and -1 both give
    // "None".
    return color >= 0 && color < COLOR_NAMES.length ? COLOR_NAMES[color] : "None";
  }

  public void ColorChanged(int colorCode, String colorName) {
    EventDispatcher.dispatchEvent(this, "ColorChanged", colorCode, colorName);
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
