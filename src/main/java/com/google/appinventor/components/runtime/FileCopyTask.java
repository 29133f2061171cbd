/*
 * When run, copies path to newName and posts AfterFileCopied through runOnUiThread only when
 * File.copyFile returns true; otherwise no event comes from here.
 */
package com.google.appinventor.components.runtime;

class FileCopyTask implements Runnable {
    final File fileComponent;
    final String newName;
    final String path;

    FileCopyTask(File file, String path, String newName) {
        this.fileComponent = file;
        this.path = path;
        this.newName = newName;
    }

    public void run() {
        if (File.copyFile(this.fileComponent, this.path, this.newName)) {
            this.fileComponent.form.runOnUiThread(new FileCopiedNotifier(this));
        }
    }
}
