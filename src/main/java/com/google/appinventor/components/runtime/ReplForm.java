package com.google.appinventor.components.runtime;

/**
 * The screen of the live-development companion. The app's own screens are never one.
 */
public class ReplForm extends Form {
  public void onFormInitialized() {
  }
}
