package com.google.appinventor.components.runtime;

class ColorChoseRunnable implements Runnable {
    final ColorPickerResultListener listener;
    final int color;

    ColorChoseRunnable(ColorPickerResultListener colorPickerResultListener, int i) {
        this.listener = colorPickerResultListener;
        this.color = i;
    }

    @Override
    public void run() {
        // Passes the int color read from the dialog bundle.
        this.listener.colorPicker.AfterColorChose(this.color);
    }
}
