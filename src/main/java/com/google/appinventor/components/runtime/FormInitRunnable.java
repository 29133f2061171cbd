/*
 * Wraps the form's performInit call so initialization can be posted and run later.
 */
package com.google.appinventor.components.runtime;

class FormInitRunnable implements Runnable {
    final Form form;

    FormInitRunnable(Form form) {
        this.form = form;
    }

    @Override
    public void run() {
        this.form.performInit();
    }
}
