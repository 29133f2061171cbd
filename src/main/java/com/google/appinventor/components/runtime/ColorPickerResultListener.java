package com.google.appinventor.components.runtime;

import android.os.Bundle;

import eltos.simpledialogfragment.SimpleDialog;

class ColorPickerResultListener implements SimpleDialog.OnDialogResultListener {
    final ColorPicker colorPicker;

    ColorPickerResultListener(ColorPicker colorPicker) {
        this.colorPicker = colorPicker;
    }

    public boolean onResult(String str, int i, Bundle bundle) {
        // Only a result of -1 reports a color. Returning true marks every result as handled.
        if (i == -1) {
            this.colorPicker.form.runOnUiThread(new ColorChoseRunnable(this, bundle.getInt("SimpleColorWheelDialog.color")));
        }
        return true;
    }
}
