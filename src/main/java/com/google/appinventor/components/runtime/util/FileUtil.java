package com.google.appinventor.components.runtime.util;

import com.google.appinventor.components.runtime.Form;

import java.io.File;

/**
 * File paths of the components.
 */
public final class FileUtil {
  private FileUtil() {
  }

  /** A path starting with "/" is absolute; any other is relative to the app's files folder. */
  public static String AbsoluteFileName(Form form, String path) {
    if (path.startsWith("/")) {
      return path;
    }
    return new File(form.getFilesDir(), path).getPath();
  }
}
