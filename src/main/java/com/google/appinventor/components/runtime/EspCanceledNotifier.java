package com.google.appinventor.components.runtime;

/**
 * Raises BroadcastingCanceled when run, on the UI thread.
 */
class EspCanceledNotifier implements Runnable {
    final EspCancelClickListener clickListener;

    EspCanceledNotifier(EspCancelClickListener espCancelClickListener) {
        this.clickListener = espCancelClickListener;
    }

    public void run() {
        this.clickListener.broadcastTask.espSmartConfig.BroadcastingCanceled();
    }
}
