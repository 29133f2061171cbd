/*
 * Raises GotValue with the listener's tag and the value in the shared reference. The value is read
 * only when run executes, so it must be set before posting, as FirebaseValueListener does.
 */
package com.google.appinventor.components.runtime;

import java.util.concurrent.atomic.AtomicReference;

class ValueReceivedRunnable implements Runnable {
    final FirebaseValueListener listener;
    final AtomicReference value;

    ValueReceivedRunnable(FirebaseValueListener firebaseValueListener, AtomicReference atomicReference) {
        this.listener = firebaseValueListener;
        this.value = atomicReference;
    }

    @Override
    public void run() {
        this.listener.firebaseDB.GotValue(this.listener.tag, this.value.get());
    }
}
