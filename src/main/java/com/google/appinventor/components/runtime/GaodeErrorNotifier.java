/*
 * Raises OnError with the error code and the error info read from the location result given at
 * construction.
 */
package com.google.appinventor.components.runtime;

import com.amap.api.location.AMapLocation;

class GaodeErrorNotifier implements Runnable {
    final AMapLocation location;
    final GaodeLocation gaodeLocation;

    GaodeErrorNotifier(GaodeLocation gaodeLocation, AMapLocation aMapLocation) {
        this.gaodeLocation = gaodeLocation;
        this.location = aMapLocation;
    }

    public void run() {
        this.gaodeLocation.OnError(this.location.getErrorCode(), this.location.getErrorInfo());
    }
}
