/*
 * Raises the database component's DataChanged event for a child added under the watched location.
 * It passes the snapshot's key and its value.
 */
package com.google.appinventor.components.runtime;

import com.firebase.client.DataSnapshot;

class ChildAddedRunnable implements Runnable {
    final FirebaseChildListener listener;
    final DataSnapshot snapshot;

    ChildAddedRunnable(FirebaseChildListener firebaseChildListener, DataSnapshot dataSnapshot) {
        this.listener = firebaseChildListener;
        this.snapshot = dataSnapshot;
    }

    @Override
    public void run() {
        this.listener.firebaseDB.DataChanged(this.snapshot.getKey(), this.snapshot.getValue());
    }
}
