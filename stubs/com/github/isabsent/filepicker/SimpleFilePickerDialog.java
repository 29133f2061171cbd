// Stand-in for com.github.isabsent.filepicker.SimpleFilePickerDialog (not served): a list dialog over a folder.
package com.github.isabsent.filepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists a folder, folders first, by name. Tapping a folder asks the listener to show that folder;
 * tapping a file hands it to the listener with which == BUTTON_POSITIVE (-1); Cancel hands on
 * BUTTON_NEGATIVE with an empty bundle.
 */
public class SimpleFilePickerDialog {
  public enum CompositeMode { FILE_ONLY_SINGLE_CHOICE }

  public interface InteractionListener {
    boolean onResult(String dialogTag, int which, Bundle extras);

    void showListItemDialog(String title, String folderPath, CompositeMode mode, String dialogTag);
  }

  private final String folderPath;
  private final CompositeMode mode;
  private String title;
  private String emptyText;
  private boolean filterable;
  private InteractionListener listener;

  private SimpleFilePickerDialog(String folderPath, CompositeMode mode) {
    this.folderPath = folderPath;
    this.mode = mode;
  }

  public static SimpleFilePickerDialog build(String folderPath, CompositeMode mode) {
    return new SimpleFilePickerDialog(folderPath, mode);
  }

  public SimpleFilePickerDialog title(String title) {
    this.title = title;
    return this;
  }

  public SimpleFilePickerDialog emptyText(String emptyText) {
    this.emptyText = emptyText;
    return this;
  }

  /** With filterable set, typing narrows the list to the names that hold the typed text. */
  public SimpleFilePickerDialog filterable(boolean filterable, boolean highlight) {
    // The highlight argument is ignored in this stub, so filtered names are not highlighted as the
    // library's list dialogs highlight them.
    this.filterable = filterable;
    return this;
  }

  public SimpleFilePickerDialog setInteractionListener(InteractionListener listener) {
    this.listener = listener;
    return this;
  }

  public void show(Activity activity, String tag) {
    File[] found = new File(folderPath).listFiles();
    List<File> files = new ArrayList<File>(Arrays.asList(found == null ? new File[0] : found));
    files.sort((a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
        : a.getName().compareTo(b.getName()));
    List<String> names = new ArrayList<String>();
    for (File file : files) {
      names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title)
        .setNegativeButton(android.R.string.cancel, (dialog, which) ->
            listener.onResult(tag, DialogInterface.BUTTON_NEGATIVE, new Bundle()));
    if (files.isEmpty()) {
      TextView empty = new TextView(activity);
      empty.setText(emptyText);
      builder.setView(empty);
      builder.show();
      return;
    }
    ListView list = new ListView(activity);
    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names);
    list.setAdapter(adapter);
    list.setTextFilterEnabled(filterable);
    AlertDialog dialog = builder.setView(list).show();
    list.setOnItemClickListener((parent, view, position, id) -> {
      File file = files.get(names.indexOf(adapter.getItem(position)));
      dialog.dismiss();
      if (file.isDirectory()) {
        listener.showListItemDialog(title, file.getPath(), mode, tag);
        return;
      }
      Bundle result = new Bundle();
      result.putString("simpleListDialogselectedSinglePath", file.getPath());
      result.putString("simpleListDialogselectedSingleLabel", file.getName());
      listener.onResult(tag, DialogInterface.BUTTON_POSITIVE, result);
    });
  }
}
