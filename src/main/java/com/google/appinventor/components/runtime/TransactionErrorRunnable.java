/*
 * Handles a transaction that finished with a Firebase error. It logs both the error's message and
 * the transaction result's own err field, then raises FirebaseError with the Firebase message, not
 * with result.err.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import com.firebase.client.FirebaseError;

class TransactionErrorRunnable implements Runnable {
    final TransactionHandler handler;
    final FirebaseError error;

    TransactionErrorRunnable(TransactionHandler transactionHandler, FirebaseError firebaseError) {
        this.handler = transactionHandler;
        this.error = firebaseError;
    }

    @Override
    public void run() {
        Log.i("Firebase", "AppendValue(onComplete): firebase: " + this.error.getMessage());
        Log.i("Firebase", "AppendValue(onComplete): result.err: " + this.handler.result.err);
        this.handler.firebaseDB.FirebaseError(this.error.getMessage());
    }
}
