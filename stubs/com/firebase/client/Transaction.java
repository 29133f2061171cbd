// Stand-in for com.firebase.client.Transaction: a transaction's handler and its outcome.
package com.firebase.client;

public class Transaction {
  public interface Handler {
    Result doTransaction(MutableData currentData);

    void onComplete(FirebaseError error, boolean committed, DataSnapshot currentData);
  }

  public static class Result {
    final MutableData data;

    Result(MutableData data) {
      this.data = data;
    }
  }

  public static Result success(MutableData data) {
    return new Result(data);
  }

  public static Result abort() {
    return new Result(null);
  }
}
