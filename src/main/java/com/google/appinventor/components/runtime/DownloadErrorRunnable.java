/*
 * Reports a failed FTP download to the client's AfterDownload as false plus the exception's
 * message, without the exception itself.
 */
package com.google.appinventor.components.runtime;

class DownloadErrorRunnable implements Runnable {
    final FtpDownloadRunnable parent;

    final Exception error;

    DownloadErrorRunnable(final FtpDownloadRunnable parent, final Exception error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.client.AfterDownload(false, error.getMessage());
    }
}
