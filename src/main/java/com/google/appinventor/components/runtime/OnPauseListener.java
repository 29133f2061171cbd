package com.google.appinventor.components.runtime;

/**
 * Registered with the screen to be told when it pauses.
 */
public interface OnPauseListener {
  void onPause();
}
