/*
 * Reapplies the form's sizing mode and recomputes its layout once the frame layout exists and has
 * a nonzero size. Until then, the runnable reposts itself to the form's handler.
 */
package com.google.appinventor.components.runtime;

class SizingRunnable implements Runnable {
    final Form form;

    SizingRunnable(final Form form) {
        this.form = form;
    }

    @Override
    public void run() {
        if (form.frameLayout == null || form.frameLayout.getWidth() == 0 || form.frameLayout.getHeight() == 0) {
            form.handler.post(this);
        } else {
            if (Form.fixedSizing) {
                form.Sizing("Fixed");
            } else {
                form.Sizing("Responsive");
            }

            // Runs after Sizing so that the layout is rebuilt under the mode just applied.
            form.recomputeLayout();

            // Request a new layout of the root view
            form.frameWithTitle.requestLayout();
        }
    }
}
