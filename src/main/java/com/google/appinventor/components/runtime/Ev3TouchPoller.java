/*
 * Polls a touch sensor, treating readings of 50 or more as pressed, and raises Pressed or Released
 * on each crossing of that threshold; it reschedules itself with a delay of 50.
 */
package com.google.appinventor.components.runtime;

class Ev3TouchPoller implements Runnable {
    final Ev3TouchSensor sensor;

    Ev3TouchPoller(Ev3TouchSensor ev3TouchSensor) {
        this.sensor = ev3TouchSensor;
    }

    public void run() {
        if (this.sensor.bluetooth != null && this.sensor.bluetooth.IsConnected()) {
            int sensorValue = this.sensor.getSensorValue("");
            // A negative previousValue means no baseline, so the first reading is stored without
            // an event.
            if (this.sensor.previousValue < 0) {
                this.sensor.previousValue = sensorValue;
                this.sensor.eventHandler.postDelayed(this, 50);
                return;
            }
            // Readings 0 then 100 raise Pressed; 100 then 100 raises nothing.
            if (this.sensor.previousValue < 50) {
                if (this.sensor.pressedEventEnabled && sensorValue >= 50) {
                    this.sensor.Pressed();
                }
            } else if (this.sensor.releasedEventEnabled && sensorValue < 50) {
                this.sensor.Released();
            }
            this.sensor.previousValue = sensorValue;
        }
        this.sensor.eventHandler.postDelayed(this, 50);
    }
}
