/*
 * Connects the file picker component to its dialog. showListItemDialog builds and shows the dialog
 * with this object as its listener. onResult then turns the result bundle into two lists, labels
 * and paths, and hands them to PickChosenRunnable, which is queued through the form's
 * runOnUiThread to raise AfterChose.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;
import android.os.Bundle;

import com.github.isabsent.filepicker.SimpleFilePickerDialog;

import java.util.ArrayList;

class FilePickerListener implements SimpleFilePickerDialog.InteractionListener {
    final FilePicker filePicker;

    FilePickerListener(FilePicker filePicker) {
        this.filePicker = filePicker;
    }

    public boolean onResult(String tag, int which, Bundle bundle) {
        // Only a positive (OK) result reports a choice; every other result reports nothing but is still
        // marked handled.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ArrayList labels = new ArrayList();
            ArrayList paths = new ArrayList();
            // A single selection is checked first and takes precedence. If neither the single nor
            // the multiple key is present, both lists stay empty and AfterChose still fires with
            // two empty lists.
            if (bundle.containsKey("simpleListDialogselectedSinglePath")) {
                labels.add(bundle.getString("simpleListDialogselectedSingleLabel"));
                paths.add(bundle.getString("simpleListDialogselectedSinglePath"));
            } else {
                if (bundle.containsKey("simpleListDialogselectedPaths")) {
                    labels.addAll(bundle.getStringArrayList("simpleListDialogselectedLabels"));
                    paths.addAll(bundle.getStringArrayList("simpleListDialogselectedPaths"));
                }
            }
            this.filePicker.form.runOnUiThread(new PickChosenRunnable(this, labels, paths));
        }
        return true;
    }

    public void showListItemDialog(String title, String path, SimpleFilePickerDialog.CompositeMode compositeMode, String dialogTag) {
        // The dialog is shown on the picker's form under a fixed tag, with the picker's filter
        // applied to the listing and a fixed text for an empty directory.
        SimpleFilePickerDialog.build(path, compositeMode).title(title).emptyText("这是一个空目录").filterable(this.filePicker.filter, true).setInteractionListener(this).show(this.filePicker.form, "PICK_DIALOG");
    }
}
