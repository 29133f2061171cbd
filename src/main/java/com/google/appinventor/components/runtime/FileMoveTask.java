/*
 * When run, moves path to newName and posts a FileMovedRunnable through runOnUiThread only when
 * File.moveFile returns true; a false result raises nothing here.
 */
package com.google.appinventor.components.runtime;

class FileMoveTask implements Runnable {
    final File fileComponent;
    final String newName;
    final String path;

    FileMoveTask(File file, String path, String newName) {
        this.fileComponent = file;
        this.path = path;
        this.newName = newName;
    }

    public void run() {
        if (File.moveFile(this.fileComponent, this.path, this.newName)) {
            this.fileComponent.form.runOnUiThread(new FileMovedRunnable(this));
        }
    }
}
