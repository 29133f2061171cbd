// Stand-in for Tencent's QQ SDK: com.tencent.connect.auth.QQToken, a session held in memory.
package com.tencent.connect.auth;

public class QQToken {
  private final String appId;
  private String accessToken;
  private String openId;
  private long expiresAt;

  public QQToken(String appId) {
    this.appId = appId;
  }

  public String getAppId() {
    return appId;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getOpenId() {
    return openId;
  }

  /** When the token expires, in milliseconds since the epoch. */
  public long getExpiresAt() {
    return expiresAt;
  }

  public void setSession(String accessToken, String openId, long expiresInSeconds) {
    this.accessToken = accessToken;
    this.openId = openId;
    this.expiresAt = System.currentTimeMillis() + expiresInSeconds * 1000;
  }

  public boolean isValid() {
    return accessToken != null && accessToken.length() > 0 && System.currentTimeMillis() < expiresAt;
  }
}
