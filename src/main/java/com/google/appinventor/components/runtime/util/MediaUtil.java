package com.google.appinventor.components.runtime.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.appinventor.components.runtime.BitmapDrawableCallback;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.MediaLoadTask;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.UrlFetchTask;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Opens and decodes the media a component names: an asset, a file, a URL or a content URI.
 */
public class MediaUtil {
  private static final String LOG_TAG = "MediaUtil";

  public enum MediaSource { ASSET, REPL_ASSET, SDCARD, FILE_URL, URL, CONTENT_URI, CONTACT_URI }

  /** Receives the loaded media (a BitmapDrawable, or a URL's bytes) or why it failed. */
  public interface MediaCallback {
    void onSuccess(Object result);
    void onFailure(String message);
  }

  private MediaUtil() {
  }

  static MediaSource determineMediaSource(Form form, String mediaPath) {
    if (mediaPath.startsWith("/")) {
      return MediaSource.SDCARD;
    } else if (mediaPath.startsWith("file:")) {
      return MediaSource.FILE_URL;
    } else if (mediaPath.startsWith("content://contacts/") || mediaPath.startsWith("content://com.android.contacts/")) {
      return MediaSource.CONTACT_URI;
    } else if (mediaPath.startsWith("content:")) {
      return MediaSource.CONTENT_URI;
    } else if (mediaPath.startsWith("http://") || mediaPath.startsWith("https://")) {
      return MediaSource.URL;
    }
    return form instanceof ReplForm ? MediaSource.REPL_ASSET : MediaSource.ASSET;
  }

  public static InputStream openMedia(Form form, String mediaPath, MediaSource mediaSource) throws IOException {
    switch (mediaSource) {
      case ASSET:
        return form.getAssets().open(mediaPath);
      case REPL_ASSET:
        // The companion keeps the project's assets on external storage.
        return new FileInputStream(new java.io.File(Environment.getExternalStorageDirectory(), "AppInventor/assets/" + mediaPath));
      case SDCARD:
        return new FileInputStream(mediaPath);
      case FILE_URL:
        return new FileInputStream(Uri.parse(mediaPath).getPath());
      case URL:
        return new URL(mediaPath).openStream();
      case CONTENT_URI:
        return form.getContentResolver().openInputStream(Uri.parse(mediaPath));
      default:
        InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(form.getContentResolver(), Uri.parse(mediaPath));
        if (in == null) {
          throw new IOException("No photo for " + mediaPath);
        }
        return in;
    }
  }

  /**
   * Reads the image's size from the stream and picks a power-of-two sample size that keeps it
   * within twice the screen's size.
   */
  public static BitmapFactory.Options getBitmapOptions(Form form, InputStream in, String mediaPath) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(in, null, options);
    DisplayMetrics metrics = form.getResources().getDisplayMetrics();
    int sampleSize = 1;
    while (options.outWidth / sampleSize > 2 * metrics.widthPixels
        || options.outHeight / sampleSize > 2 * metrics.heightPixels) {
      sampleSize *= 2;
    }
    Log.d(LOG_TAG, mediaPath + ": " + options.outWidth + "x" + options.outHeight + ", sample size " + sampleSize);
    options = new BitmapFactory.Options();
    options.inSampleSize = sampleSize;
    return options;
  }

  public static Bitmap decodeStream(InputStream in, Rect outPadding, BitmapFactory.Options options) {
    return BitmapFactory.decodeStream(in, outPadding, options);
  }

  /**
   * Loads an image in the background and hands the callback a BitmapDrawable, on the worker
   * thread. A URL is fetched first, then decoded as the other sources are.
   */
  public static void getBitmapDrawableAsync(final Form form, final String mediaPath, final MediaCallback callback) {
    MediaSource source = determineMediaSource(form, mediaPath);
    final MediaLoadTask task = new MediaLoadTask(form, mediaPath, source, new BitmapDrawableCallback(callback));
    if (source != MediaSource.URL) {
      AsynchUtil.runAsynchronously(task);
      return;
    }
    URL url;
    try {
      url = new URL(mediaPath);
    } catch (IOException e) {
      callback.onFailure(e.getMessage());
      return;
    }
    AsynchUtil.runAsynchronously(new UrlFetchTask(new MediaCallback() {
      @Override
      public void onSuccess(Object content) {
        task.decode((byte[]) content);
      }

      @Override
      public void onFailure(String message) {
        callback.onFailure(message);
      }
    }, url));
  }

  /**
   * The bytes of a media file: "//name" or a plain name is one of the app's assets, a path
   * starting with "/" or "file:" a file. An empty or null path gives no bytes.
   */
  public static byte[] readMediaBytes(Form form, String path) throws IOException {
    if (path == null || path.isEmpty()) {
      return new byte[0];
    }
    if (path.startsWith("//")) {
      path = path.substring(2);
    }
    return FileUtil.readStreamClosed(openMedia(form, path, determineMediaSource(form, path)));
  }
}
