/*
 * An ImageView that accepts every drawable as its own.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageDrawableView extends ImageView {
    final Image image;

    ImageDrawableView(Image image, Context context) {
        super(context);
        this.image = image;
    }

    public boolean verifyDrawable(Drawable dr) {
        // Returning true whatever the super result is lets the invalidate and scheduling callbacks
        // of any drawable act on this view.
        super.verifyDrawable(dr);
        return true;
    }
}
