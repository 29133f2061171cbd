/*
 * Fires the file component's AfterFileMoved event with the move task's path and new name, both
 * read when this runs.
 */
package com.google.appinventor.components.runtime;

class FileMovedRunnable implements Runnable {
    final FileMoveTask task;

    FileMovedRunnable(FileMoveTask fileMoveTask) {
        this.task = fileMoveTask;
    }

    @Override
    public void run() {
        this.task.fileComponent.AfterFileMoved(this.task.path, this.task.newName);
    }
}
