// Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationClient): no AMap service here, so
// deliver() hands its listener the fixes or errors a caller gives, while started.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
  private AMapLocationListener listener;
  private boolean started;

  public AMapLocationClient(Context context) {
  }

  public void setLocationListener(AMapLocationListener listener) {
    this.listener = listener;
  }

  public void startLocation() {
    started = true;
  }

  public void stopLocation() {
    started = false;
  }

  public boolean isStarted() {
    return started;
  }

  /** Releases the client: it delivers nothing more. */
  public void onDestroy() {
    started = false;
    listener = null;
  }

  /** Hands a fix or an error to the listener, as the service does while the client is started. */
  public void deliver(AMapLocation location) {
    if (started && listener != null) {
      listener.onLocationChanged(location);
    }
  }
}
