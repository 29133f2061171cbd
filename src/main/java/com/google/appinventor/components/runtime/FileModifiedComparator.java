/*
 * Orders java.io.File objects by last-modified time, oldest first.
 */
package com.google.appinventor.components.runtime;

import java.util.Comparator;

class FileModifiedComparator implements Comparator {
    final ImagePicker imagePicker;

    FileModifiedComparator(ImagePicker imagePicker) {
        this.imagePicker = imagePicker;
    }

    public int compareModifiedTime(java.io.File file1, java.io.File file2) {
        // Equal times give 0. File.lastModified returns 0 for a missing file, so missing files
        // sort first.
        return Long.valueOf(file1.lastModified()).compareTo(file2.lastModified());
    }

    public int compare(Object arg1, Object arg2) {
        return compareModifiedTime((java.io.File) arg1, (java.io.File) arg2);
    }
}
