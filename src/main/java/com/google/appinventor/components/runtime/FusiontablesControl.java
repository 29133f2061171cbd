package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.appinventor.components.runtime.util.AsynchUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends the Query (Fusion Tables SQL) to the service at ServiceURL as a form-encoded POST of sql
 * and key, keeps the outcome in queryResult and raises GotResult with it. The tables' sign-in
 * cannot be had here: the ApiKey stands for it, and without one the app cannot go on.
 */
public class FusiontablesControl extends AndroidNonvisibleComponent {
  final Activity activity;
  String queryResult = "";
  private String serviceURL = "";
  private String apiKey = "";
  private String query = "";
  private boolean authorized;

  public FusiontablesControl(ComponentContainer container) {
    super(container.$form());
    activity = container.$context();
  }

  public void ServiceURL(String url) {
    serviceURL = url;
  }

  public void ApiKey(String key) {
    apiKey = key;
  }

  public void Query(String query) {
    this.query = query;
  }

  /** Authorizes on the first query, then sends the query in the background. */
  public void SendQuery() {
    if (!authorized) {
      if (apiKey.isEmpty()) {
        new AlertDialog.Builder(activity).setMessage("没有 Fusion Tables 的 API key，应用将关闭。")
            .setCancelable(false).setPositiveButton("知道了", new FusiontablesFinishClickListener(this)).show();
        return;
      }
      authorized = true;
      form.handler.post(new IsAuthorizedTask(new AuthorizationHolder(this)));
    }
    String sql = query;
    AsynchUtil.runAsynchronously(() -> {
      FusiontablesAsyncCallback callback = new FusiontablesAsyncCallback(this);
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(serviceURL).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
          out.write(("sql=" + URLEncoder.encode(sql, StandardCharsets.UTF_8) + "&key="
              + URLEncoder.encode(apiKey, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() / 100 != 2) {
          callback.onFailure("The service answered " + connection.getResponseCode());
        } else {
          try (InputStream in = connection.getInputStream()) {
            callback.onSuccess(new String(in.readAllBytes(), StandardCharsets.UTF_8));
          }
        }
        connection.disconnect();
      } catch (IOException e) {
        callback.onFailure(e.getMessage());
      }
      form.runOnUiThread(() -> GotResult(queryResult));
    });
  }

  public void IsAuthorized() {
    EventDispatcher.dispatchEvent(this, "IsAuthorized");
  }

  public void GotResult(String result) {
    EventDispatcher.dispatchEvent(this, "GotResult", result);
  }
}
