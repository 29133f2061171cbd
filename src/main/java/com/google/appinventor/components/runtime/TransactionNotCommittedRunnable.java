/*
 * Reports a transaction that completed without error but was not committed. It logs and raises
 * FirebaseError with the err text stored in the transaction result.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

class TransactionNotCommittedRunnable implements Runnable {
    final TransactionHandler handler;

    TransactionNotCommittedRunnable(TransactionHandler transactionHandler) {
        this.handler = transactionHandler;
    }

    @Override
    public void run() {
        Log.i("Firebase", "AppendValue(!committed): result.err: " + this.handler.result.err);
        this.handler.firebaseDB.FirebaseError(this.handler.result.err);
    }
}
