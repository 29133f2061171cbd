/*
 * Menu click listener that forwards a click to the form's handleMenuItem and returns true, marking
 * the click as consumed.
 */
package com.google.appinventor.components.runtime;

import android.view.MenuItem;

class FormMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final Form form;

    FormMenuItemListener(Form form) {
        this.form = form;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        this.form.handleMenuItem();
        return true;
    }
}
