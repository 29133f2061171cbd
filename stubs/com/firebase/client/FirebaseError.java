// Stand-in for com.firebase.client.FirebaseError: why an operation was refused.
package com.firebase.client;

public class FirebaseError {
  private final String message;

  FirebaseError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
