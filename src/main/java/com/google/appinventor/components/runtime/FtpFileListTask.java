/*
 * Fetches entries with listEntries(path, false), where the directory task passes true, and posts
 * the result through runOnUiThread via FtpFileListNotifier.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class FtpFileListTask implements Runnable {
    final FtpClient ftpClient;
    final String path;

    FtpFileListTask(FtpClient ftpClient, String path) {
        this.ftpClient = ftpClient;
        this.path = path;
    }

    public void run() {
        YailList listOfEntries = this.ftpClient.listEntries(this.path, false);
        this.ftpClient.form.runOnUiThread(new FtpFileListNotifier(this, listOfEntries));
    }
}
