/*
 * Result callback for the custom-token sign-in that the auth state listener starts. Both outcomes
 * are only logged under the Firebase tag and no component event is raised, so a failed sign-in
 * shows up only in the log.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

class FirebaseAuthResultHandler implements Firebase.AuthResultHandler {
    final FirebaseAuthStateListener listener;

    FirebaseAuthResultHandler(FirebaseAuthStateListener firebaseAuthStateListener) {
        this.listener = firebaseAuthStateListener;
    }

    public void onAuthenticated(AuthData authData) {
        Log.i("Firebase", "Auth Successful.");
    }

    public void onAuthenticationError(FirebaseError firebaseError) {
        Log.e("Firebase", "Auth Failed: " + firebaseError.getMessage());
    }
}
