/*
 * Carries a cancellation error from the child listener. When run, it raises the database
 * component's FirebaseError event with the error's message text.
 */
package com.google.appinventor.components.runtime;

import com.firebase.client.FirebaseError;

class FirebaseErrorRunnable implements Runnable {
    final FirebaseChildListener listener;
    final FirebaseError error;

    FirebaseErrorRunnable(FirebaseChildListener firebaseChildListener, FirebaseError firebaseError) {
        this.listener = firebaseChildListener;
        this.error = firebaseError;
    }

    @Override
    public void run() {
        this.listener.firebaseDB.FirebaseError(this.error.getMessage());
    }
}
