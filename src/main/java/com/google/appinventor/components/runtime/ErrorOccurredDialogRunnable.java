package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ErrorMessages;

class ErrorOccurredDialogRunnable implements Runnable {
    final Form form;
    final int errorNumber;
    final Object[] args;
    final Component component;
    final String message;

    ErrorOccurredDialogRunnable(final Form form, final int errorNumber, final Object[] args, final Component component, final String message) {
        this.form = form;
        this.errorNumber = errorNumber;
        this.args = args;
        this.component = component;
        this.message = message;
    }

    @Override
    public void run() {
        String msg = ErrorMessages.formatMessage(errorNumber, args);
        // Shows a dialog instead of only raising the event. The title is a fixed prefix plus the
        // caller's message, not the formatted text, and the button label is fixed.
        form.ErrorOccurredDialog(component, message, errorNumber, msg, "错误：" + message, "知道了");
    }
}
