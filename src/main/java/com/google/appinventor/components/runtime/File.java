/*
 * Offers file operations for the app: save, append, read, copy, move, import, delete a folder and
 * list a folder. open decides whether a path names an asset or a file resolved by FileUtil. Most
 * requests hand their work to a task or runnable on a background thread. Read results are posted
 * back to the UI thread through FileReadNotifier. The static helpers do the actual disk work for
 * those tasks and report failure by a boolean return or a log entry, not an exception.
 */
package com.google.appinventor.components.runtime;

import android.util.Base64;
import android.util.Log;

import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.YailList;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Saves, reads, copies, moves and deletes files. A path starting with "//" names one of the
 * app's assets (read only); other paths are resolved by FileUtil.AbsoluteFileName. The file work
 * runs in the background and the results come back as events.
 */
public class File extends AndroidNonvisibleComponent implements Component {
  private static final String LOG_TAG = "File";

  public File(ComponentContainer container) {
    super(container.$form());
  }

  public static boolean isAsset(String path) {
    // For example, "//logo.png" is an asset, and open strips it to "logo.png".
    return path.startsWith("//");
  }

  public void SaveFile(String text, String path) {
    // The text is encoded as UTF-8 on the calling thread. The false flag makes the save replace
    // the file, while AppendToFile passes true instead.
    AsynchUtil.runAsynchronously(new FileSaveTask(this, path, false, text.getBytes(StandardCharsets.UTF_8)));
  }

  public void AppendToFile(String text, String path) {
    AsynchUtil.runAsynchronously(new FileSaveTask(this, path, true, text.getBytes(StandardCharsets.UTF_8)));
  }

  /** Reads the file as UTF-8 text; GotText gives it. */
  public void ReadFrom(String path) {
    read(path, false, "ReadFrom");
  }

  /** Reads the file's bytes; GotBase64Text gives them as Base64 text. */
  public void ReadBase64From(String path) {
    read(path, true, "ReadBase64From");
  }

  private void read(final String path, final boolean isBase64, final String functionName) {
    AsynchUtil.runAsynchronously(new Runnable() {
      public void run() {
        // try-with-resources closes the stream whether the read succeeds or fails.
        try (InputStream in = open(path)) {
          ByteArrayOutputStream bytes = new ByteArrayOutputStream();
          copy(in, bytes);
          // The whole content is held in memory. NO_WRAP gives the Base64 text as a single line
          // with no line breaks.
          String text = isBase64 ? Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
              : new String(bytes.toByteArray(), StandardCharsets.UTF_8);
          form.runOnUiThread(new FileReadNotifier(File.this, isBase64, text));
        } catch (IOException e) {
          // A failed read reports error 701 together with the path.
          form.dispatchErrorOccurredEvent(File.this, functionName, 701, path);
        }
      }
    });
  }

  public void CopyFile(String path, String newName) {
    AsynchUtil.runAsynchronously(new FileCopyTask(this, path, newName));
  }

  public void MoveFile(String path, String newName) {
    AsynchUtil.runAsynchronously(new FileMoveTask(this, path, newName));
  }

  public void DeleteDirectory(String path) {
    AsynchUtil.runAsynchronously(new DirectoryDeleteTask(this, path));
  }

  /** Writes the content of a file or asset to a path, appended or replacing it; no event. */
  public void ImportFrom(String source, String path, boolean append) {
    try {
      // The source is opened on the calling thread, so an open failure is reported right away. The
      // open stream then passes to the task.
      AsynchUtil.runAsynchronously(new FileImportTask(this, open(source), path, append));
    } catch (IOException e) {
      form.dispatchErrorOccurredEvent(this, "ImportFrom", 701, source);
    }
  }

  /** The rows (name, absolute path) of a folder's entries, by name. */
  public YailList ListFiles(String path) {
    List<YailList> rows = new ArrayList<YailList>();
    // listFiles returns null when the path is not a readable folder, so that case yields an empty
    // list.
    java.io.File[] files = new java.io.File(FileUtil.AbsoluteFileName(form, path)).listFiles();
    if (files != null) {
      for (java.io.File file : files) {
        rows.add(YailList.makeList(new Object[] {file.getName(), file.getAbsolutePath()}));
      }
    }
    // The rows are sorted by YailListComparator before being returned.
    Collections.sort(rows, new YailListComparator(this));
    return YailList.makeList(rows);
  }

