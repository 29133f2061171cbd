/*
 * Raises the file picker's AfterChose event with the chosen labels and paths. Each list is
 * converted to a YailList and passed separately, keeping the order in which the listener filled
 * them.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;

class PickChosenRunnable implements Runnable {
    final FilePickerListener listener;
    final ArrayList labels;
    final ArrayList paths;

    PickChosenRunnable(FilePickerListener filePickerListener, ArrayList labels, ArrayList paths) {
        this.listener = filePickerListener;
        this.labels = labels;
        this.paths = paths;
    }

    @Override
    public void run() {
        this.listener.filePicker.AfterChose(YailList.makeList(this.labels), YailList.makeList(this.paths));
    }
}
