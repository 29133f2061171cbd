package com.google.appinventor.components.runtime;

/**
 * Registered with the screen to be told when it resumes.
 */
public interface OnResumeListener {
  void onResume();
}
