/*
 * Wraps the form's runDeferred call so that work can be queued and executed later.
 */
package com.google.appinventor.components.runtime;

class FormDeferredRunnable implements Runnable {
    final Form form;

    FormDeferredRunnable(Form form) {
        this.form = form;
    }

    @Override
    public void run() {
        this.form.runDeferred();
    }
}
