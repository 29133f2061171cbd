/*
 * Polls a color sensor over Bluetooth and raises events on changes, rescheduling itself through
 * eventHandler with a delay of 50 after each run. In mode 2 it compares each color with
 * previousColor. In any other mode it checks each reading against bottomOfRange and topOfRange,
 * using previousValue. A negative stored value means there is no baseline yet, so the first
 * reading only becomes the baseline. While Bluetooth is missing or disconnected no reading is
 * taken, but the poller still reschedules itself.
 */
package com.google.appinventor.components.runtime;

class Ev3ColorPoller implements Runnable {
    final Ev3ColorSensor sensor;

    Ev3ColorPoller(Ev3ColorSensor ev3ColorSensor) {
        this.sensor = ev3ColorSensor;
    }

    public void run() {
        if (this.sensor.bluetooth != null && this.sensor.bluetooth.IsConnected()) {
            int sensorValue;
            switch (this.sensor.mode) {
                case 2:
                    sensorValue = this.sensor.getSensorValue("");
                    if (this.sensor.previousColor < 0) {
                        this.sensor.previousColor = sensorValue;
                        this.sensor.eventHandler.postDelayed(this, 50);
                        return;
                    }
                    // Fires only when the color differs from the last poll and the event is
                    // enabled.
                    if (sensorValue != this.sensor.previousColor && this.sensor.colorChangedEventEnabled) {
                        this.sensor.ColorChanged(sensorValue, this.sensor.getColorName("", sensorValue));
                    }
                    this.sensor.previousColor = sensorValue;
                    break;
                default:
                    sensorValue = this.sensor.getSensorValue("");
                    if (this.sensor.previousValue >= 0) {
                        // Range events fire only on a crossing: with bottom 30 and top 60,
                        // readings 70 then 45 raise WithinRange once, and a following 50 raises
                        // nothing.
                        if (sensorValue >= this.sensor.bottomOfRange) {
                            if (sensorValue > this.sensor.topOfRange) {
                                if (this.sensor.aboveRangeEventEnabled && this.sensor.previousValue <= this.sensor.topOfRange) {
                                    this.sensor.AboveRange();
                                }
                            } else if (this.sensor.withinRangeEventEnabled && (this.sensor.previousValue < this.sensor.bottomOfRange || this.sensor.previousValue > this.sensor.topOfRange)) {
                                this.sensor.WithinRange();
                            }
                        } else if (this.sensor.belowRangeEventEnabled && this.sensor.previousValue >= this.sensor.bottomOfRange) {
                            this.sensor.BelowRange();
                        }
                        this.sensor.previousValue = sensorValue;
                        break;
                    }
                    // Baseline reading: stored and rescheduled with no range check.
                    this.sensor.previousValue = sensorValue;
                    this.sensor.eventHandler.postDelayed(this, 50);
                    return;
            }
        }
        this.sensor.eventHandler.postDelayed(this, 50);
    }
}
