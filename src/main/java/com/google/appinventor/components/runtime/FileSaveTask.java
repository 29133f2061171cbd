/*
 * Writes a byte array to the file named by FileUtil.AbsoluteFileName, first creating the file and
 * its parent directories if they are missing. Failures are reported under the name AppendTo when
 * append is set and SaveFile otherwise. Error 2103 means the file could not be created and 2104
 * means the write failed. Only a completed write posts FileSavedNotifier through runOnUiThread.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class FileSaveTask implements Runnable {
    final boolean append;
    final File fileComponent;
    final byte[] data;
    final String path;

    FileSaveTask(File file, String path, boolean append, byte[] data) {
        this.fileComponent = file;
        this.path = path;
        this.append = append;
        this.data = data;
    }

    public void run() {
        String fullFileName = FileUtil.AbsoluteFileName(this.fileComponent.form, this.path);
        java.io.File file = new java.io.File(fullFileName);
        // An IOException while creating the file ends the task with nothing written.
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                if (this.append) {
                    this.fileComponent.form.dispatchErrorOccurredEvent(this.fileComponent, "AppendTo", 2103, fullFileName);
                } else {
                    this.fileComponent.form.dispatchErrorOccurredEvent(this.fileComponent, "SaveFile", 2103, fullFileName);
                }
                return;
            }
        }
        // With append true, bytes go after the existing content. Otherwise the file is
        // overwritten. The streams are closed on a failed write too.
        try (FileOutputStream fos = new FileOutputStream(file, this.append);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            bos.write(this.data);
            bos.flush();
            // The streams are closed before the notifier is posted, so the buffered data is
            // written out before AfterFileSaved runs; try-with-resources then closes them again.
            bos.close();
            fos.close();
            this.fileComponent.form.runOnUiThread(new FileSavedNotifier(this));
        } catch (IOException e) {
            if (this.append) {
                this.fileComponent.form.dispatchErrorOccurredEvent(this.fileComponent, "AppendTo", 2104, fullFileName);
            } else {
                this.fileComponent.form.dispatchErrorOccurredEvent(this.fileComponent, "SaveFile", 2104, fullFileName);
            }
        }
    }
}
