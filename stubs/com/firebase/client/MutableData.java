// Stand-in for com.firebase.client.MutableData: the value a transaction reads and replaces.
package com.firebase.client;

public class MutableData {
  Object value;

  MutableData(Object value) {
    this.value = value;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }
}
