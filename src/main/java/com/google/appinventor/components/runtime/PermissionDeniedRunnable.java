package com.google.appinventor.components.runtime;

/**
 * Defers form.PermissionDenied with the captured component, permission name and details until this
 * is run.
 */
class PermissionDeniedRunnable implements Runnable {
    final Form form;
    final Component component;
    final String permissionName;
    final String details;

    PermissionDeniedRunnable(final Form form, final Component component, final String permissionName, final String details) {
        this.form = form;
        this.component = component;
        this.permissionName = permissionName;
        this.details = details;
    }

    @Override
    public void run() {
        form.PermissionDenied(component, permissionName, details);
    }
}
