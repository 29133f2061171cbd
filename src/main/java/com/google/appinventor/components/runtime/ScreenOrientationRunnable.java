package com.google.appinventor.components.runtime;

import android.content.res.Configuration;
import android.widget.FrameLayout;

class ScreenOrientationRunnable implements Runnable {
    final Form form;
    final int orientation;

    ScreenOrientationRunnable(final Form form, final int orientation) {
        this.form = form;
        this.orientation = orientation;
    }

    @Override
    public void run() {
        // Reposts itself until the frame layout exists and its shape fits. In landscape the
        // width must not be less than the height. Otherwise the height must not be less than the
        // width.
        boolean wait = form.frameLayout == null || (orientation == Configuration.ORIENTATION_LANDSCAPE ? (form.frameLayout.getWidth() < form.frameLayout.getHeight()) : (form.frameLayout.getHeight() < form.frameLayout.getWidth()));

        if (wait) {
            form.handler.post(this);
        } else {
            form.updateLayoutForOrientation();

            // Invalidate the root view after 100 ms and dispatch the change event
            final FrameLayout view = form.frameLayout;
            form.handler.postDelayed(new InvalidateLayoutRunnable(this, view), 100);

            // The event receives the display rotation, not the requested orientation value.
            form.ScreenOrientationChanged(form.getWindowManager().getDefaultDisplay().getRotation());
        }
    }
}
