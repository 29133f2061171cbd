/*
 * Raises AfterFileList with success true only when entries is non-null; a null list is reported as
 * false with null entries.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class FtpFileListNotifier implements Runnable {
    final FtpFileListTask listTask;
    final YailList entries;

    FtpFileListNotifier(FtpFileListTask listTask, YailList entries) {
        this.listTask = listTask;
        this.entries = entries;
    }

    public void run() {
        this.listTask.ftpClient.AfterFileList(this.entries != null, this.entries);
    }
}
