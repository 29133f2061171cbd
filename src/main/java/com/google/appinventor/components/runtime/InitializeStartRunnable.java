/*
 * Saves startTime under the key "start" in the given preferences, then calls form.Initialize.
 * commit writes the value synchronously, so it is stored before initialization begins.
 */
package com.google.appinventor.components.runtime;

import android.content.SharedPreferences;

class InitializeStartRunnable implements Runnable {
    final Form form;
    final SharedPreferences preferences;
    final long startTime;

    InitializeStartRunnable(final Form form, final SharedPreferences preferences, final long startTime) {
        this.form = form;
        this.preferences = preferences;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        preferences.edit().putLong("start", startTime).commit();
        form.Initialize();
    }
}
