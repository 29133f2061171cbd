/*
 * Drives JavaBridge through the YAIL runtime's component-call path, as blocks would, covering
 * reflective lookups and calls, the Exception event, interface proxies backed by procedures,
 * evaluation of Scheme text, and background and delayed calls. The handler records each event's
 * argument array and, for Called, sets the bridge's interface return value from inside the event,
 * which a registered proxy's call then returns. Procedures are anonymous Kawa Procedure subclasses
 * overriding the apply arity each call uses.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.util.YailList;
import com.google.youngandroid.runtime;

import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.math.DFloNum;
import gnu.math.IntNum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.function.Function;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class JavaBridgeTest {
  /**
   * Each entry is one raised event's argument array, in the order raised.
   */
  private final List<Object[]> events = new ArrayList<Object[]>();
  private JavaBridge bridge;
  private final HandlesEventDispatching handler = (component, name, event, args) -> {
    events.add(args);
    if (event.equals("Called")) {
      // For apply("x"), args[4] prints as [x], so the proxy's call returns returned for [x].
      bridge.SetInterfaceReturnValue("returned for " + args[4]);
    }
    return true;
  };

  @Before
  public void setUp() {
    EventDispatcher.registerEventForDelegation(handler, "bridge", "Exception");
    EventDispatcher.registerEventForDelegation(handler, "bridge", "Called");
    bridge = new JavaBridge(Robolectric.buildActivity(Screen1.class).setup().get());
  }

  /** Calls a method as the blocks do, with block values and the YAIL runtime's coercions. */
  private Object call(String method, Object... args) {
    // Each argument's declared type follows its Java kind: numbers as number, YailLists as list,
    // anything else, null included, as any.
    String[] types = new String[args.length];
    for (int i = 0; i < args.length; i++) {
      types[i] = args[i] instanceof Number ? "number" : args[i] instanceof YailList ? "list" : "any";
    }
    return runtime.callComponentMethod(bridge, method, LList.makeList(args, 0), LList.makeList(types, 0));
  }

  private static YailList list(Object... items) {
    return YailList.makeList(items);
  }

  /**
   * Returns the message of the RuntimeException the call throws; other throwables propagate, and a
   * normal return fails the test.
   */
  private static String failure(Runnable call) {
    try {
      call.run();
    } catch (RuntimeException e) {
      return e.getMessage();
    }
    fail("no exception");
    return null;
  }

  @Test
  public void reflectionCreatesReadsAndInvokes() {
    Object builderClass = call("GetClassByName", "java.lang.StringBuilder");
    // The parameter types are given as a YailList of the classes returned by the type blocks.
    Object constructor = call("GetConstructor", builderClass, list(call("StringClass")));
    Object builder = call("CreateInstanceByConstructor", constructor, list("ab"));
    Object append = call("GetMethod", builderClass, "append", list(call("IntType")));
    // A block number, IntNum 3, is passed as an int, and append returns the same builder, so
    // InvokeMethod hands back the identical object.
    assertSame(builder, call("InvokeMethod", append, builder, null, list(IntNum.make(3))));
    assertEquals("ab3", call("ToString", builder));
    Object field = call("GetField", Integer.class, "MAX_VALUE");
    // A null target reads a static field, and the int comes back as an IntNum.
    assertEquals(IntNum.make(Integer.MAX_VALUE), call("GetFieldContent", null, field));

    // Lookup failures surface as RuntimeExceptions whose messages name the reflective exception.
    assertTrue(failure(() -> call("GetClassByName", "no.such.Thing")).contains("ClassNotFoundException"));
    assertTrue(failure(() -> call("GetMethod", builderClass, "noSuch", list())).contains("NoSuchMethodException"));
  }

  @Test
  public void aThrowingMethodRaisesExceptionThenCallsTheHandler() throws Exception {
    List<Object> handled = new ArrayList<Object>();
    Procedure errorHandler = new Procedure() {
      @Override
      public Object apply1(Object error) {
        return handled.add(error);
      }
    };
    Object parse = Integer.class.getMethod("parseInt", String.class);
    // parseInt("x") throws, so InvokeMethod fails with a message naming InvocationTargetException,
    // Exception is raised with the cause's simple class name at index 4, and the
    // NumberFormatException itself goes to the error procedure.
    assertTrue(failure(() -> call("InvokeMethod", parse, null, errorHandler, list("x"))).contains("InvocationTargetException"));
    assertEquals("NumberFormatException", events.get(0)[4]);
    assertTrue(handled.get(0) instanceof NumberFormatException);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void interfaceProxiesRunBlockProceduresAndRaiseCalled() {
    Procedure byLength = new Procedure() {
      @Override
      public Object apply2(Object a, Object b) {
        return IntNum.make(a.toString().length() - b.toString().length());
      }
    };
    // Each inner pair maps an interface method name to the procedure that implements it.
    Comparator<String> created = (Comparator<String>) call("CreateInterface", Comparator.class, list(list("compare", byLength)));
    List<String> fruits = new ArrayList<String>(Arrays.asList("banana", "fig", "apple", "kiwi"));
    fruits.sort(created);
    // Sorting by length gives fig 3, kiwi 4, apple 5, banana 6.
    assertEquals(Arrays.asList("fig", "kiwi", "apple", "banana"), fruits);

    // Each call on a registered proxy raises Called, and the handler's SetInterfaceReturnValue
    // supplies apply's result.
    Function<Object, Object> registered = (Function<Object, Object>) call("RegisterInterface", Function.class, "onApply");
    assertEquals("returned for [x]", registered.apply("x"));
    // The event holds the registration name at index 0 and the invoked method's name at index 3.
    assertEquals("onApply", events.get(0)[0]);
    assertEquals("apply", events.get(0)[3]);
  }

  @Test
  public void schemeResultsAreTextNumbersAndListsOfTheBlocks() throws Exception {
    // A string result comes back as Java text.
    assertEquals("媒体42", call("Scheme", "(string-append \"媒\" \"体\" (number->string (* 6 7)))"));
    Object max = Math.class.getMethod("max", int.class, int.class);
    // The Scheme number 42 is passed on as an int, so max(42, 5) gives IntNum 42.
    assertEquals(IntNum.make(42), call("InvokeMethod", max, null, null, list(call("Scheme", "(* 6 7)"), IntNum.make(5))));
    // A fractional result stays a DFloNum, here 2.5.
    Object half = call("Scheme", "(/ 5.0 2)");
    assertTrue(half instanceof DFloNum && ((DFloNum) half).doubleValue() == 2.5);
    // A Scheme list comes back as a YailList of IntNums.
    assertEquals(list(IntNum.make(1), IntNum.make(4), IntNum.make(9)), call("Scheme", "(map (lambda (x) (* x x)) '(1 2 3))"));
    // A list returned by Scheme can itself serve as the argument list: max(9, 4) = 9.
    assertEquals(IntNum.make(9), call("InvokeMethod", max, null, null, call("Scheme", "(list 9 (* 2 2))")));
    assertEquals(list(), call("Scheme", "'()"));
    assertTrue(failure(() -> call("Scheme", "(+ 1")).contains("Scheme"));
    // Only one event is recorded in this whole test, so the calls that succeeded raised none.
    assertEquals(1, events.size());
  }

  @Test
  public void createdCollectionsKeepTheirIdentity() {
    Object set = call("CreateInstance", HashSet.class);
    assertTrue(set instanceof HashSet);
    Object add = call("GetMethod", HashSet.class, "add", list(Object.class));
    // add runs on the very set CreateInstance returned, so the change shows on the Java object.
    assertEquals(true, call("InvokeMethod", add, set, null, list("x")));
    assertEquals(Collections.singleton("x"), set);
  }

  @Test
  public void backgroundAndDelayedProceduresRun() throws Exception {
    List<Object> results = new ArrayList<Object>();
    Procedure background = new Procedure() {
      @Override
      public Object apply0() {
        return Looper.myLooper() == Looper.getMainLooper() ? "on the UI thread" : "in the background";
      }
    };
    Procedure callback = new Procedure() {
      @Override
      public Object apply1(Object result) {
        assertSame(Looper.getMainLooper(), Looper.myLooper());
        return results.add(result);
      }
    };
    // Work left from setup runs first, so the poll below waits only for the AsyncCall result.
    shadowOf(Looper.getMainLooper()).idle();
    call("AsyncCall", background, callback);
    // Waits for the task to post its result to the UI thread.
    ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(5000);
    shadowOf(Looper.getMainLooper()).idle();
    // The procedure ran off the main looper, while the callback's assertion held that it ran on
    // it.
    assertEquals("in the background", results.get(0));

    Procedure later = new Procedure() {
      @Override
      public Object apply0() {
        return results.add("later");
      }
    };
    call("DelayedCall", later, IntNum.make(500));
    // With a 500 ms delay, 400 ms of looper time is too early for the procedure.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    assertFalse(results.contains("later"));
    // Another 100 ms reaches the 500 ms mark, and the procedure has run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertTrue(results.contains("later"));
  }
}
