/*
 * Reports the outcome of an FTP directory deletion: when run, it passes the success flag and the
 * parent's path to the client's AfterDirectoryDelete.
 */
package com.google.appinventor.components.runtime;

class DeleteDirectoryResultRunnable implements Runnable {
    final FtpDeleteDirectoryRunnable parent;

    final boolean success;

    DeleteDirectoryResultRunnable(final FtpDeleteDirectoryRunnable parent, final boolean success) {
        this.parent = parent;
        this.success = success;
    }

    @Override
    public void run() {
        parent.client.AfterDirectoryDelete(success, parent.path);
    }
}
