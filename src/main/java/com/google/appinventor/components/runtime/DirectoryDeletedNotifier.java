/*
 * Raises the File component's AfterDirectoryDeleted event with the path held by the delete task
 * that scheduled this notifier.
 */
package com.google.appinventor.components.runtime;

class DirectoryDeletedNotifier implements Runnable {
    final DirectoryDeleteTask deleteTask;

    DirectoryDeletedNotifier(DirectoryDeleteTask directoryDeleteTask) {
        this.deleteTask = directoryDeleteTask;
    }

    public void run() {
        this.deleteTask.fileComponent.AfterDirectoryDeleted(this.deleteTask.path);
    }
}
