/*
 * Retries setting a child's height: it logs that the height is not yet stable and calls
 * setChildHeight again with the same component and height, without any trial count.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

class HVHeightRetryTask implements Runnable {
    final HVArrangement arrangement;
    final int height;
    final AndroidViewComponent component;

    HVHeightRetryTask(HVArrangement arrangement, AndroidViewComponent component, int height) {
        this.arrangement = arrangement;
        this.component = component;
        this.height = height;
    }

    public void run() {
        Log.d("HVArrangement", "(HVArrangement)Height not stable yet... trying again");
        this.arrangement.setChildHeight(this.component, this.height);
    }
}
