/*
 * Retries setting a child's width, passing trialCount plus one so that each retry counts one more
 * trial than the call that scheduled it.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

class HVWidthRetryTask implements Runnable {
    final HVArrangement arrangement;
    final int trialCount;
    final AndroidViewComponent component;
    final int width;

    HVWidthRetryTask(HVArrangement arrangement, AndroidViewComponent component, int width, int trialCount) {
        this.arrangement = arrangement;
        this.component = component;
        this.width = width;
        this.trialCount = trialCount;
    }

    public void run() {
        Log.d("HVArrangement", "(HVArrangement)Width not stable yet... trying again");
        this.arrangement.setChildWidth(this.component, this.width, this.trialCount + 1);
    }
}
