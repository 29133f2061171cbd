package com.google.appinventor.components.runtime;

import android.app.Application;

/**
 * The app's Application; MultiDexApplication adds the start-up work.
 */
public class AppInventorApplication extends Application {
}
