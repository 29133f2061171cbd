/*
 * Forwards clicks to the form's handleOtherMenuItem, whichever item was clicked, and returns true
 * so the click counts as consumed.
 */
package com.google.appinventor.components.runtime;

import android.view.MenuItem;

class FormMenuItemOtherListener implements MenuItem.OnMenuItemClickListener {
    final Form form;

    FormMenuItemOtherListener(Form form) {
        this.form = form;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        this.form.handleOtherMenuItem();
        return true;
    }
}
