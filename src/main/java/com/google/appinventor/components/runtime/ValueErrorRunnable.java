/*
 * Raises the database component's FirebaseError event with the message of the error that cancelled
 * a value listener.
 */
package com.google.appinventor.components.runtime;

import com.firebase.client.FirebaseError;

class ValueErrorRunnable implements Runnable {
    final FirebaseValueListener listener;
    final FirebaseError error;

    ValueErrorRunnable(FirebaseValueListener firebaseValueListener, FirebaseError firebaseError) {
        this.listener = firebaseValueListener;
        this.error = firebaseError;
    }

    @Override
    public void run() {
        this.listener.firebaseDB.FirebaseError(this.error.getMessage());
    }
}
