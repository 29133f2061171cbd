/*
 * Value listener for a single tag. On a data change it picks either the stored value or, if
 * nothing is stored there, the JSON form of the caller's default. It then posts a
 * ValueReceivedRunnable that raises GotValue with the tag. A cancellation posts a
 * ValueErrorRunnable instead.
 */
package com.google.appinventor.components.runtime;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.JsonUtil;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

class FirebaseValueListener implements ValueEventListener {
    final FirebaseDB firebaseDB;
    final Object defaultValue;
    final String tag;

    FirebaseValueListener(FirebaseDB firebaseDB, Object defaultValue, String tag) {
        this.firebaseDB = firebaseDB;
        this.defaultValue = defaultValue;
        this.tag = tag;
    }

    public void onCancelled(FirebaseError firebaseError) {
        this.firebaseDB.handler.post(new ValueErrorRunnable(this, firebaseError));
    }

    public void onDataChange(DataSnapshot dataSnapshot) {
        // The reference is the box the posted runnable reads from, and it is always filled before
        // posting.
        AtomicReference value = new AtomicReference();
        try {
            if (dataSnapshot.exists()) {
                value.set(dataSnapshot.getValue());
            } else {
                // A missing location yields the default converted to its JSON representation, not
                // the default object itself.
                value.set(JsonUtil.getJsonRepresentation(this.defaultValue));
            }
            this.firebaseDB.handler.post(new ValueReceivedRunnable(this, value));
        } catch (JSONException e) {
            // A conversion failure is thrown as a runtime error from this callback, and nothing is
            // posted.
            throw new YailRuntimeError("Value failed to convert to JSON.", "JSON Creation Error.");
        }
    }
}
