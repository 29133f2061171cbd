/*
 * Stores a component and a height so the form can apply setChildHeight later, when this runnable
 * is executed.
 */
package com.google.appinventor.components.runtime;

class ChildHeightRunnable implements Runnable {
    final Form form;
    final AndroidViewComponent component;
    final int height;

    ChildHeightRunnable(Form form, AndroidViewComponent component, int height) {
        this.form = form;
        this.component = component;
        this.height = height;
    }

    @Override
    public void run() {
        this.form.setChildHeight(this.component, this.height);
    }
}
