package com.google.appinventor.components.runtime.util;

import com.google.appinventor.components.runtime.Form;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the media the blocks name.
 */
public final class MediaUtil {
  private MediaUtil() {
  }

  /**
   * The bytes of a media file: "//name" or a plain name is one of the app's assets, a path
   * starting with "/" or "file://" a file. An empty or null path gives no bytes.
   */
  public static byte[] readMediaBytes(Form form, String path) throws IOException {
    if (path == null || path.isEmpty()) {
      return new byte[0];
    }
    try (InputStream in = path.startsWith("//") ? form.getAssets().open(path.substring(2))
        : path.startsWith("/") || path.startsWith("file://")
        ? new FileInputStream(FileUtil.AbsoluteFileName(form, path)) : form.getAssets().open(path)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int n;
      while ((n = in.read(buffer)) > 0) {
        out.write(buffer, 0, n);
      }
      return out.toByteArray();
    }
  }
}
