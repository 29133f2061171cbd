/*
 * Receives the color wheel dialog's result. On a positive answer, it reads the chosen color from
 * the extras and queues a ColorChoseRunnable through the form's runOnUiThread, so the picker's
 * event is raised from there.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;
import android.os.Bundle;

import eltos.simpledialogfragment.SimpleDialog;
import eltos.simpledialogfragment.color.SimpleColorWheelDialog;

class ColorPickerResultListener implements SimpleDialog.OnDialogResultListener {
    final ColorPicker colorPicker;

    ColorPickerResultListener(ColorPicker colorPicker) {
        this.colorPicker = colorPicker;
    }

    public boolean onResult(String dialogTag, int which, Bundle extras) {
        // Only a positive (OK) result reports a color. Returning true marks every result as handled.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The color is read from the bundle before queuing, so the runnable holds only a plain
            // int.
            this.colorPicker.form.runOnUiThread(new ColorChoseRunnable(this, extras.getInt(SimpleColorWheelDialog.COLOR)));
        }
        return true;
    }
}
