// Stand-in for com.firebase.client.DataSnapshot: one location's key and a copy of its value.
package com.firebase.client;

public class DataSnapshot {
  private final String key;
  private final Object value;

  DataSnapshot(String key, Object value) {
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }

  public Object getValue() {
    return value;
  }

  public boolean exists() {
    return value != null;
  }
}
