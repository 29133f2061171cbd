/*
 * Stores a component and a width so the form can apply setChildWidth later, when this runnable is
 * executed.
 */
package com.google.appinventor.components.runtime;

class ChildWidthRunnable implements Runnable {
    final Form form;
    final AndroidViewComponent component;
    final int width;

    ChildWidthRunnable(Form form, AndroidViewComponent component, int width) {
        this.form = form;
        this.component = component;
        this.width = width;
    }

    @Override
    public void run() {
        this.form.setChildWidth(this.component, this.width);
    }
}
