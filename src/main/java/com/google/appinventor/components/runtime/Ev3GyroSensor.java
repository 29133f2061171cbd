/*
 * Reads an EV3 gyro sensor in the selected mode and raises SensorValueChanged. Reading is driven
 * by an Ev3GyroPoller that the constructor posts on eventHandler.
 */
package com.google.appinventor.components.runtime;

/**
 * EV3 gyro sensor: mode 0 reports the angle, mode 1 the rate.
 */
public class Ev3GyroSensor extends LegoMindstormsEv3Base {
  int mode = 0;
  /**
   * NaN compares unequal to every double, itself included.
   */
  double previousValue = Double.NaN;

  public Ev3GyroSensor(ComponentContainer container) {
    super(container);
    eventHandler.post(new Ev3GyroPoller(this));
  }

  public void Mode(int mode) {
    this.mode = mode;
  }

  double getSensorValue(String functionName) {
    return readSensor(mode);
  }

  public void SensorValueChanged(double sensorValue) {
    EventDispatcher.dispatchEvent(this, "SensorValueChanged", sensorValue);
  }
}
