/*
 * On resume, restarts the location client only if restartOnResume was true when this listener was
 * built; the flag is final and cannot change.
 */
package com.google.appinventor.components.runtime;

class GaodeResumeListener implements OnResumeListener {
    final boolean restartOnResume;
    final GaodeLocation gaodeLocation;

    GaodeResumeListener(GaodeLocation gaodeLocation, boolean restartOnResume) {
        this.gaodeLocation = gaodeLocation;
        this.restartOnResume = restartOnResume;
    }

    public void onResume() {
        if (this.restartOnResume) {
            this.gaodeLocation.locationClient.startLocation();
        }
    }
}
