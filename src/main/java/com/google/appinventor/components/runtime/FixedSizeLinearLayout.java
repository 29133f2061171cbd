package com.google.appinventor.components.runtime;

import android.content.Context;
import android.view.View;

/**
 * A LinearLayout that sizes itself from the hints only while both are set and it has no children.
 */
class FixedSizeLinearLayout extends android.widget.LinearLayout {
    final Integer widthHint;
    final Integer heightHint;
    final LinearLayout layout;

    FixedSizeLinearLayout(final LinearLayout layout, Context context, final Integer widthHint, final Integer heightHint) {
        super(context);

        this.layout = layout;
        this.widthHint = widthHint;
        this.heightHint = heightHint;
    }

    /**
     * Resolves one dimension against its spec. Example: AT_MOST 300 with hint 500 gives 300.
     * UNSPECIFIED with hint 500 gives 500 whatever the spec size.
     */
    private int measureSize(int spec, int hint) {
        final int specMode = View.MeasureSpec.getMode(spec);
        final int specSize = View.MeasureSpec.getSize(spec);
        int size;

        if (specMode == View.MeasureSpec.EXACTLY) {
            // We were told how big to be
            size = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) {
            // Use the smaller of our hint or the spec
            size = Math.min(hint, specSize);
        } else {
            // Use the hint
            size = hint;
        }

        return size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthHint == null || heightHint == null) {
            // Without both hints, let the LinearLayout get measured as normal
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            if (getChildCount() == 0) {
                // If there are no child views, just fill in using the hints or the
                // specs, if they're smaller. Only works because we don't have any children
                setMeasuredDimension(measureSize(widthMeasureSpec, widthHint), measureSize(heightMeasureSpec, heightHint));
            } else {
                // Let the LinearLayout fit its children rather than us
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
