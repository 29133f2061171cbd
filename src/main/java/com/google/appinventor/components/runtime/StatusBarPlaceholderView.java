/*
 * Plain view whose height is the platform's status bar height and whose width fills what its
 * parent offers. StatusBarHelper adds it to the top of the decor view as the coloured strip behind
 * a translucent bar.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

class StatusBarPlaceholderView extends View {
    private int statusBarHeight = 0;

    public StatusBarPlaceholderView(Context context) {
        this(context, null);
    }

    public StatusBarPlaceholderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Resources res = context.getResources();
            // The height comes from the platform dimension resource; if it is not found the id is
            // 0 and the height stays 0.
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                this.statusBarHeight = res.getDimensionPixelSize(id);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; a width spec of 1080 gives a view 1080 pixels wide and
        // exactly one status bar high.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), this.statusBarHeight);
    }
}
