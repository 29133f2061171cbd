package com.google.appinventor.components.runtime;

import android.content.Intent;

/**
 * Registered with the screen for the results of the activities it starts.
 */
public interface ActivityResultListener {
  void resultReturned(int requestCode, int resultCode, Intent data);
}
