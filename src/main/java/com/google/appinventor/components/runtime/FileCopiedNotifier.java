/*
 * Raises AfterFileCopied with the source path and the new name held by the copy task that
 * scheduled this notifier.
 */
package com.google.appinventor.components.runtime;

class FileCopiedNotifier implements Runnable {
    final FileCopyTask copyTask;

    FileCopiedNotifier(FileCopyTask fileCopyTask) {
        this.copyTask = fileCopyTask;
    }

    public void run() {
        this.copyTask.fileComponent.AfterFileCopied(this.copyTask.path, this.copyTask.newName);
    }
}
