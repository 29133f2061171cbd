package com.google.appinventor.components.runtime;

/**
 * EV3 gyro sensor: mode 0 reports the angle, mode 1 the rate.
 */
public class Ev3GyroSensor extends LegoMindstormsEv3Base {
  int mode = 0;
  double previousValue = -1;

  public Ev3GyroSensor(ComponentContainer container) {
    super(container);
    eventHandler.post(new Ev3GyroPoller(this));
  }

  double getSensorValue(String functionName) {
    return readSensor(mode);
  }

  public void SensorValueChanged(double sensorValue) {
    EventDispatcher.dispatchEvent(this, "SensorValueChanged", sensorValue);
  }
}
