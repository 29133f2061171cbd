/*
 * Finishes the control's activity on a dialog button click, whichever button was pressed, because
 * the which argument is ignored.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

class FusiontablesFinishClickListener implements DialogInterface.OnClickListener {
    final FusiontablesControl fusiontablesControl;

    FusiontablesFinishClickListener(FusiontablesControl fusiontablesControl) {
        this.fusiontablesControl = fusiontablesControl;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.fusiontablesControl.activity.finish();
    }
}
