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
import com.google.appinventor.components.runtime.util.YailProcedure;
import com.google.youngandroid.runtime;

import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.math.IntNum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class JavaBridgeTest {
  private final List<Object[]> events = new ArrayList<Object[]>();
  private JavaBridge bridge;
  private final HandlesEventDispatching handler = (component, name, event, args) -> {
    events.add(args);
    if (event.equals("Called")) {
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
    String[] types = new String[args.length];
    for (int i = 0; i < args.length; i++) {
      types[i] = args[i] instanceof Number ? "number" : "any";
    }
    return runtime.callComponentMethod(bridge, method, LList.makeList(args, 0), LList.makeList(types, 0));
  }

  private static YailList list(Object... items) {
    return YailList.makeList(items);
  }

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
    Object constructor = call("GetConstructor", builderClass, list(call("StringClass")));
    Object builder = call("CreateInstanceByConstructor", constructor, list("ab"));
    Object append = call("GetMethod", builderClass, "append", list(call("IntType")));
    assertSame(builder, call("InvokeMethod", append, builder, null, list(IntNum.make(3))));
    assertEquals("ab3", call("ToString", builder));
    Object field = call("GetField", Integer.class, "MAX_VALUE");
    assertEquals(IntNum.make(Integer.MAX_VALUE), call("GetFieldContent", null, field));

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
    assertTrue(failure(() -> call("InvokeMethod", parse, null, errorHandler, list("x"))).contains("InvocationTargetException"));
    assertEquals("NumberFormatException", events.get(0)[4]);
    assertTrue(handled.get(0) instanceof NumberFormatException);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void interfaceProxiesRunProceduresAndRaiseCalled() {
    YailProcedure greet = new YailProcedure(new Procedure() {
      @Override
      public Object apply1(Object name) {
        return "hello " + name;
      }
    });
    Function<Object, Object> created = (Function<Object, Object>) call("CreateInterface", Function.class, list(list("apply", greet)));
    assertEquals("hello you", created.apply("you"));

    Function<Object, Object> registered = (Function<Object, Object>) call("RegisterInterface", Function.class, "onApply");
    assertEquals("returned for [x]", registered.apply("x"));
    assertEquals("onApply", events.get(0)[0]);
    assertEquals("apply", events.get(0)[3]);
  }

  @Test
  public void schemeTextIsEvaluatedAndMalformedTextRaisesException() {
    assertEquals(3, ((Number) call("Scheme", "(+ 1 2)")).intValue());
    assertTrue(failure(() -> call("Scheme", "(+ 1")).contains("Scheme"));
    assertEquals(1, events.size());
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
    shadowOf(Looper.getMainLooper()).idle();
    call("AsyncCall", background, callback);
    // Waits for the task to post its result to the UI thread.
    ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(5000);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("in the background", results.get(0));

    Procedure later = new Procedure() {
      @Override
      public Object apply0() {
        return results.add("later");
      }
    };
    call("DelayedCall", later, IntNum.make(500));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    assertFalse(results.contains("later"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertTrue(results.contains("later"));
  }
}
