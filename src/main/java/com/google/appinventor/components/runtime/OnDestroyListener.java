package com.google.appinventor.components.runtime;

/**
 * Registered with the screen to be told when it is destroyed.
 */
public interface OnDestroyListener {
  void onDestroy();
}
