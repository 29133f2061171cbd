/*
 * Checks the events FirebaseDB raises against databases told apart by host name under
 * firebaseio.test, recording each event as a list of its name followed by its arguments. connect()
 * sets the token and URL before Initialize and drains the main looper; each test then queues its
 * operations and drains once, so the recorded order is the order results reach the UI thread.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class FirebaseDBTest {
  private final List<List<Object>> events = new ArrayList<>();
  private final HandlesEventDispatching recorder = (component, name, event, args) -> {
    List<Object> seen = new ArrayList<>(Arrays.asList(args));
    seen.add(0, event);
    // add's result, always true for an ArrayList, is the handled flag.
    return events.add(seen);
  };
  private Screen1 screen;

  @Before
  public void setUp() {
    // Each of these FirebaseDB1 events is recorded by the lambda above.
    for (String event : new String[] {"DataChanged", "FirebaseError", "FirstRemoved", "GotValue", "TagList"}) {
      EventDispatcher.registerEventForDelegation(recorder, "FirebaseDB1", event);
    }
    screen = Robolectric.buildActivity(Screen1.class).setup().get();
  }

  /** A FirebaseDB connected as a screen connects it; each test has its own database. */
  private FirebaseDB connect(String host, String token) {
    FirebaseDB db = new FirebaseDB(screen);
    // An empty token, as in the sign-in test, is expected to be refused every access.
    db.FirebaseToken(token);
    // The host name keeps each test's data apart: values, tags, lists and secured.
    db.FirebaseURL("https://" + host + ".firebaseio.test/");
    db.Initialize();
    idle();
    return db;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static List<Object> event(Object... parts) {
    return Arrays.asList(parts);
  }

  @Test
  public void storedValueComesBackAndMissingTagGivesDefault() {
    FirebaseDB db = connect("values", "token");
    db.StoreValue("a", Arrays.asList(1, "b"));
    db.GetValue("a", "none");
    db.GetValue("missing", "none");
    idle();
    // Storing raises DataChanged with the stored list; a missing tag gives GotValue with the
    // default none.
    assertEquals(Arrays.asList(event("DataChanged", "a", Arrays.asList(1, "b")),
        event("GotValue", "a", Arrays.asList(1, "b")), event("GotValue", "missing", "none")), events);
  }

  @Test
  public void tagListAndChangedChildren() {
    FirebaseDB first = connect("tags", "token");
    first.StoreValue("a", 1);
    // Both components watch the same tags host, so each change is reported twice, once per
    // component, including the value first stored before second connected.
    FirebaseDB second = connect("tags", "token");
    second.StoreValue("a", 2);
    second.StoreValue("b", "x");
    second.ClearTag("b");
    second.GetTagList();
    idle();
    // Clearing b raises no event, and the tag list afterwards holds only a.
    assertEquals(Arrays.asList(event("DataChanged", "a", 1), event("DataChanged", "a", 1),
        event("DataChanged", "a", 2), event("DataChanged", "a", 2), event("DataChanged", "b", "x"),
        event("DataChanged", "b", "x"), event("TagList", Arrays.asList("a"))), events);
  }

  @Test
  public void appendAndRemoveFirstRunAsTransactions() {
    FirebaseDB db = connect("lists", "token");
    db.AppendValue("list", "x");
    db.AppendValue("list", "y");
    db.RemoveFirst("list");
    db.StoreValue("text", "abc");
    db.AppendValue("text", "z");
    db.RemoveFirst("empty");
    db.GetValue("list", "none");
    idle();
    // DataChanged events are dropped so only the transaction results are compared.
    events.removeIf(seen -> seen.get(0).equals("DataChanged"));
    // Appending x then y and removing the first yields FirstRemoved x and leaves [y]; appending to
    // a text value and removing from a missing tag each give FirebaseError.
    assertEquals(Arrays.asList(event("FirstRemoved", "x"),
        event("FirebaseError", "The value under text is not a list."),
        event("FirebaseError", "There is no list item to remove under empty."),
        event("GotValue", "list", Arrays.asList("y"))), events);
  }

  @Test
  public void withoutSignInEveryAccessIsRefused() {
    // An empty token means no sign-in, so StoreValue, GetValue and AppendValue each get Permission
    // denied and nothing else is recorded.
    FirebaseDB db = connect("secured", "");
    db.StoreValue("a", 1);
    db.GetValue("a", "none");
    db.AppendValue("a", 2);
    idle();
    assertEquals(Arrays.asList(event("FirebaseError", "Permission denied"),
        event("FirebaseError", "Permission denied"), event("FirebaseError", "Permission denied")), events);
  }
}
