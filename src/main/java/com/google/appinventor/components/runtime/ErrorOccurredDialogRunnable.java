package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ErrorMessages;

class ErrorOccurredDialogRunnable implements Runnable {
    final Form form;
    final int errorNumber;
    final Object[] args;
    final Component component;
    final String functionName;

    ErrorOccurredDialogRunnable(final Form form, final int errorNumber, final Object[] args, final Component component, final String functionName) {
        this.form = form;
        this.errorNumber = errorNumber;
        this.args = args;
        this.component = component;
        this.functionName = functionName;
    }

    @Override
    public void run() {
        String msg = ErrorMessages.formatMessage(errorNumber, args);
        // Shows a dialog instead of only raising the event. The title is a fixed prefix plus the
        // caller's function name, not the formatted text, and the button label is fixed.
        form.ErrorOccurredDialog(component, functionName, errorNumber, msg, "错误：" + functionName, "知道了");
    }
}
