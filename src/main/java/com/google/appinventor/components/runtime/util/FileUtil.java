package com.google.appinventor.components.runtime.util;

import com.google.appinventor.components.runtime.Form;

/**
 * File paths of the blocks.
 */
public final class FileUtil {
  private FileUtil() {
  }

  /**
   * A path starting with "/" (or "file://") is absolute; any other path lies in the app's own
   * files folder.
   */
  public static String AbsoluteFileName(Form form, String path) {
    if (path.startsWith("file://")) {
      path = path.substring(7);
    }
    if (path.startsWith("/")) {
      return path;
    }
    return new java.io.File(form.getFilesDir(), path).getAbsolutePath();
  }
}
