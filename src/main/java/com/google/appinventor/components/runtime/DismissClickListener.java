/*
 * Dialog button listener that only dismisses its dialog; showError uses it for the error dialog's
 * single button.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
