/*
 * Reads a snapshot whose value is a map and posts that map's keys, copied into a new list, as the
 * tag list. Any other value, including an absent one, posts nothing, and cancellation is ignored.
 */
package com.google.appinventor.components.runtime;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;

class TagListListener implements ValueEventListener {
    final FirebaseDB firebaseDB;

    TagListListener(FirebaseDB firebaseDB) {
        this.firebaseDB = firebaseDB;
    }

    public void onCancelled(FirebaseError firebaseError) {
    }

    public void onDataChange(DataSnapshot dataSnapshot) {
        Object value = dataSnapshot.getValue();
        if (value instanceof HashMap) {
            // Copying the key set into a new ArrayList gives the runnable its own list, separate
            // from the snapshot's map.
            this.firebaseDB.handler.post(new TagListRunnable(this, new ArrayList(((HashMap) value).keySet())));
        }
    }
}
