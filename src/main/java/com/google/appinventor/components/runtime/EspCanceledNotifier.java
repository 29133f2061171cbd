/*
 * Raises BroadcastingCanceled on the component reached through the click listener and its
 * broadcast task.
 */
package com.google.appinventor.components.runtime;

class EspCanceledNotifier implements Runnable {
    final EspCancelClickListener clickListener;

    EspCanceledNotifier(EspCancelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void run() {
        this.clickListener.broadcastTask.espSmartConfig.BroadcastingCanceled();
    }
}
