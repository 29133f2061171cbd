package com.google.appinventor.components.runtime.util;

/**
 * Told once its screen has raised Initialize.
 */
public interface OnInitializeListener {
  void onInitialize();
}
