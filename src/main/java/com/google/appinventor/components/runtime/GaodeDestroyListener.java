/*
 * When the destroy event arrives, forwards it to the location client's onDestroy.
 */
package com.google.appinventor.components.runtime;

class GaodeDestroyListener implements OnDestroyListener {
    final GaodeLocation gaodeLocation;

    GaodeDestroyListener(GaodeLocation gaodeLocation) {
        this.gaodeLocation = gaodeLocation;
    }

    public void onDestroy() {
        this.gaodeLocation.locationClient.onDestroy();
    }
}
