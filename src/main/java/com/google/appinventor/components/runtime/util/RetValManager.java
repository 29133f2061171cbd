package com.google.appinventor.components.runtime.util;

import android.util.Log;

/**
 * Hands errors to the live-development companion; in a built app they are only logged.
 */
public class RetValManager {
  private RetValManager() {
  }

  public static void sendError(String error) {
    Log.e("RetValManager", String.valueOf(error));
  }
}
