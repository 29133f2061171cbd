/*
 * Polls the tacho count for motorPortBitField, raises TachoCountChanged when it differs from the
 * previous poll, and reschedules itself with a delay of 50.
 */
package com.google.appinventor.components.runtime;

class Ev3MotorsPoller implements Runnable {
    final Ev3Motors motors;

    Ev3MotorsPoller(Ev3Motors ev3Motors) {
        this.motors = ev3Motors;
    }

    public void run() {
        int tachoValue;
        if (this.motors.bluetooth != null && this.motors.bluetooth.IsConnected()) {
            tachoValue = this.motors.getTachoCount("", 0, this.motors.motorPortBitField);
            // The flag suppresses one poll's event and is cleared here. previousTachoCount still
            // takes that reading, so the next comparison starts from it.
            if (this.motors.skipNextTachoCountChange) {
                this.motors.skipNextTachoCountChange = false;
            } else if (tachoValue != this.motors.previousTachoCount && this.motors.tachoCountChangedEventEnabled) {
                this.motors.TachoCountChanged(tachoValue);
            }
            this.motors.previousTachoCount = tachoValue;
        }
        this.motors.eventHandler.postDelayed(this, 50);
    }
}
