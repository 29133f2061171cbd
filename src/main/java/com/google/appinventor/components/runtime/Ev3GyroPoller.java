/*
 * Polls a gyro sensor over Bluetooth and raises SensorValueChanged by a rule that depends on mode.
 * It reschedules itself with a delay of 50 whether or not a reading was taken.
 */
package com.google.appinventor.components.runtime;

class Ev3GyroPoller implements Runnable {
    final Ev3GyroSensor sensor;

    Ev3GyroPoller(Ev3GyroSensor ev3GyroSensor) {
        this.sensor = ev3GyroSensor;
    }

    public void run() {
        if (this.sensor.bluetooth != null && this.sensor.bluetooth.IsConnected()) {
            double sensorValue = this.sensor.getSensorValue("");
            // NaN means there is no baseline yet: only the very first reading is taken as one, and
            // it raises no event.
            if (Double.isNaN(this.sensor.previousValue)) {
                this.sensor.previousValue = sensorValue;
                this.sensor.eventHandler.postDelayed(this, 50);
                return;
            }
            // Mode 1 fires on every poll whose reading is at least 1 in size. Mode 0 fires only
            // when the reading moved by at least 1 since the last poll, so 10.2 then 11.0 raises
            // nothing. Other modes never fire.
            if (this.sensor.mode == 1 && Math.abs(sensorValue) >= 1.0d) {
                this.sensor.SensorValueChanged(sensorValue);
            } else if (this.sensor.mode == 0 && Math.abs(sensorValue - this.sensor.previousValue) >= 1.0d) {
                this.sensor.SensorValueChanged(sensorValue);
            }
            this.sensor.previousValue = sensorValue;
        }
        this.sensor.eventHandler.postDelayed(this, 50);
    }
}
