/*
 * Reports the outcome of an FTP file deletion: when run, it passes the success flag and the
 * parent's path to the client's AfterFileDelete.
 */
package com.google.appinventor.components.runtime;

class DeleteFileResultRunnable implements Runnable {
    final FtpDeleteFileRunnable parent;

    final boolean success;

    DeleteFileResultRunnable(final FtpDeleteFileRunnable parent, final boolean success) {
        this.parent = parent;
        this.success = success;
    }

    @Override
    public void run() {
        parent.client.AfterFileDelete(success, parent.path);
    }
}
