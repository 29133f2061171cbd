/*
 * Redraws a frame layout by invalidating it when run; a null layout is ignored. The parent
 * reference is stored but not read by run.
 */
package com.google.appinventor.components.runtime;

import android.widget.FrameLayout;

class InvalidateLayoutRunnable implements Runnable {
    final ScreenOrientationRunnable parent;
    final FrameLayout layout;

    InvalidateLayoutRunnable(final ScreenOrientationRunnable parent, final FrameLayout layout) {
        this.parent = parent;
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout != null) {
            layout.invalidate();
        }
    }
}
