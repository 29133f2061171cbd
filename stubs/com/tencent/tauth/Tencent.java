// Stand-in for Tencent's QQ SDK: com.tencent.tauth.Tencent, sign-in, share and the open API with the session held in memory.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.HttpUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in and share run in QQ's screens, started for a result (login 11101, reauth 10102, share to
 * QQ 10103, to Qzone 10104). The result's data tells the outcome: "response" (JSON text), or
 * "error_code", "error_message" and "error_detail"; no data, or a result other than RESULT_OK, is a
 * cancel.
 */
public class Tencent {
  static final String QQ_PACKAGE = "com.tencent.mobileqq";
  // Sessions saved by app id, as the SDK keeps them on the phone.
  private static final Map<String, QQToken> savedSessions = new ConcurrentHashMap<String, QQToken>();

  private final QQToken token;

  private Tencent(String appId) {
    token = new QQToken(appId);
  }

  public static Tencent createInstance(String appId, Context context) {
    return new Tencent(appId);
  }

  // Nothing is held outside this object.
  public void releaseResource() {
  }

  public boolean checkSessionValid(String appId) {
    QQToken saved = savedSessions.get(appId);
    return saved != null && saved.isValid();
  }

  public String getAccessToken() {
    return token.getAccessToken();
  }

  public String getOpenId() {
    return token.getOpenId();
  }

  public long getExpiresIn() {
    return token.getExpiresAt();
  }

  public String getAppId() {
    return token.getAppId();
  }

  public QQToken getQQToken() {
    return token;
  }

  /** The session saved for the app id, or an empty object. */
  public JSONObject loadSession(String appId) {
    JSONObject session = new JSONObject();
    QQToken saved = savedSessions.get(appId);
    if (saved != null) {
      try {
        session.put("access_token", saved.getAccessToken());
        session.put("openid", saved.getOpenId());
        session.put("expires_in", (saved.getExpiresAt() - System.currentTimeMillis()) / 1000);
      } catch (JSONException e) {
        throw new RuntimeException(e);
      }
    }
    return session;
  }

  public void initSessionCache(JSONObject session) {
    token.setSession(session.optString("access_token", null), session.optString("openid", null),
        session.optLong("expires_in"));
    savedSessions.put(token.getAppId(), token);
  }

  public boolean isSessionValid() {
    return token.isValid();
  }

  public boolean isReady() {
    return isSessionValid() && token.getOpenId() != null && token.getOpenId().length() > 0;
  }

  public boolean isQQInstalled(Context context) {
    try {
      context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public boolean isSupportSSOLogin(Activity activity) {
    return isQQInstalled(activity);
  }

  public void login(Activity activity, String scope, IUiListener listener) {
    signIn(activity, scope, false, 11101);
  }

  public void loginServerSide(Activity activity, String scope, IUiListener listener) {
    signIn(activity, scope, true, 11101);
  }

  public void reAuth(Activity activity, String scope, IUiListener listener) {
    signIn(activity, scope, false, 10102);
  }

  /**
   * The listener argument goes unused here, and the intent names QQ's package, so without QQ
   * installed the activity cannot start; the SDK itself falls back to a web sign-in page when QQ
   * is absent.
   */
  private void signIn(Activity activity, String scope, boolean serverSide, int requestCode) {
    Intent intent = new Intent("com.tencent.tauth.LOGIN").setPackage(QQ_PACKAGE)
        .putExtra("app_id", token.getAppId()).putExtra("scope", scope).putExtra("server_side", serverSide);
    activity.startActivityForResult(intent, requestCode);
  }

  public void logout(Context context) {
    savedSessions.remove(token.getAppId());
    token.setSession(null, null, 0);
  }

  public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    share(activity, params, 10103);
  }

  public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
    share(activity, params, 10104);
  }

  private void share(Activity activity, Bundle params, int requestCode) {
    Intent intent = new Intent("com.tencent.tauth.SHARE").setPackage(QQ_PACKAGE)
        .putExtra("app_id", token.getAppId()).putExtras(params);
    activity.startActivityForResult(intent, requestCode);
  }

  public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    if (resultCode != Activity.RESULT_OK) {
      listener.onCancel();
      return true;
    }
    return handleResultData(data, listener);
  }

  public static boolean handleResultData(Intent data, IUiListener listener) {
    if (data != null && data.hasExtra("error_code")) {
      listener.onError(new UiError(data.getIntExtra("error_code", 0), data.getStringExtra("error_message"),
          data.getStringExtra("error_detail")));
    } else if (data != null && data.hasExtra("response")) {
      String response = data.getStringExtra("response");
      try {
        listener.onComplete(new JSONObject(response));
      } catch (JSONException e) {
        listener.onError(new UiError(-4, e.getMessage(), response));
      }
    } else {
      listener.onCancel();
    }
    return true;
  }

  public JSONObject request(String graphPath, Bundle params, String httpMethod) throws Exception {
    return HttpUtils.request(token, graphPath, params, httpMethod);
  }

  // Requests off the UI thread and tells the listener on it.
  public void requestAsync(final String graphPath, final Bundle params, final String httpMethod,
      final IRequestListener listener, Object state) {
    final Handler handler = new Handler(Looper.getMainLooper());
    new Thread(new Runnable() {
      public void run() {
        try {
          final JSONObject reply = request(graphPath, params, httpMethod);
          handler.post(new Runnable() {
            public void run() {
              listener.onComplete(reply);
            }
          });
        } catch (final Exception e) {
          handler.post(new Runnable() {
            public void run() {
              tell(listener, e);
            }
          });
        }
      }
    }).start();
  }

  private static void tell(IRequestListener listener, Exception e) {
    if (e instanceof ConnectTimeoutException) {
      listener.onConnectTimeoutException((ConnectTimeoutException) e);
    } else if (e instanceof SocketTimeoutException) {
      listener.onSocketTimeoutException((SocketTimeoutException) e);
    } else if (e instanceof MalformedURLException) {
      listener.onMalformedURLException((MalformedURLException) e);
    } else if (e instanceof IOException) {
      listener.onIOException((IOException) e);
    } else if (e instanceof JSONException) {
      listener.onJSONException((JSONException) e);
    } else if (e instanceof HttpUtils.NetworkUnavailableException) {
      listener.onNetworkUnavailableException((HttpUtils.NetworkUnavailableException) e);
    } else if (e instanceof HttpUtils.HttpStatusException) {
      listener.onHttpStatusException((HttpUtils.HttpStatusException) e);
    } else {
      listener.onUnknowException(e);
    }
  }
}
