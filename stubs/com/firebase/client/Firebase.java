// Stand-in for com.firebase.client.Firebase: a location in an in-memory database, one per host,
// that reads and writes only after a sign-in with a (non-empty) custom token, as secured rules do.
package com.firebase.client;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Firebase {
  public interface AuthResultHandler {
    void onAuthenticated(AuthData authData);

    void onAuthenticationError(FirebaseError error);
  }

  public interface AuthStateListener {
    void onAuthStateChanged(AuthData authData);
  }

  private static class Database {
    final HashMap<String, Object> root = new HashMap<>();
    AuthData auth;
    final List<AuthStateListener> authListeners = new ArrayList<>();
    final Map<ChildEventListener, List<String>> childListeners = new LinkedHashMap<>();
  }

  private static final Map<String, Database> databases = new HashMap<>();

  private final Database database;
  private final List<String> path = new ArrayList<>();

  public Firebase(String url) {
    URI uri = URI.create(url);
    database = databases.computeIfAbsent(uri.getHost(), host -> new Database());
    addNames(uri.getPath());
  }

  private Firebase(Database database, List<String> path) {
    this.database = database;
    this.path.addAll(path);
  }

  private void addNames(String names) {
    for (String name : names.split("/")) {
      if (!name.isEmpty()) {
        path.add(name);
      }
    }
  }

  public Firebase child(String names) {
    Firebase child = new Firebase(database, path);
    child.addNames(names);
    return child;
  }

  /**
   * Any non-empty token signs in here without a server check, and the handlers run at once on the
   * calling thread, whereas the real client checks the token with the service and calls back
   * later.
   */
  public void authWithCustomToken(String token, AuthResultHandler handler) {
    if (token == null || token.isEmpty()) {
      handler.onAuthenticationError(new FirebaseError("Invalid token."));
      return;
    }
    database.auth = new AuthData(token);
    handler.onAuthenticated(database.auth);
    for (AuthStateListener listener : new ArrayList<>(database.authListeners)) {
      listener.onAuthStateChanged(database.auth);
    }
  }

  /** The listener hears the present state at once, then each change. */
  public void addAuthStateListener(AuthStateListener listener) {
    database.authListeners.add(listener);
    listener.onAuthStateChanged(database.auth);
  }

  /** The listener hears of each present child as added, then of each change. */
  public void addChildEventListener(ChildEventListener listener) {
    if (database.auth == null) {
      listener.onCancelled(new FirebaseError("Permission denied"));
      return;
    }
    // This stub returns nothing and reports the current children at once and synchronously,
    // whereas the real method returns the listener it was given and delivers its events later.
    database.childListeners.put(listener, path);
    for (Map.Entry<String, Object> child : children(path).entrySet()) {
      listener.onChildAdded(new DataSnapshot(child.getKey(), child.getValue()), null);
    }
  }

  public void addListenerForSingleValueEvent(ValueEventListener listener) {
    if (database.auth == null) {
      listener.onCancelled(new FirebaseError("Permission denied"));
    } else {
      listener.onDataChange(snapshot());
    }
  }

  /** Without a sign-in the write is refused, and only the service's log tells. */
  public void setValue(Object value) {
    if (database.auth != null) {
      write(value);
    }
  }

  public void removeValue() {
    setValue(null);
  }

  public void runTransaction(Transaction.Handler handler) {
    if (database.auth == null) {
      handler.onComplete(new FirebaseError("Permission denied"), false, null);
      return;
    }
    // doTransaction runs exactly once against the in-memory value, whereas the real client may run
    // it again when the server's value differs.
    Transaction.Result result = handler.doTransaction(new MutableData(read(path)));
    if (result.data != null) {
      write(result.data.value);
    }
    handler.onComplete(null, result.data != null, snapshot());
  }

  private DataSnapshot snapshot() {
    return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), read(path));
  }

  /** A copy of the value at a location; maps are HashMaps and empty ones are no value. */
  private Object read(List<String> at) {
    Object node = database.root;
    for (String name : at) {
      node = node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
    }
    return copy(node);
  }

  private static Object copy(Object value) {
    if (!(value instanceof Map)) {
      return value;
    }
    HashMap<String, Object> map = new HashMap<>();
    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
      Object child = copy(entry.getValue());
      if (child != null) {
        map.put(String.valueOf(entry.getKey()), child);
      }
    }
    return map.isEmpty() ? null : map;
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> children(List<String> at) {
    Object value = read(at);
    return value instanceof Map ? (Map<String, Object>) value : new HashMap<>();
  }

  /** Writes the value here, then tells each child listener which of its children changed. */
  @SuppressWarnings("unchecked")
  private void write(Object value) {
    Map<ChildEventListener, Map<String, Object>> before = new LinkedHashMap<>();
    for (Map.Entry<ChildEventListener, List<String>> listener : database.childListeners.entrySet()) {
      before.put(listener.getKey(), children(listener.getValue()));
    }
    Map<String, Object> node = database.root;
    for (String name : path.subList(0, Math.max(path.size() - 1, 0))) {
      Object child = node.get(name);
      if (!(child instanceof Map)) {
        child = new HashMap<String, Object>();
        node.put(name, child);
      }
      node = (Map<String, Object>) child;
    }
    if (path.isEmpty()) {
      Object map = copy(value);
      node.clear();
      if (map instanceof Map) {
        node.putAll((Map<String, Object>) map);
      }
    } else if (value == null) {
      node.remove(path.get(path.size() - 1));
    } else {
      node.put(path.get(path.size() - 1), copy(value));
    }
    for (Map.Entry<ChildEventListener, Map<String, Object>> listener : before.entrySet()) {
      Map<String, Object> after = children(database.childListeners.get(listener.getKey()));
      Set<String> keys = new HashSet<>(listener.getValue().keySet());
      keys.addAll(after.keySet());
      for (String key : keys) {
        Object old = listener.getValue().get(key);
        Object now = after.get(key);
        if (old == null) {
          listener.getKey().onChildAdded(new DataSnapshot(key, now), null);
        } else if (now == null) {
          listener.getKey().onChildRemoved(new DataSnapshot(key, old));
        } else if (!Objects.equals(old, now)) {
          listener.getKey().onChildChanged(new DataSnapshot(key, now), null);
        }
      }
    }
  }
}
