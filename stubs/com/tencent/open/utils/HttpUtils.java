// Stand-in for Tencent's QQ SDK: com.tencent.open.utils.HttpUtils, its open API held in memory as replies a test sets.
package com.tencent.open.utils;

import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class HttpUtils {
  /** The open API's reply by graph path: JSON text, or the Exception that the call meets. */
  public static final Map<String, Object> replies = new ConcurrentHashMap<String, Object>();

  private HttpUtils() {
  }

  public static JSONObject request(QQToken token, String graphPath, Bundle params, String httpMethod) throws Exception {
    Object reply = replies.get(graphPath);
    if (reply == null) {
      throw new HttpStatusException("http status code error:404");
    }
    if (reply instanceof Exception) {
      throw (Exception) reply;
    }
    return new JSONObject(reply.toString());
  }

  public static class NetworkUnavailableException extends Exception {
    public NetworkUnavailableException(String message) {
      super(message);
    }
  }

  public static class HttpStatusException extends Exception {
    public HttpStatusException(String message) {
      super(message);
    }
  }
}
