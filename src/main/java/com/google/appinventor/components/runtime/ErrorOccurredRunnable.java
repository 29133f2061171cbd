package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ErrorMessages;

class ErrorOccurredRunnable implements Runnable {
    final Form form;
    final int errorNumber;
    final Object[] args;
    final Component component;
    final String message;

    ErrorOccurredRunnable(final Form form, final int errorNumber, final Object[] args, final Component component, final String message) {
        this.form = form;
        this.errorNumber = errorNumber;
        this.args = args;
        this.component = component;
        this.message = message;
    }

    @Override
    public void run() {
        // The formatted text and the caller's message are passed as separate arguments.
        // ErrorOccurred receives both.
        String msg = ErrorMessages.formatMessage(errorNumber, args);
        form.ErrorOccurred(component, message, errorNumber, msg);
    }
}
