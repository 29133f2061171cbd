/*
 * Raises AfterFileSaved with the path of the save task that scheduled this notifier.
 */
package com.google.appinventor.components.runtime;

class FileSavedNotifier implements Runnable {
    final FileSaveTask saveTask;

    FileSavedNotifier(FileSaveTask fileSaveTask) {
        this.saveTask = fileSaveTask;
    }

    public void run() {
        this.saveTask.fileComponent.AfterFileSaved(this.saveTask.path);
    }
}
