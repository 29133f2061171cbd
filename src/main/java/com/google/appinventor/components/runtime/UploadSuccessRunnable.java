package com.google.appinventor.components.runtime;

/**
 * Reports a finished FTP upload to AfterUpload as true plus the local path the parent uploaded.
 */
class UploadSuccessRunnable implements Runnable {
    final FtpUploadRunnable parent;

    UploadSuccessRunnable(final FtpUploadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.client.AfterUpload(true, parent.localPath);
    }
}
