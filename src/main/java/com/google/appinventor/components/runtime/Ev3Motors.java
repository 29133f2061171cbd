package com.google.appinventor.components.runtime;

/**
 * EV3 motors on the ports of motorPortBitField (A = 1, B = 2, C = 4, D = 8); the tacho count is
 * read from the first of them.
 */
public class Ev3Motors extends LegoMindstormsEv3Base {
  int motorPortBitField = 1;
  int previousTachoCount = 0;
  boolean skipNextTachoCountChange;
  boolean tachoCountChangedEventEnabled;

  public Ev3Motors(ComponentContainer container) {
    super(container);
    eventHandler.post(new Ev3MotorsPoller(this));
  }

  public void MotorPortBitField(int motorPortBitField) {
    this.motorPortBitField = motorPortBitField;
  }

  public void TachoCountChangedEventEnabled(boolean tachoCountChangedEventEnabled) {
    this.tachoCountChangedEventEnabled = tachoCountChangedEventEnabled;
  }

  int getTachoCount(String functionName, int layer, int portBitField) {
    return readTachoCount(layer, Integer.numberOfTrailingZeros(portBitField));
  }

  public void TachoCountChanged(int tachoCount) {
    EventDispatcher.dispatchEvent(this, "TachoCountChanged", tachoCount);
  }
}
