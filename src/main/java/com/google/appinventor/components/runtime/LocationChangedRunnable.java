/*
 * Delivers a location fix when run. It first raises the sensor's LocationChanged event with the
 * captured coordinates, altitude and speed. It then passes the raw Location object to every
 * registered LocationSensorListener.
 */
package com.google.appinventor.components.runtime;

import android.location.Location;

class LocationChangedRunnable implements Runnable {
    final LocationSensor.LocationSensorHolder holder;
    final double latitude;
    final double longitude;
    final double altitude;
    final float speed;
    final Location location;

    LocationChangedRunnable(final LocationSensor.LocationSensorHolder holder,
                            final double latitude,
                            final double longitude,
                            final double altitude,
                            final float speed,
                            final Location location) {
        this.holder = holder;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.location = location;
    }

    @Override
    public void run() {
        // The component event fires before any listener is called.
        holder.sensor.LocationChanged(latitude, longitude, altitude, speed);

        for (LocationSensorListener l : holder.sensor.listeners) {
            l.onLocationChanged(location);
        }
    }
}
