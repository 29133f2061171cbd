/*
 * Raises AfterDirectoryList with success true exactly when the entry list is non-null, so a null
 * list gives false with null entries.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class FtpDirectoryListNotifier implements Runnable {
    final FtpDirectoryListTask listTask;
    final YailList entries;

    FtpDirectoryListNotifier(FtpDirectoryListTask listTask, YailList entries) {
        this.listTask = listTask;
        this.entries = entries;
    }

    public void run() {
        this.listTask.ftpClient.AfterDirectoryList(this.entries != null, this.entries);
    }
}
