/*
 * Watches the Firebase connection's auth state and, whenever it reports no auth data, signs in
 * again with the database component's stored token.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import com.firebase.client.AuthData;
import com.firebase.client.Firebase;

class FirebaseAuthStateListener implements Firebase.AuthStateListener {
    final FirebaseDB firebaseDB;

    FirebaseAuthStateListener(FirebaseDB firebaseDB) {
        this.firebaseDB = firebaseDB;
    }

    public void onAuthStateChanged(AuthData authData) {
        Log.i("Firebase", "onAuthStateChanged: data = " + authData);
        // Null auth data means the connection is not signed in; any non-null state is only logged.
        if (authData == null) {
            this.firebaseDB.firebase.authWithCustomToken(this.firebaseDB.firebaseToken, new FirebaseAuthResultHandler(this));
        }
    }
}
