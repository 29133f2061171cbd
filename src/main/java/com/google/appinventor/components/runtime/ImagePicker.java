/*
 * Shows a button whose click lists the image files of the public Pictures directory in a dialog,
 * in the order given by FileModifiedComparator.
 */
package com.google.appinventor.components.runtime;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A button that offers the pictures in the phone's Pictures folder, oldest first.
 */
public class ImagePicker extends AndroidViewComponent {
  private final android.widget.Button view;

  public ImagePicker(ComponentContainer container) {
    super(container);
    view = new android.widget.Button(container.$context());
    view.setOnClickListener(v -> offer());
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }

  /** Lists the images, oldest first, in a dialog. */
  private void offer() {
    // The name is lowercased before matching, so extensions match in any case; listFiles gives
    // null when the directory cannot be listed.
    File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        .listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp|webp)"));
    // A null listing becomes an empty list, and the dialog then shows no items.
    List<File> images = new ArrayList<File>(Arrays.asList(files == null ? new File[0] : files));
    images.sort(new FileModifiedComparator(this));
    String[] names = new String[images.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = images.get(i).getName();
    }
    new AlertDialog.Builder(container.$context()).setItems(names, null).show();
  }
}
