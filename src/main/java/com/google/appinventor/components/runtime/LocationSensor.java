/*
 * Reads GPS fixes from the Android LocationManager, with a minimum interval of 60000 ms and a
 * minimum movement of 5 m between updates. The listener stores each fix as lastLocation, which the
 * getters read. It also posts a LocationChangedRunnable with the fix's values to the form's
 * handler. Enabled registers or removes that listener, and the constructor enables it at once.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * The device's position from its GPS: each fix raises LocationChanged and reaches the listeners.
 */
public class LocationSensor extends AbstractLocationComponent {
  private static final long TIME_INTERVAL = 60000;
  private static final float DISTANCE_INTERVAL = 5;

  /**
   * Hears the location manager and hands each fix to the UI thread.
   */
  static class LocationSensorHolder implements LocationListener {
    final LocationSensor sensor;

    LocationSensorHolder(LocationSensor sensor) {
      this.sensor = sensor;
    }

    @Override
    public void onLocationChanged(Location location) {
      // lastLocation is written before the post, so the getters already return this fix when the
      // runnable runs.
      sensor.lastLocation = location;
      sensor.form.handler.post(new LocationChangedRunnable(this, location.getLatitude(),
          location.getLongitude(), location.getAltitude(), location.getSpeed(), location));
    }
  }

  private final LocationManager locationManager;
  /**
   * A single listener instance is kept, so removeUpdates unregisters the same object that
   * requestLocationUpdates registered.
   */
  private final LocationSensorHolder holder = new LocationSensorHolder(this);
  private Location lastLocation;

  public LocationSensor(ComponentContainer container) {
    super(container.$form());
    locationManager = (LocationManager) form.getSystemService(Context.LOCATION_SERVICE);
    Enabled(true);
  }

  public void Enabled(boolean enabled) {
    if (enabled) {
      // Registering again with the same listener replaces its earlier request rather than adding a
      // second one.
      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, TIME_INTERVAL,
          DISTANCE_INTERVAL, holder);
    } else {
      locationManager.removeUpdates(holder);
    }
  }

  public double Latitude() {
    // Before the first fix lastLocation is null, and each getter returns UNKNOWN_VALUE instead.
    return lastLocation == null ? UNKNOWN_VALUE : lastLocation.getLatitude();
  }

  public double Longitude() {
    return lastLocation == null ? UNKNOWN_VALUE : lastLocation.getLongitude();
  }

  public double Altitude() {
    return lastLocation == null ? UNKNOWN_VALUE : lastLocation.getAltitude();
  }

  public double Accuracy() {
    return lastLocation == null ? UNKNOWN_VALUE : lastLocation.getAccuracy();
  }

  public void LocationChanged(double latitude, double longitude, double altitude, float speed) {
    EventDispatcher.dispatchEvent(this, "LocationChanged", latitude, longitude, altitude, speed);
  }
}
