package com.google.appinventor.components.runtime;

/**
 * Keeps a form reference, but its run method does nothing.
 */
class EmptyFormRunnable implements Runnable {
    final Form form;

    EmptyFormRunnable(final Form form) {
        this.form = form;
    }

    @Override
    public void run() {
        // Do nothing...
    }
}
