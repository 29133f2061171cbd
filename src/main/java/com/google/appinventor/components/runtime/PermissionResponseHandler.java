/*
 * Routes the answer to a permission request back to the form. A grant raises PermissionGranted. A
 * denial raises PermissionDenied with the form itself as the component and "RequestPermission" as
 * the function name.
 */
package com.google.appinventor.components.runtime;

class PermissionResponseHandler implements PermissionResultHandler {
    final Form form;

    PermissionResponseHandler(final Form form) {
        this.form = form;
    }

    @Override
    public void HandlePermissionResponse(String permission, boolean granted) {
        if (granted) {
            form.PermissionGranted(permission);
        } else {
            form.PermissionDenied(form, "RequestPermission", permission);
        }
    }
}
