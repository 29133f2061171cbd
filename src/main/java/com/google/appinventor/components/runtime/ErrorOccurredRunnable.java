/*
 * Defers an error report until it is run. It then turns the error number and its captured
 * arguments into text through ErrorMessages.formatMessage. It raises the form's ErrorOccurred with
 * the component, the function name, the number and that text. All five inputs are fixed in final
 * fields when the object is built.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ErrorMessages;

class ErrorOccurredRunnable implements Runnable {
    final Form form;
    final int errorNumber;
    final Object[] args;
    final Component component;
    final String functionName;

    ErrorOccurredRunnable(final Form form, final int errorNumber, final Object[] args, final Component component, final String functionName) {
        this.form = form;
        this.errorNumber = errorNumber;
        this.args = args;
        this.component = component;
        this.functionName = functionName;
    }

    @Override
    public void run() {
        // The formatted text and the caller's function name are passed as separate arguments.
        // ErrorOccurred receives both.
        String msg = ErrorMessages.formatMessage(errorNumber, args);
        form.ErrorOccurred(component, functionName, errorNumber, msg);
    }
}
