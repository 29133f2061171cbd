/*
 * Requests a batch of permissions from the form with request code 1. Before that it records the
 * current time in the shared permissionRequest timestamp.
 */
package com.google.appinventor.components.runtime;

import android.support.v4.app.ActivityCompat;

final class RequestPermissionsRunnable implements Runnable {
    final Form form;
    final String[] permissions;

    RequestPermissionsRunnable(final Form form, final String[] permissions) {
        this.form = form;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        Form.permissionRequest.timestamp = System.currentTimeMillis();

        // Code 1 is fixed here, and AskPermissionRunnable picks codes from 2 upward, so the two
        // request paths never share a code.
        ActivityCompat.requestPermissions(form, this.permissions, 1);
    }
}
