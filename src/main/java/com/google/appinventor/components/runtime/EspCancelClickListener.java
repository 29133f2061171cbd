/*
 * On a dialog button click, hides the progress dialog, interrupts the configuration task if one
 * exists, then raises BroadcastingCanceled.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

class EspCancelClickListener implements DialogInterface.OnClickListener {
    final EspSmartConfig.BroadcastTask broadcastTask;

    EspCancelClickListener(EspSmartConfig.BroadcastTask broadcastTask) {
        this.broadcastTask = broadcastTask;
    }

    public void onClick(DialogInterface dialog, int which) {
        Form.removePopup(this.broadcastTask.progressDialog);
        // The lock keeps the null check and the interrupt together against any code that also
        // locks on it.
        synchronized (this.broadcastTask.lock) {
            if (this.broadcastTask.esptouchTask != null) {
                this.broadcastTask.esptouchTask.interrupt();
            }
        }
        // Raised even when there was no task to interrupt.
        this.broadcastTask.espSmartConfig.form.runOnUiThread(new EspCanceledNotifier(this));
    }
}
