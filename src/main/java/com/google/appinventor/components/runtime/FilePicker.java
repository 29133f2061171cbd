package com.google.appinventor.components.runtime;

import android.os.Environment;
import android.view.View;

import com.github.isabsent.filepicker.SimpleFilePickerDialog;
import com.google.appinventor.components.runtime.util.YailList;

/**
 * A button that opens a file browser at the phone's storage; choosing a file raises AfterChose
 * with the chosen names and paths.
 */
public class FilePicker extends AndroidViewComponent {
  private final android.widget.Button view;
  final Form form;
  boolean filter;

  public FilePicker(ComponentContainer container) {
    super(container);
    form = container.$form();
    view = new android.widget.Button(container.$context());
    view.setOnClickListener(v -> new FilePickerListener(this).showListItemDialog("选择文件",
        Environment.getExternalStorageDirectory().getPath(),
        SimpleFilePickerDialog.CompositeMode.FILE_ONLY_SINGLE_CHOICE, "PICK_DIALOG"));
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }

  /** Raised with the chosen files' names and paths. */
  public void AfterChose(YailList labels, YailList paths) {
    EventDispatcher.dispatchEvent(this, "AfterChose", labels, paths);
  }
}
