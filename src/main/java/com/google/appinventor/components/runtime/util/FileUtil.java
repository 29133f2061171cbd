package com.google.appinventor.components.runtime.util;

import com.google.appinventor.components.runtime.Form;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * File paths of the components, and stream helpers.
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
    return new File(form.getFilesDir(), path).getPath();
  }

  /** Reads the stream to its end and closes it. */
  public static byte[] readStreamClosed(InputStream in) throws IOException {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int n;
      while ((n = in.read(buffer)) != -1) {
        out.write(buffer, 0, n);
      }
      return out.toByteArray();
    } finally {
      in.close();
    }
  }
}
