package com.google.appinventor.components.runtime;

/**
 * Calls form.refresh when run, so a refresh can be posted to a handler or thread.
 */
final class RefreshRunnable implements Runnable {
    final Form form;

    RefreshRunnable(final Form form) {
        this.form = form;
    }

    @Override
    public void run() {
        form.refresh();
    }
}
