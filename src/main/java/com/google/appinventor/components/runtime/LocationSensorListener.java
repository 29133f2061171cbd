package com.google.appinventor.components.runtime;

import android.location.LocationListener;

/**
 * Interface for a LocationListener that allows the polling frequency
 * and distance to be changed.
 */
public interface LocationSensorListener extends LocationListener {
  /**
   * Update the interval for polling for locations.
   *
   * @param interval  update interval
   */
  public void onTimeIntervalChanged(int interval);

  /**
   * Update the changed distance between measurements
   *
   * @param distance  updated distance
   */
  public void onDistanceIntervalChanged(int distance);

  /**
   * Set the source for callbacks for this listener.
   *
   * @param source  location source
   */
  public void setSource(LocationComponent source);
}
