package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

import com.firebase.client.Firebase;
import com.firebase.client.MutableData;
import com.firebase.client.Transaction;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.JsonUtil;
import com.google.appinventor.components.runtime.util.YailList;

import org.json.JSONException;

import java.util.List;

/**
 * Keeps values under tags in the Firebase database at FirebaseURL as JSON texts, signed in with
 * FirebaseToken. Initialize connects, once the screen has set the properties.
 */
public class FirebaseDB extends AndroidNonvisibleComponent {
  final Handler handler = new Handler(Looper.getMainLooper());
  Firebase firebase;
  String firebaseToken = "";
  private String firebaseURL = "";

  /** What a transaction's body leaves for its outcome: the value taken, or why it gave up. */
  static class TransactionResult {
    String err;
    Object value;

    Object getValue() {
      return value;
    }
  }

  interface TransactionBody {
    Transaction.Result apply(MutableData currentData);
  }

  public FirebaseDB(ComponentContainer container) {
    super(container.$form());
  }

  public void FirebaseURL(String url) {
    firebaseURL = url;
  }

  public void FirebaseToken(String token) {
    firebaseToken = token;
  }

  /** Signs in with the token whenever there is no session, then listens to the tags. */
  public void Initialize() {
    firebase = new Firebase(firebaseURL);
    firebase.addAuthStateListener(new FirebaseAuthStateListener(this));
    firebase.addChildEventListener(new FirebaseChildListener(this));
  }

  public void StoreValue(String tag, Object valueToStore) {
    try {
      firebase.child(tag).setValue(JsonUtil.getJsonRepresentation(valueToStore));
    } catch (JSONException e) {
      throw new YailRuntimeError("Value failed to convert to JSON.", "JSON Creation Error.");
    }
  }

  public void GetValue(String tag, Object valueIfTagNotThere) {
    firebase.child(tag).addListenerForSingleValueEvent(new FirebaseValueListener(this, valueIfTagNotThere, tag));
  }

  public void GetTagList() {
    firebase.addListenerForSingleValueEvent(new TagListListener(this));
  }

  public void ClearTag(String tag) {
    firebase.child(tag).removeValue();
  }

  /** Adds the item to the end of the list under the tag; a missing tag starts an empty list. */
  public void AppendValue(String tag, Object valueToAdd) {
    TransactionResult result = new TransactionResult();
    firebase.child(tag).runTransaction(new TransactionHandler(this, currentData -> {
      List<Object> list = storedList(currentData);
      if (list == null) {
        result.err = "The value under " + tag + " is not a list.";
        return Transaction.abort();
      }
      list.add(valueToAdd);
      return store(currentData, list, result);
    }, result, null));
  }

  /** Takes the first item off the list under the tag; FirstRemoved brings it. */
  public void RemoveFirst(String tag) {
    TransactionResult result = new TransactionResult();
    firebase.child(tag).runTransaction(new TransactionHandler(this, currentData -> {
      List<Object> list = storedList(currentData);
      if (list == null || list.isEmpty()) {
        result.err = "There is no list item to remove under " + tag + ".";
        return Transaction.abort();
      }
      result.value = list.remove(0);
      return store(currentData, list, result);
    }, result, new FirstRemovedRunnable(this, result)));
  }

  @SuppressWarnings("unchecked")
  private static List<Object> storedList(MutableData data) {
    try {
      Object value = data.getValue() == null ? new YailList()
          : JsonUtil.getObjectFromJson(String.valueOf(data.getValue()));
      return value instanceof List ? (List<Object>) value : null;
    } catch (JSONException e) {
      return null;
    }
  }

  private static Transaction.Result store(MutableData data, List<Object> list, TransactionResult result) {
    try {
      data.setValue(JsonUtil.getJsonRepresentation(list));
      return Transaction.success(data);
    } catch (JSONException e) {
      result.err = e.getMessage();
      return Transaction.abort();
    }
  }

  /** Stored JSON text becomes the value again; anything else stays as it is. */
  private static Object decode(Object value) {
    try {
      return value instanceof String ? JsonUtil.getObjectFromJson((String) value) : value;
    } catch (JSONException e) {
      return value;
    }
  }

  public void DataChanged(String tag, Object value) {
    EventDispatcher.dispatchEvent(this, "DataChanged", tag, decode(value));
  }

  public void FirebaseError(String message) {
    EventDispatcher.dispatchEvent(this, "FirebaseError", message);
  }

  public void FirstRemoved(Object value) {
    EventDispatcher.dispatchEvent(this, "FirstRemoved", value);
  }

  public void GotValue(String tag, Object value) {
    EventDispatcher.dispatchEvent(this, "GotValue", tag, decode(value));
  }

  public void TagList(List tags) {
    EventDispatcher.dispatchEvent(this, "TagList", YailList.makeList(tags));
  }
}
