package com.google.appinventor.components.runtime;

/**
 * Defers form.PermissionDenied with the captured component, function name and permission name
 * until this is run.
 */
class PermissionDeniedRunnable implements Runnable {
    final Form form;
    final Component component;
    final String functionName;
    final String permissionName;

    PermissionDeniedRunnable(final Form form, final Component component, final String functionName, final String permissionName) {
        this.form = form;
        this.component = component;
        this.functionName = functionName;
        this.permissionName = permissionName;
    }

    @Override
    public void run() {
        form.PermissionDenied(component, functionName, permissionName);
    }
}
