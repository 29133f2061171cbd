/*
 * Waits until the form's frame layout exists and has a nonzero size. It then fires the Initialize
 * event and applies the sizing mode. It marks the screen initialized, notifies each registered
 * listener, and tells an active REPL form that initialization finished.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.OnInitializeListener;

class InitializeWhenReadyRunnable implements Runnable {
    final Form form;

    InitializeWhenReadyRunnable(final Form form) {
        this.form = form;
    }

    @Override
    public void run() {
        // Until layout has produced real dimensions, the runnable reposts itself to the form's
        // handler and tries again later.
        if (form.frameLayout == null || form.frameLayout.getWidth() == 0 || form.frameLayout.getHeight() == 0) {
            form.handler.post(this);
        } else {
            EventDispatcher.dispatchEvent(form, "Initialize");

            if (Form.fixedSizing) {
                form.Sizing("Fixed");
            } else {
                form.Sizing("Responsive");
            }

            // The flag is set after the event and sizing but before the listeners run, so
            // listeners already see the screen as initialized.
            form.screenInitialized = true;

            for (OnInitializeListener l : form.onInitializeListeners) {
                l.onInitialize();
            }

            if (Form.activeForm instanceof ReplForm) {
                ((ReplForm) Form.activeForm).onFormInitialized();
            }
        }
    }
}
