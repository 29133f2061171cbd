/*
 * Reports a finished FTP download: when run, it passes true and the list built by
 * FtpDownloadRunnable to the client's AfterDownload.
 */
package com.google.appinventor.components.runtime;

import java.util.List;

class DownloadSuccessRunnable implements Runnable {
    final FtpDownloadRunnable parent;

    final List files;

    DownloadSuccessRunnable(final FtpDownloadRunnable parent, final List files) {
        this.parent = parent;
        this.files = files;
    }

    @Override
    public void run() {
        parent.client.AfterDownload(true, files);
    }
}
