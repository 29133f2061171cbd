// Stand-in for com.firebase.client.ValueEventListener: told of a location's value.
package com.firebase.client;

public interface ValueEventListener {
  void onDataChange(DataSnapshot snapshot);

  void onCancelled(FirebaseError error);
}
