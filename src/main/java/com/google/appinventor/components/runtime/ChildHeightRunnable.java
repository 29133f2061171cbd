package com.google.appinventor.components.runtime;

class ChildHeightRunnable implements Runnable {
    final Form form;
    final AndroidViewComponent component;
    final int height;

    ChildHeightRunnable(Form form, AndroidViewComponent androidViewComponent, int i) {
        this.form = form;
        this.component = androidViewComponent;
        this.height = i;
    }

    @Override
    public void run() {
        // Applies the height captured when this was posted.
        this.form.setChildHeight(this.component, this.height);
    }
}
