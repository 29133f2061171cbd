/*
 * When run, writes an input stream to a path, appending or not according to the flag. This class
 * raises no event of its own, so any completion or error report has to come from
 * File.writeStreamToFile.
 */
package com.google.appinventor.components.runtime;

import java.io.InputStream;

class FileImportTask implements Runnable {
    final boolean append;
    final File fileComponent;
    final InputStream inputStream;
    final String path;

    FileImportTask(File file, InputStream inputStream, String path, boolean append) {
        this.fileComponent = file;
        this.inputStream = inputStream;
        this.path = path;
        this.append = append;
    }

    public void run() {
        File.writeStreamToFile(this.fileComponent, this.inputStream, this.path, this.append);
    }
}
