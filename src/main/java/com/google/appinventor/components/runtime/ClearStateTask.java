/*
 * Resets the owner's decoder, current frame and animator to null and clears its pendingClear flag,
 * packaged as a Runnable so it can be posted.
 */
package com.google.appinventor.components.runtime;

class ClearStateTask implements Runnable {
    final AnimatedImageView owner;

    ClearStateTask(AnimatedImageView view) {
        owner = view;
    }

    @Override
    public void run() {
        owner.decoder = null;
        owner.currentFrame = null;
        owner.animator = null;
        owner.pendingClear = false;
    }
}
