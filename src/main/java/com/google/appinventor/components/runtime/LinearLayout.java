package com.google.appinventor.components.runtime;

import android.content.Context;

/**
 * The view group of an arrangement; while empty it takes the preferred size it is given.
 */
final class LinearLayout {
  private final android.widget.LinearLayout layoutManager;

  LinearLayout(Context context, int orientation, Integer preferredEmptyWidth,
      Integer preferredEmptyHeight) {
    layoutManager = new FixedSizeLinearLayout(this, context, preferredEmptyWidth, preferredEmptyHeight);
    layoutManager.setOrientation(orientation);
  }

  android.widget.LinearLayout getLayoutManager() {
    return layoutManager;
  }
}
