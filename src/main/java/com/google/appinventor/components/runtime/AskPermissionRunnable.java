/*
 * Asks the system for one permission and records the result handler under an unused request code
 * in the form's permissionHandlers map. The search starts at 2 because RequestPermissionsRunnable
 * always passes code 1, so the two kinds of request get different keys.
 */
package com.google.appinventor.components.runtime;

import android.support.v4.app.ActivityCompat;
import android.util.Log;

class AskPermissionRunnable implements Runnable {
    final Form form;
    final String permission;
    final PermissionResultHandler handler;
    final Form activity;

    AskPermissionRunnable(final Form form, final String permission, final PermissionResultHandler handler, final Form activity) {
        this.form = form;
        this.permission = permission;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        //Determine a new request code
        int requestCode = 2;
        // Walks up from 2 while a code already has a handler, and never goes past 128. For
        // example, with handlers stored at 2 and 3, the loop stops at 4.
        while ((this.form.permissionHandlers.get(requestCode) != null) && (requestCode < 128)) {
            requestCode++;
        }

        Log.d("Form", "askPermission: permission = " + permission + " requestCode = " + requestCode);

        // The handler is stored under the same code that requestPermissions receives below, so the
        // code is the key that links the request to its handler.
        this.form.permissionHandlers.put(requestCode, handler);

        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
