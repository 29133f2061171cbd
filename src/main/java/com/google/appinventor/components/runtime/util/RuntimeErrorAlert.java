package com.google.appinventor.components.runtime.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

/**
 * Shows a runtime error to the user as a dialog with one button that closes it.
 */
public class RuntimeErrorAlert {
  private RuntimeErrorAlert() {
  }

  public static void alert(Object context, String message, String title, String buttonText) {
    Log.e("RuntimeError", title + ": " + message);
    new AlertDialog.Builder((Context) context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setNeutralButton(buttonText, null)
        .show();
  }
}
