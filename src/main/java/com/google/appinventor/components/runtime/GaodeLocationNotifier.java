/*
 * Raises LocationChanged if the flag is set, then hands the location result to each registered
 * location listener.
 */
package com.google.appinventor.components.runtime;

import com.amap.api.location.AMapLocation;

class GaodeLocationNotifier implements Runnable {
    final boolean fireLocationChanged;
    final GaodeLocation gaodeLocation;
    final AMapLocation location;

    GaodeLocationNotifier(GaodeLocation gaodeLocation, boolean fireLocationChanged, AMapLocation aMapLocation) {
        this.gaodeLocation = gaodeLocation;
        this.fireLocationChanged = fireLocationChanged;
        this.location = aMapLocation;
    }

    public void run() {
        if (this.fireLocationChanged) {
            // The event carries the component's stored latitude, longitude, altitude and speed,
            // not values read from this location object.
            this.gaodeLocation.LocationChanged(this.gaodeLocation.latitude, this.gaodeLocation.longitude, this.gaodeLocation.altitude, this.gaodeLocation.speed);
        }
        // Listeners are notified even when fireLocationChanged is false.
        for (LocationSensorListener listener : this.gaodeLocation.listeners) {
            listener.onLocationChanged(this.location);
        }
    }
}
