/*
 * Adapts a database transaction body to the Firebase transaction handler. doTransaction hands the
 * update to the body, and onComplete posts at most one follow-up runnable to the component's
 * handler.
 */
package com.google.appinventor.components.runtime;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.MutableData;
import com.firebase.client.Transaction;

class TransactionHandler implements Transaction.Handler {
    final FirebaseDB firebaseDB;
    final FirebaseDB.TransactionBody transaction;
    final FirebaseDB.TransactionResult result;
    /**
     * Optional runnable posted after a successful commit; it may be null.
     */
    final Runnable onSuccess;

    TransactionHandler(FirebaseDB firebaseDB, FirebaseDB.TransactionBody transaction, FirebaseDB.TransactionResult result, Runnable onSuccess) {
        this.firebaseDB = firebaseDB;
        this.transaction = transaction;
        this.result = result;
        this.onSuccess = onSuccess;
    }

    public Transaction.Result doTransaction(MutableData mutableData) {
        return this.transaction.apply(mutableData);
    }

    /**
     * The checks run in order: an error wins over the committed flag, then an uncommitted
     * transaction reports result.err. Only a clean commit posts onSuccess, and if onSuccess is
     * null a successful commit posts nothing.
     */
    public void onComplete(FirebaseError firebaseError, boolean committed, DataSnapshot dataSnapshot) {
        if (firebaseError != null) {
            this.firebaseDB.handler.post(new TransactionErrorRunnable(this, firebaseError));
        } else if (!committed) {
            this.firebaseDB.handler.post(new TransactionNotCommittedRunnable(this));
        } else if (this.onSuccess != null) {
            this.firebaseDB.handler.post(this.onSuccess);
        }
    }
}
