/*
 * Raises the layout dialog's OnHidden event on every dismissal, however the dialog was dismissed.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

class LayoutDismissListener implements DialogInterface.OnDismissListener {
    final LayoutDialog layoutDialog;

    LayoutDismissListener(LayoutDialog layoutDialog) {
        this.layoutDialog = layoutDialog;
    }

    public void onDismiss(DialogInterface dialog) {
        this.layoutDialog.OnHidden();
    }
}
