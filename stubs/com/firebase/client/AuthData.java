// Stand-in for com.firebase.client.AuthData: the session a custom token signed in.
package com.firebase.client;

public class AuthData {
  private final String token;

  AuthData(String token) {
    this.token = token;
  }

  @Override
  public String toString() {
    return "AuthData{token=" + token + "}";
  }
}
