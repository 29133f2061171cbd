/*
 * When run, deletes a directory and posts AfterDirectoryDeleted through runOnUiThread only when
 * File.deleteDirectory returns true; a false result raises no event here.
 */
package com.google.appinventor.components.runtime;

class DirectoryDeleteTask implements Runnable {
    final File fileComponent;
    final String path;

    DirectoryDeleteTask(File file, String path) {
        this.fileComponent = file;
        this.path = path;
    }

    public void run() {
        if (File.deleteDirectory(this.fileComponent, this.path, true)) {
            this.fileComponent.form.runOnUiThread(new DirectoryDeletedNotifier(this));
        }
    }
}
