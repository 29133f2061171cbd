/*
 * Delivers a picked color, as the int read from the dialog result, to the color picker's
 * AfterColorChose event when run.
 */
package com.google.appinventor.components.runtime;

class ColorChoseRunnable implements Runnable {
    final ColorPickerResultListener listener;
    final int color;

    ColorChoseRunnable(ColorPickerResultListener listener, int color) {
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void run() {
        this.listener.colorPicker.AfterColorChose(this.color);
    }
}
