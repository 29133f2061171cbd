/*
 * When the pause event arrives, stops the location client's updates through stopLocation.
 */
package com.google.appinventor.components.runtime;

class GaodePauseListener implements OnPauseListener {
    final GaodeLocation gaodeLocation;

    GaodePauseListener(GaodeLocation gaodeLocation) {
        this.gaodeLocation = gaodeLocation;
    }

    public void onPause() {
        this.gaodeLocation.locationClient.stopLocation();
    }
}
