/*
 * Hands the outcome of an FTP directory creation back to the client: when run, it passes the
 * success flag and the parent's path to AfterDirectoryCreated.
 */
package com.google.appinventor.components.runtime;

class CreateDirectoryResultRunnable implements Runnable {
    final FtpCreateDirectoryRunnable parent;

    final boolean success;

    CreateDirectoryResultRunnable(final FtpCreateDirectoryRunnable parent, final boolean success) {
        this.parent = parent;
        this.success = success;
    }

    @Override
    public void run() {
        parent.client.AfterDirectoryCreated(success, parent.path);
    }
}
