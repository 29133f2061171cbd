package com.google.appinventor.components.runtime;

/**
 * Interface for components wrapping some type of location provider.
 */
public interface LocationComponent {
  /**
   * Constant indicating that the value is unknown.
   */
  static final int UNKNOWN_VALUE = 0;

  /**
   * Returns the current altitude.
   *
   * @return  current altitude
   */
  public double Altitude();

  /**
   * Returns the current accuracy.
   *
   * @return  current accuracy
   */
  public double Accuracy();

  /**
   * Returns the current latitude.
   *
   * @return  current latitude
   */
  public double Latitude();

  /**
   * Returns the current longitude.
   *
   * @return  current longitude
   */
  public double Longitude();

  /**
   * Register a LocationSensorListener
   *
   * @param l LocationSensorListener
   */
  public void addListener(LocationSensorListener l);

  /**
   * Remove a LocationSensorListener
   *
   * @param l LocationSensorListener
   */
  public void removeListener(LocationSensorListener l);

  /**
   * Enable or disable this component.
   *
   * @param enabled  true to enable, false to disable
   */
  public void Enabled(boolean enabled);
}
