/*
 * Fetches the entries for a path with listEntries(path, true) and posts them, null or not, through
 * runOnUiThread via FtpDirectoryListNotifier.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class FtpDirectoryListTask implements Runnable {
    final FtpClient ftpClient;
    final String path;

    FtpDirectoryListTask(FtpClient ftpClient, String path) {
        this.ftpClient = ftpClient;
        this.path = path;
    }

    public void run() {
        YailList listOfEntries = this.ftpClient.listEntries(this.path, true);
        this.ftpClient.form.runOnUiThread(new FtpDirectoryListNotifier(this, listOfEntries));
    }
}
