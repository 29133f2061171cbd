/*
 * Child-event listener for the database component. Added, changed and cancelled callbacks are each
 * wrapped in a runnable and posted to the component's handler rather than raised directly inside
 * the callback. That is how the DataChanged and FirebaseError events are delivered.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;

class FirebaseChildListener implements ChildEventListener {
    final FirebaseDB firebaseDB;

    FirebaseChildListener(FirebaseDB firebaseDB) {
        this.firebaseDB = firebaseDB;
    }

    public void onCancelled(FirebaseError firebaseError) {
        this.firebaseDB.handler.post(new FirebaseErrorRunnable(this, firebaseError));
    }

    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        this.firebaseDB.handler.post(new ChildAddedRunnable(this, dataSnapshot));
    }

    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
        this.firebaseDB.handler.post(new ChildChangedRunnable(this, dataSnapshot));
    }

    /**
     * Child moves raise no event and post nothing.
     */
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
    }

    public void onChildRemoved(DataSnapshot dataSnapshot) {
        // Removals are only logged; no component event reports them.
        Log.i("Firebase", "onChildRemoved: " + dataSnapshot.getKey() + " removed.");
    }
}
