package com.google.appinventor.components.runtime.util;

/**
 * Told how an asynchronous call ended: its result, or why it failed.
 */
public interface AsyncCallbackPair<T> {
  void onSuccess(T result);

  void onFailure(String message);
}
