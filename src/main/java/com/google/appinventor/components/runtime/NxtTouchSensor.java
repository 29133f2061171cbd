/*
 * Watches the touch sensor's state. The constructor installs TouchSensorPollTask, and the two
 * enable setters call checkPolling, which asks isHandlerNeeded. getPressedValue turns the raw
 * reading into a boolean.
 */
package com.google.appinventor.components.runtime;

/**
 * NXT touch sensor: raises Pressed and Released when its state changes.
 */
public class NxtTouchSensor extends LegoMindstormsNxtSensor {
  enum TouchState { PRESSED, RELEASED }

  TouchState previousState;
  boolean pressedEventEnabled;
  boolean releasedEventEnabled;

  public NxtTouchSensor(ComponentContainer container) {
    super(container);
    sensorValueChecker = new TouchSensorPollTask(this);
  }

  public void PressedEventEnabled(boolean pressedEventEnabled) {
    this.pressedEventEnabled = pressedEventEnabled;
    checkPolling();
  }

  public void ReleasedEventEnabled(boolean releasedEventEnabled) {
    this.releasedEventEnabled = releasedEventEnabled;
    checkPolling();
  }

  boolean isHandlerNeeded() {
    return pressedEventEnabled || releasedEventEnabled;
  }

  SensorReading getPressedValue(String functionName) {
    // A successful reading's value is cast to Integer and replaced by a Boolean: 0 gives false,
    // any other value such as 1 gives true. A failed reading is returned with its value untouched.
    SensorReading reading = getInputValue(12);
    if (reading.success) {
      reading.value = (Integer) reading.value != 0;
    }
    return reading;
  }

  public void Pressed() {
    EventDispatcher.dispatchEvent(this, "Pressed");
  }

  public void Released() {
    EventDispatcher.dispatchEvent(this, "Released");
  }
}
