/*
 * Raises DataChanged for a child whose contents changed, passing the snapshot's key and new value.
 * It uses the same DataChanged call that added children use.
 */
package com.google.appinventor.components.runtime;

import com.firebase.client.DataSnapshot;

class ChildChangedRunnable implements Runnable {
    final FirebaseChildListener listener;
    final DataSnapshot snapshot;

    ChildChangedRunnable(FirebaseChildListener firebaseChildListener, DataSnapshot dataSnapshot) {
        this.listener = firebaseChildListener;
        this.snapshot = dataSnapshot;
    }

    @Override
    public void run() {
        this.listener.firebaseDB.DataChanged(this.snapshot.getKey(), this.snapshot.getValue());
    }
}
