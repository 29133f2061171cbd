package com.google.appinventor.components.runtime;

import android.content.Context;

/**
 * Installs secondary dex files. The JVM loads every class from the class path, so there are
 * none to install here.
 */
final class MultiDexInstaller {
  private MultiDexInstaller() {
  }

  static void install(Context context, boolean doNotBlock) {
  }
}
