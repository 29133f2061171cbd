/*
 * Tracks the device position through an AMapLocationClient that the constructor creates and
 * starts. Each fix with error code 0 is copied into the fields that the getters read. It is then
 * posted to the form's handler together with the current enabled flag. Any other code posts an
 * error notifier instead. Pause, resume and destroy listeners are registered with the form before
 * the client starts.
 */
package com.google.appinventor.components.runtime;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * The position from AMap's (Gaode's) location service. Its client runs while the screen is in
 * front; Enabled turns the LocationChanged event on or off, and the listeners hear every fix.
 */
public class GaodeLocation extends AbstractLocationComponent {
  final AMapLocationClient locationClient;
  double latitude;
  double longitude;
  double altitude;
  float speed;
  private float accuracy;
  private boolean enabled = true;

  public GaodeLocation(ComponentContainer container) {
    super(container.$form());
    locationClient = new AMapLocationClient(form);
    locationClient.setLocationListener(new AMapLocationListener() {
      @Override
      public void onLocationChanged(AMapLocation location) {
        // Error code 0 marks a usable fix; on any other code the fields keep their last values,
        // which are 0 before the first good fix.
        if (location.getErrorCode() == 0) {
          latitude = location.getLatitude();
          longitude = location.getLongitude();
          altitude = location.getAltitude();
          speed = location.getSpeed();
          accuracy = location.getAccuracy();
          // The enabled flag is read at the time of each fix and passed by value, so Enabled only
          // affects notifiers posted after it is set.
          form.handler.post(new GaodeLocationNotifier(GaodeLocation.this, enabled, location));
        } else {
          form.handler.post(new GaodeErrorNotifier(GaodeLocation.this, location));
        }
      }
    });
    form.registerForOnPause(new GaodePauseListener(this));
    form.registerForOnResume(new GaodeResumeListener(this, true));
    form.registerForOnDestroy(new GaodeDestroyListener(this));
    locationClient.startLocation();
  }

  public void Enabled(boolean enabled) {
    this.enabled = enabled;
  }

  public double Latitude() {
    return latitude;
  }

  public double Longitude() {
    return longitude;
  }

  public double Altitude() {
    return altitude;
  }

  /**
   * accuracy is stored as a float and widened to double on return.
   */
  public double Accuracy() {
    return accuracy;
  }

  public void LocationChanged(double latitude, double longitude, double altitude, float speed) {
    EventDispatcher.dispatchEvent(this, "LocationChanged", latitude, longitude, altitude, speed);
  }

  public void OnError(int errorCode, String errorInfo) {
    EventDispatcher.dispatchEvent(this, "OnError", errorCode, errorInfo);
  }
}
