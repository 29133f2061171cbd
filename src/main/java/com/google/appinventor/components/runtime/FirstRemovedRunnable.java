/*
 * Raises the database component's FirstRemoved event with the value held in a transaction result.
 * The value is read when the runnable runs, not when it is built.
 */
package com.google.appinventor.components.runtime;

class FirstRemovedRunnable implements Runnable {
    final FirebaseDB firebaseDB;
    final FirebaseDB.TransactionResult result;

    FirstRemovedRunnable(FirebaseDB firebaseDB, FirebaseDB.TransactionResult result) {
        this.firebaseDB = firebaseDB;
        this.result = result;
    }

    @Override
    public void run() {
        this.firebaseDB.FirstRemoved(this.result.getValue());
    }
}
