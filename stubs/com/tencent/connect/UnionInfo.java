// Stand-in for Tencent's QQ SDK: com.tencent.connect.UnionInfo, the union id looked up on the open API in memory.
package com.tencent.connect;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UnionInfo {
  private final QQToken token;

  public UnionInfo(Context context, QQToken token) {
    this.token = token;
  }

  // Looks up off the UI thread and tells the listener on it.
  public void getUnionId(final IUiListener listener) {
    final Handler handler = new Handler(Looper.getMainLooper());
    new Thread(new Runnable() {
      public void run() {
        Bundle params = new Bundle();
        params.putString("unionid", "1");
        try {
          final JSONObject reply = HttpUtils.request(token, "oauth2.0/me", params, "GET");
          handler.post(new Runnable() {
            public void run() {
              listener.onComplete(reply);
            }
          });
        } catch (final Exception e) {
          handler.post(new Runnable() {
            public void run() {
              listener.onError(new UiError(-1, e.getMessage(), e.toString()));
            }
          });
        }
      }
    }).start();
  }
}
