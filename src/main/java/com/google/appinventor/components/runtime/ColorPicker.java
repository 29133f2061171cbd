package com.google.appinventor.components.runtime;

import android.widget.Toast;

import eltos.simpledialogfragment.color.SimpleColorWheelDialog;

public class ColorPicker extends AndroidNonvisibleComponent implements Component {
    public ColorPicker(ComponentContainer container) {
        super(container.$form());
    }

    public void AfterColorChose(final int color) {
        EventDispatcher.dispatchEvent(this, "AfterColorChose", color);
    }

    public void ShowColorPickingDialog(int color) {
        // In non-AppCompat mode only a toast is shown, and this call never raises AfterColorChose.
        if (!form.isAppCompatMode()) {
            Toast.makeText(form, "颜色选择框不支持在古老样式中使用", Toast.LENGTH_LONG).show();
        } else {
            // Alpha is enabled, so the chosen color can include transparency. The result arrives
            // through the listener.
            SimpleColorWheelDialog.build()
                    .title("选择颜色")
                    .color(color)
                    .alpha(true)
                    .setDialogResultListener(new ColorPickerResultListener(this))
                    .show(form, "dialogTagColor");
        }
    }
}
