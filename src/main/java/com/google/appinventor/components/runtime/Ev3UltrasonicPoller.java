/*
 * Polls a distance sensor and raises BelowRange, WithinRange or AboveRange when a reading enters
 * that zone from another one, rescheduling itself with a delay of 50 on each run. A negative
 * previousDistance marks a missing baseline, which the first reading fills without any event.
 */
package com.google.appinventor.components.runtime;

class Ev3UltrasonicPoller implements Runnable {
    final Ev3UltrasonicSensor sensor;

    Ev3UltrasonicPoller(Ev3UltrasonicSensor ev3UltrasonicSensor) {
        this.sensor = ev3UltrasonicSensor;
    }

    public void run() {
        if (this.sensor.bluetooth != null && this.sensor.bluetooth.IsConnected()) {
            double sensorValue = this.sensor.getSensorValue("");
            if (this.sensor.previousDistance < 0.0d) {
                this.sensor.previousDistance = sensorValue;
                this.sensor.eventHandler.postDelayed(this, 50);
                return;
            }
            // Readings equal to bottomOfRange or topOfRange count as within range. With a range of
            // 20 to 80, readings 85 then 80 raise WithinRange, while 10 then 15 raise nothing.
            if (sensorValue < this.sensor.bottomOfRange) {
                if (this.sensor.belowRangeEventEnabled && this.sensor.previousDistance >= this.sensor.bottomOfRange) {
                    this.sensor.BelowRange();
                }
            } else if (sensorValue > this.sensor.topOfRange) {
                if (this.sensor.aboveRangeEventEnabled && this.sensor.previousDistance <= this.sensor.topOfRange) {
                    this.sensor.AboveRange();
                }
            } else if (this.sensor.withinRangeEventEnabled && (this.sensor.previousDistance < this.sensor.bottomOfRange || this.sensor.previousDistance > this.sensor.topOfRange)) {
                this.sensor.WithinRange();
            }
            this.sensor.previousDistance = sensorValue;
        }
        this.sensor.eventHandler.postDelayed(this, 50);
    }
}
