package com.google.appinventor.components.runtime;

class FileMovedRunnable implements Runnable {
    final FileDeleteTask task;

    FileMovedRunnable(FileDeleteTask fileDeleteTask) {
        this.task = fileDeleteTask;
    }

    @Override
    public void run() {
        // Reports the task's original path and its target.
        this.task.fileComponent.AfterFileMoved(this.task.path, this.task.newName);
    }
}
