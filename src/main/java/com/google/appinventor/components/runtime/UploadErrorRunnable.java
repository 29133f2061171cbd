/*
 * Reports a failed FTP upload to the client's AfterUpload as false plus the exception's message.
 */
package com.google.appinventor.components.runtime;

class UploadErrorRunnable implements Runnable {
    final FtpUploadRunnable parent;

    final Exception error;

    UploadErrorRunnable(final FtpUploadRunnable parent, final Exception error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.client.AfterUpload(false, error.getMessage());
    }
}
