/*
 * Sends text to the service at ServiceURL on a background thread, then hands the HTTP status and
 * either the translated text or the reply's error message to the UI thread for GotTranslation. The
 * worker reads serviceURL only when it runs, so ServiceURL must be set before RequestTranslation.
 * An empty URL fails in new URL, and the result is then code -1 with the exception's message.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsynchUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Translates text through the service at ServiceURL: a form-encoded POST of lang and text,
 * answered by {"code": 200, "text": ["..."]}, or by an error status and {"message": "..."}.
 */
public class YandexTranslate extends AndroidNonvisibleComponent {
  private String serviceURL = "";

  public YandexTranslate(ComponentContainer container) {
    super(container.$form());
  }

  public void ServiceURL(String url) {
    serviceURL = url;
  }

  /** Translates in the background; GotTranslation brings the reply's code and text. */
  public void RequestTranslation(String languageToTranslateTo, String textToTranslate) {
    AsynchUtil.runAsynchronously(() -> {
      // Stays -1 when the request fails before any status arrives, so the code reported is "-1".
      int code = -1;
      String text;
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(serviceURL).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
          out.write(("lang=" + URLEncoder.encode(languageToTranslateTo, StandardCharsets.UTF_8)
              + "&text=" + URLEncoder.encode(textToTranslate, StandardCharsets.UTF_8))
              .getBytes(StandardCharsets.UTF_8));
        }
        code = connection.getResponseCode();
        // Any 2xx status reads the body and any other status reads the error stream: 404 / 100 =
        // 4, so a 404's text comes from the error body's "message".
        try (InputStream in = code / 100 == 2 ? connection.getInputStream() : connection.getErrorStream()) {
          JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
          text = code / 100 == 2 ? reply.getJSONArray("text").getString(0) : reply.getString("message");
        }
        connection.disconnect();
      } catch (IOException | JSONException e) {
        // A failed connection or a malformed reply puts the exception's message in place of the
        // translation. code keeps any status already read, so a 200 with bad JSON still reports
        // "200".
        text = e.getMessage();
      }
      // Posts the result to the UI thread through TranslationResultRunnable; the status goes as
      // decimal text, such as "200".
      form.runOnUiThread(new TranslationResultRunnable(this, Integer.toString(code), text));
    });
  }

  public void GotTranslation(String responseCode, String translation) {
    EventDispatcher.dispatchEvent(this, "GotTranslation", responseCode, translation);
  }
}