  private InputStream open(String path) throws IOException {
    if (isAsset(path)) {
      // Assets are read through the form's AssetManager; every other path is opened as a file.
      return form.getAssets().open(path.substring(2));
    }
    return new FileInputStream(FileUtil.AbsoluteFileName(form, path));
  }

  private static void copy(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[8192];
    int n;
    // Stops at end of stream, where read returns -1. Each chunk is at most 8192 bytes.
    while ((n = in.read(buffer)) > 0) {
      out.write(buffer, 0, n);
    }
  }

  /**
   * Because the source goes through open, it may be an asset. A failure is logged and returns
   * false. An output file that was already created is left in place.
   */
  static boolean copyFile(File file, String path, String newName) {
    java.io.File target = new java.io.File(FileUtil.AbsoluteFileName(file.form, newName));
    // Creates any missing parent folders for the target.
    target.getParentFile().mkdirs();
    try (InputStream in = file.open(path); OutputStream out = new FileOutputStream(target)) {
      copy(in, out);
      return true;
    } catch (IOException e) {
      Log.e(LOG_TAG, "Copy failed: " + path, e);
      return false;
    }
  }

  static boolean moveFile(File file, String path, String newName) {
    java.io.File target = new java.io.File(FileUtil.AbsoluteFileName(file.form, newName));
    target.getParentFile().mkdirs();
    // Both paths go through AbsoluteFileName, so "//" paths are not treated as assets here.
    // renameTo's boolean is the whole result, and no exception is thrown.
    return new java.io.File(FileUtil.AbsoluteFileName(file.form, path)).renameTo(target);
  }

  static void writeStreamToFile(File file, InputStream in, String path, boolean append) {
    java.io.File target = new java.io.File(FileUtil.AbsoluteFileName(file.form, path));
    target.getParentFile().mkdirs();
    // Owns the given stream and closes it, even when the copy fails. The append flag chooses
    // between adding to the target and replacing it.
    try (InputStream input = in; OutputStream out = new FileOutputStream(target, append)) {
      copy(input, out);
    } catch (IOException e) {
      Log.e(LOG_TAG, "Write failed: " + path, e);
    }
  }

  /** Deletes a folder; with recursive its content too, else only an empty one. */
  static boolean deleteDirectory(File file, String path, boolean recursive) {
    return delete(new java.io.File(FileUtil.AbsoluteFileName(file.form, path)), recursive);
  }

  private static boolean delete(java.io.File dir, boolean recursive) {
    java.io.File[] children = dir.listFiles();
    // listFiles returns null for a plain file or an unreadable path, so deleting those returns
    // false.
    if (children == null) {
      return false;
    }
    if (recursive) {
      for (java.io.File child : children) {
        // Subfolders are emptied depth-first, and the first failure stops the walk with whatever
        // was deleted so far. For example, for dir/a.txt and dir/sub/b.txt, the order is a.txt,
        // b.txt, sub, then dir.
        if (child.isDirectory() ? !delete(child, true) : !child.delete()) {
          return false;
        }
      }
    }
    // Without recursive, this delete succeeds only when the folder is already empty.
    return dir.delete();
  }

  public void AfterFileSaved(String path) {
    // Events are dispatched on whichever thread calls these methods.
    EventDispatcher.dispatchEvent(this, "AfterFileSaved", path);
  }

  public void AfterFileCopied(String path, String newName) {
    EventDispatcher.dispatchEvent(this, "AfterFileCopied", path, newName);
  }

  public void AfterFileMoved(String path, String newName) {
    EventDispatcher.dispatchEvent(this, "AfterFileMoved", path, newName);
  }

  public void AfterDirectoryDeleted(String path) {
    EventDispatcher.dispatchEvent(this, "AfterDirectoryDeleted", path);
  }

  public void GotText(String text) {
    EventDispatcher.dispatchEvent(this, "GotText", text);
  }

  public void GotBase64Text(String text) {
    EventDispatcher.dispatchEvent(this, "GotBase64Text", text);
  }
}
