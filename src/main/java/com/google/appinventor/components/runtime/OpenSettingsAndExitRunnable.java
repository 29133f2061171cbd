/*
 * Opens the app's settings screen through the form, then ends the process at once with status 0.
 */
package com.google.appinventor.components.runtime;

class OpenSettingsAndExitRunnable implements Runnable {
    final Form form;

    OpenSettingsAndExitRunnable(final Form form) {
        this.form = form;
    }

    @Override
    public void run() {
        form.OpenAppSettings();
        System.exit(0);
    }
}
