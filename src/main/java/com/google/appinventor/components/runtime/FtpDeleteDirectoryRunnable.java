/*
 * Deletes a remote directory through the FtpClient, then posts a DeleteDirectoryResultRunnable to
 * the form's UI thread. That runnable reads the path back from this object.
 */
package com.google.appinventor.components.runtime;

class FtpDeleteDirectoryRunnable implements Runnable {
    final FtpClient client;

    final String path;

    FtpDeleteDirectoryRunnable(FtpClient client, String path) {
        this.client = client;
        this.path = path;
    }

    @Override
    public void run() {
        final boolean result = client.deleteDirectory(path);

        client.form.runOnUiThread(new DeleteDirectoryResultRunnable(this, result));
    }
}
