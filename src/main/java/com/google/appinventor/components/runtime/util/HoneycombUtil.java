package com.google.appinventor.components.runtime.util;

import android.view.View;

/**
 * View calls that need API level 11 (Honeycomb).
 */
public final class HoneycombUtil {
  private HoneycombUtil() {
  }

  public static void viewSetRotate(View view, double rotationDegrees) {
    view.setRotation((float) rotationDegrees);
  }
}
