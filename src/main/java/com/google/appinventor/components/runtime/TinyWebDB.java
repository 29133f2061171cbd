package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stores and gets values on a web service: form-encoded POSTs to ServiceURL/storeavalue (tag,
 * value as JSON text) and ServiceURL/getvalue (tag), answered by ["VALUE", tag, JSON text].
 */
public class TinyWebDB extends AndroidNonvisibleComponent {
  final Handler handler = new Handler(Looper.getMainLooper());
  private String serviceURL = "";

  public TinyWebDB(ComponentContainer container) {
    super(container.$form());
  }

  public void ServiceURL(String url) {
    serviceURL = url;
  }

  /** Stores the value under the tag in the background; ValueStored tells when it is done. */
  public void StoreValue(String tag, Object valueToStore) {
    AsynchUtil.runAsynchronously(new StoreValueTask(this, tag, valueToStore));
  }

  /** Asks the service for the tag's value in the background; GotValue brings it. */
  public void GetValue(String tag) {
    AsynchUtil.runAsynchronously(new GetValueTask(this, tag));
  }

  void postStoreValue(String tag, Object value) {
    ValueStoredCallback callback = new ValueStoredCallback(this);
    try {
      callback.onSuccess(post("/storeavalue", "tag=" + encode(tag) + "&value="
          + encode(JsonUtil.getJsonRepresentation(value))));
    } catch (IOException | JSONException e) {
      callback.onFailure(e.getMessage());
    }
  }

  /** A service that cannot be reached gives a null reply: "did not respond". */
  void postGetValue(String tag) {
    GetValueCallback callback = new GetValueCallback(this, tag);
    String reply;
    try {
      reply = post("/getvalue", "tag=" + encode(tag));
    } catch (HttpError e) {
      callback.onFailure(e.getMessage());
      return;
    } catch (IOException e) {
      reply = null;
    }
    try {
      callback.onSuccess(reply == null ? null : new JSONArray(reply));
    } catch (JSONException e) {
      callback.onFailure(e.getMessage());
    }
  }

  private static String encode(String text) {
    return URLEncoder.encode(text, StandardCharsets.UTF_8);
  }

  private String post(String path, String form) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(serviceURL + path).openConnection();
    try {
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(form.getBytes(StandardCharsets.UTF_8));
      }
      int code = connection.getResponseCode();
      if (code / 100 != 2) {
        throw new HttpError("The Web server answered " + code + " " + connection.getResponseMessage());
      }
      try (InputStream in = connection.getInputStream()) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        return body.toString(StandardCharsets.UTF_8);
      }
    } finally {
      connection.disconnect();
    }
  }

  /** The service answered, with an error status. */
  private static class HttpError extends IOException {
    HttpError(String message) {
      super(message);
    }
  }

  public void GotValue(String tagFromWebDB, Object valueFromWebDB) {
    EventDispatcher.dispatchEvent(this, "GotValue", tagFromWebDB, valueFromWebDB);
  }

  public void ValueStored() {
    EventDispatcher.dispatchEvent(this, "ValueStored");
  }

  public void WebServiceError(String message) {
    EventDispatcher.dispatchEvent(this, "WebServiceError", message);
  }
}
