package com.google.appinventor.components.runtime.util;

import android.os.Build;

/**
 * The Android API level the app runs on.
 */
public final class SdkLevel {
  public static final int LEVEL_HONEYCOMB = 11;

  private SdkLevel() {
  }

  public static int getLevel() {
    return Build.VERSION.SDK_INT;
  }
}
