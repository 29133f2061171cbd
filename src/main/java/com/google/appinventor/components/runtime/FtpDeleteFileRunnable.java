/*
 * Deletes a remote file through the FtpClient, then posts a DeleteFileResultRunnable to the form's
 * UI thread with the boolean result. That runnable reads the path back from this object.
 */
package com.google.appinventor.components.runtime;

class FtpDeleteFileRunnable implements Runnable {
    final FtpClient client;

    final String path;

    FtpDeleteFileRunnable(final FtpClient client, final String path) {
        this.client = client;
        this.path = path;
    }

    @Override
    public void run() {
        final boolean result = client.deleteFile(path);

        client.form.runOnUiThread(new DeleteFileResultRunnable(this, result));
    }
}
