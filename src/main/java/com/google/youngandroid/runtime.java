/*
 * Calls component properties and methods by name through Java reflection, coercing each argument
 * by a type name of the blocks before the call and turning results into the blocks' values with
 * sanitizeComponentData. Components named by a Symbol, and global variables, are resolved by
 * reflectively calling environment methods on the current screen. That screen is the one stored by
 * setThisForm, or Form.getActiveForm on each call while none is stored. Argument and type lists
 * arrive as Scheme pairs and are flattened by toArray. Whole numbers become IntNum and others
 * DFloNum, and equality and display text follow the same number rules.
 */
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

import gnu.kawa.reflect.Invoke;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.math.DFloNum;
import gnu.math.IntNum;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The YAIL runtime the generated screens call: component properties and methods by name, with
 * the blocks' type coercions, the list and number primitives, global variables of the current
 * screen, and switching screens.
 */
public class runtime implements Runnable {
  public static final runtime $instance = new runtime();

  /** Exactly Boolean.FALSE in a built app: the screens test it with {@code != Boolean.FALSE}. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  /**
   * Stays null until setThisForm runs; until then thisForm asks Form.getActiveForm again on every
   * call.
   */
  public static Object $Stthis$Mnform$St;
  public static final Object $Stthe$Mnnull$Mnvalue$St = null;

  public void run() {
  }

  public static void initRuntime() {
    setThisForm();
  }

  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  private static Object thisForm() {
    return $Stthis$Mnform$St != null ? $Stthis$Mnform$St : Form.getActiveForm();
  }

  /** Calls one of the screen's own environment methods, which the screens do not share a type for. */
  private static Object callForm(String name, Object... args) {
    Object form = thisForm();
    // Only name and argument count are compared, and the first hit is used; getMethods returns
    // methods in no particular order, so two public methods with the same name and count cannot be
    // told apart.
    for (Method method : form.getClass().getMethods()) {
      if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
        return invoke(method, form, args);
      }
    }
    throw new YailRuntimeError("No " + name + " on " + form, "Runtime Error");
  }

  private static Object invoke(Method method, Object target, Object[] args) {
    try {
      // An InvocationTargetException is unwrapped below, so the component's own RuntimeException
      // or Error reaches the blocks unchanged and only checked exceptions get wrapped.
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getTargetException();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      if (cause instanceof Error) {
        throw (Error) cause;
      }
      throw new RuntimeException(cause);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  /** A component named by a symbol is looked up in the current screen; anything else is itself. */
  private static Object component(Object component) {
    if (component instanceof Symbol) {
      Object found = callForm("lookupInFormEnvironment", component);
      // The screen's lookup may report absence as null or as Boolean.FALSE; both become the same
      // YailRuntimeError naming the symbol.
      if (found == null || found == Boolean.FALSE) {
        throw new YailRuntimeError("Component does not exist: " + component, "Runtime Error");
      }
      return found;
    }
    return component;
  }

  public static Object lookupGlobalVarInCurrentFormEnvironment(Symbol name, Object defaultValue) {
    return callForm("lookupInGlobalVarEnvironment", name, defaultValue);
  }

  public static Object addGlobalVarToCurrentFormEnvironment(Symbol name, Object value) {
    callForm("addToGlobalVarEnvironment", name, value);
    return null;
  }

  public static Object addToCurrentFormEnvironment(Symbol name, Object value) {
    callForm("addToFormEnvironment", name, value);
    return null;
  }

  /** Creates a component at once, as the live-development companion does. */
  public static Object addComponentWithinRepl(Object containerName, Object type, Object name, Object init)
      throws Throwable {
    // Invoke.make builds an instance of the given type, passing the resolved container as the
    // constructor argument.
    Object component = Invoke.make.apply2(type, component(containerName));
    // The component is bound before init runs, so a lookup of its name from inside init finds it.
    addToCurrentFormEnvironment((Symbol) name, component);
    // Boolean.FALSE means there is nothing to run; any other value is cast to Procedure and called
    // with no arguments.
    if (init != Boolean.FALSE) {
      ((Procedure) init).apply0();
    }
    return null;
  }

  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) {
    Object target = component(component);
    String name = property.toString();
    for (Method method : target.getClass().getMethods()) {
      // The one-parameter method is taken as the setter, which skips the zero-argument getter of
      // the same name. For example, value "3" with type "number" and an int setter goes toNumber,
      // giving IntNum 3, then intValue, giving 3.
      if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
        Object[] args = {coerce(value, type.toString(), method.getParameterTypes()[0])};
        invoke(method, target, args);
        return null;
      }
    }
    throw new YailRuntimeError("No property " + name + " on " + component, "Runtime Error");
  }

  /** Reads a property: {@code apply2(component, property)}. */
  public static final Procedure get$Mnproperty = new Procedure() {
    @Override
    public Object apply2(Object component, Object property) {
      Object target = component(component);
      try {
        // getMethod with no parameter types finds only the zero-argument getter; a property with a
        // setter alone raises NoSuchMethodException and is reported as a missing property.
        return sanitizeComponentData(invoke(target.getClass().getMethod(property.toString()), target, new Object[0]));
      } catch (NoSuchMethodException e) {
        throw new YailRuntimeError("No property " + property + " on " + component, "Runtime Error");
      }
    }
  };

  public static Object callComponentMethod(Object component, Object methodName, Object argList, Object typeList) {
    Object target = component(component);
    Object[] args = toArray(argList);
    // Missing type names are padded with "any", which matches no branch of coerce, so those values
    // pass unchanged unless the parameter is YailProcedure.
    String[] types = typeNames(typeList, args.length);
    for (Method method : target.getClass().getMethods()) {
      Class<?>[] parameters = method.getParameterTypes();
      if (method.getName().equals(methodName.toString()) && parameters.length == args.length) {
        Object[] coerced = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
          coerced[i] = coerce(args[i], types[i], parameters[i]);
        }
        // Only the outer collection is converted by sanitizeComponentData; its items keep their
        // Java types, so an ArrayList of Integer 1 and 2 gives a YailList still holding Integers.
        Object result = invoke(method, target, coerced);
        // A collection is made a list of the blocks only where the method is declared to return one.
        return result instanceof Collection && !Collection.class.isAssignableFrom(method.getReturnType())
            ? result : sanitizeComponentData(result);
      }
    }
    throw new YailRuntimeError("No method " + methodName + " on " + component, "Runtime Error");
  }

  public static Object callYailPrimitive(Object procedure, Object argList, Object typeList, String name)
      throws Throwable {
    Object[] args = toArray(argList);
    String[] types = typeNames(typeList, args.length);
    for (int i = 0; i < args.length; i++) {
      // With Object as the parameter, a "number" argument stays the IntNum or DFloNum that
      // toNumber made, and a bare Procedure is not wrapped; procedures inside a YailList argument
      // are still replaced by handOnProcedures.
      args[i] = coerce(args[i], types[i], Object.class);
    }
    return apply((Procedure) procedure, args);
  }

  /** Calls a procedure through the apply method of its argument count. */
  private static Object apply(Procedure procedure, Object[] args) throws Throwable {
    // Counts 0 to 4 use the fixed-arity apply methods and five or more use applyN.
    switch (args.length) {
      case 0: return procedure.apply0();
      case 1: return procedure.apply1(args[0]);
      case 2: return procedure.apply2(args[0], args[1]);
      case 3: return procedure.apply3(args[0], args[1], args[2]);
      case 4: return procedure.apply4(args[0], args[1], args[2], args[3]);
      default: return procedure.applyN(args);
    }
  }

  /** Calls the procedure with each number from {@code from} to {@code to} inclusive. */
  public static Object yailForRange(Object procedure, Object from, Object to, Object step) throws Throwable {
    double start = toNumber(from).doubleValue();
    double end = toNumber(to).doubleValue();
    double by = toNumber(step).doubleValue();
    // A zero step is rejected because the loop condition would then never change.
    if (by == 0) {
      throw new YailRuntimeError("The step of a range cannot be 0", "Runtime Error");
    }
    // A positive step counts up while i <= end and a negative one counts down while i >= end. From
    // 1 to 2 by 0.5 calls with IntNum 1, DFloNum 1.5, IntNum 2; from 5 to 1 by -2 calls with 5, 3,
    // 1.
    for (double i = start; by > 0 ? i <= end : i >= end; i += by) {
      ((Procedure) procedure).apply1(number(i));
    }
    return null;
  }

  public static final Procedure make$Mnyail$Mnlist = new Procedure() {
    @Override
    public Object applyN(Object[] args) {
      return YailList.makeList(args);
    }
  };

  /** Inserts an item into a list in place at a 1-based index. */
  public static final Procedure yail$Mnlist$Mninsert$Mnitem$Ex = new Procedure() {
    @Override
    public Object apply3(Object list, Object index, Object item) {
      YailList yailList = (YailList) list;
      // intValue truncates, so index 2.7 acts as 2.
      int position = toNumber(index).intValue();
      // Indices 1 to size+1 are valid; size+1 appends. With three items, index 4 inserts at Java
      // index 3, the end.
      if (position < 1 || position > yailList.size() + 1) {
        throw new YailRuntimeError("Insert list item: index " + position + " is out of bounds",
            "Invalid list operation");
      }
      yailList.add(position - 1, item);
      return null;
    }
  };

  public static final Procedure yail$Mnequal$Qu = new Procedure() {
    @Override
    public Object apply2(Object a, Object b) {
      return yailEqual(a, b) ? Boolean.TRUE : Boolean.FALSE;
    }
  };

  public static final Procedure open$Mnanother$Mnscreen = new Procedure() {
    @Override
    public Object apply1(Object screenName) {
      ((Form) thisForm()).startNewForm(screenName.toString(), null);
      return null;
    }
  };

  public static final Procedure close$Mnapplication = new Procedure() {
    @Override
    public Object apply0() {
      ((Form) thisForm()).closeApplication();
      return null;
    }
  };

  private static boolean yailEqual(Object a, Object b) {
    // Identity and equals are tried first, so null equals only null at this step.
    if (a == b || (a != null && a.equals(b))) {
      return true;
    }
    Number x = numberOrNull(a);
    Number y = numberOrNull(b);
    // Both sides only need to read as numbers, so the text "1" and Double 1.0 are equal: "1"
    // parses to IntNum 1 and both compare as 1.0.
    if (x != null && y != null) {
      return x.doubleValue() == y.doubleValue();
    }
    // Otherwise display texts are compared, so Boolean true equals the text "true"; a null never
    // matches a non-null here.
    return a != null && b != null && text(a).equals(text(b));
  }

  /** Turns what a component returns into the blocks' values: Java numbers and lists, and Scheme lists, become theirs. */
  public static Object sanitizeComponentData(Object data) {
    // Integer 5 goes through number and becomes IntNum 5; a Long above Integer.MAX_VALUE becomes a
    // DFloNum, since number makes IntNum only within int range.
    if (data instanceof Integer || data instanceof Long || data instanceof Short || data instanceof Byte) {
      return number(((Number) data).doubleValue());
    }
    // Float and Double become DFloNum even when whole, so Double 2.0 stays a DFloNum rather than
    // IntNum 2.
    if (data instanceof Float || data instanceof Double) {
      return DFloNum.make(((Number) data).doubleValue());
    }
    // A YailList is returned as the same object; any other collection is copied into a new list.
    if (data instanceof Collection && !(data instanceof YailList)) {
      return YailList.makeList(new ArrayList<Object>((Collection<?>) data));
    }
    // LList.Empty is the empty Scheme list and gives an empty YailList; a pair chain is flattened
    // by toArray.
    if (data == LList.Empty || data instanceof Pair) {
      return YailList.makeList(toArray(data));
    }
    return data;
  }

  public static Object signalRuntimeError(Object message, Object errorType) {
    throw new YailRuntimeError(String.valueOf(message), String.valueOf(errorType));
  }

  public static String getDisplayRepresentation(Object object) {
    // null shows as empty text, and numbers go through text, so Double 3.0 shows as "3".
    return object == null ? "" : text(object);
  }

  private static Object[] toArray(Object list) {
    List<Object> items = new ArrayList<Object>();
    // The walk follows cdr links while they are Pairs and ends at LList.Empty or any other
    // non-Pair tail, which is not collected; a non-Pair argument gives an empty array.
    while (list instanceof Pair) {
      items.add(((Pair) list).getCar());
      list = ((Pair) list).getCdr();
    }
    return items.toArray();
  }

  private static String[] typeNames(Object typeList, int count) {
    Object[] types = toArray(typeList);
    String[] names = new String[count];
    for (int i = 0; i < count; i++) {
      // Three arguments with types ("number" "text") give names number, text, any.
      names[i] = i < types.length ? types[i].toString() : "any";
    }
    return names;
  }

  /** Coerces a block value to a type of the blocks, then to the Java parameter type. */
  private static Object coerce(Object value, String type, Class<?> parameter) {
    if (value instanceof YailList) {
      // The caller's list is changed in place, before any type check below.
      handOnProcedures((YailList) value);
    }
    if (type.equals("number")) {
      // The parameter decides the Java type; intValue and longValue truncate, so 2.9 for an int
      // parameter gives 2, and any other parameter receives the number itself.
      Number number = toNumber(value);
      if (parameter == int.class || parameter == Integer.class) {
        return number.intValue();
      }
      if (parameter == float.class || parameter == Float.class) {
        return number.floatValue();
      }
      if (parameter == double.class || parameter == Double.class) {
        return number.doubleValue();
      }
      if (parameter == long.class || parameter == Long.class) {
        return number.longValue();
      }
      return number;
    }
    if (type.equals("text")) {
      if (value == null) {
        throw new YailRuntimeError("null is not text", "Bad argument");
      }
      // Numbers go through text, so 4.0 is passed as "4" and 0.5 as "0.5".
      return text(value);
    }
    if (type.equals("boolean")) {
      // Only Boolean objects pass; the text "true" is rejected.
      if (!(value instanceof Boolean)) {
        throw new YailRuntimeError(value + " is not true or false", "Bad argument");
      }
      return value;
    }
    if (type.equals("list")) {
      // A YailList is passed as the same object, other collections are copied, and Scheme lists
      // are flattened.
      if (value instanceof YailList) {
        return value;
      }
      if (value instanceof Collection) {
        return YailList.makeList(new ArrayList<Object>((Collection<?>) value));
      }
      if (value == LList.Empty || value instanceof Pair) {
        return YailList.makeList(toArray(value));
      }
      throw new YailRuntimeError(value + " is not a list", "Bad argument");
    }
    // This is reached only for type names other than number, text, boolean and list, such as the
    // padded "any".
    if (parameter == YailProcedure.class && value instanceof Procedure) {
      return new YailProcedure((Procedure) value);
    }
    return value;
  }

  /** A list's procedures, nested lists' too, are handed on as YailProcedure, as a procedure argument is. */
  private static void handOnProcedures(YailList list) {
    // Nested YailLists are searched recursively; procedures held in other collections or in Scheme
    // pairs are left as they are.
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i) instanceof Procedure) {
        list.set(i, new YailProcedure((Procedure) list.get(i)));
      } else if (list.get(i) instanceof YailList) {
        handOnProcedures((YailList) list.get(i));
      }
    }
  }

  private static Number numberOrNull(Object value) {
    if (value instanceof Number) {
      return (Number) value;
    }
    // Text is trimmed before parsing, so " 12 " gives IntNum 12, while "abc" and any non-text,
    // non-number value give null.
    if (value instanceof CharSequence) {
      try {
        return number(Double.parseDouble(value.toString().trim()));
      } catch (NumberFormatException e) {
        return null;
      }
    }
    return null;
  }

  private static Number toNumber(Object value) {
    Number number = numberOrNull(value);
    if (number == null) {
      throw new YailRuntimeError("\"" + value + "\" is not a number", "Bad argument");
    }
    return number;
  }

  /** A whole number as an IntNum, any other as a DFloNum. */
  private static Number number(double value) {
    // 3.0 gives IntNum 3 and 3.5 gives DFloNum; 3e10 is whole but above Integer.MAX_VALUE and
    // stays a DFloNum, and NaN fails the rint test.
    if (value == Math.rint(value) && Math.abs(value) <= Integer.MAX_VALUE) {
      return IntNum.make((int) value);
    }
    return DFloNum.make(value);
  }

  /** The text of a value: whole numbers without a decimal point. */
  private static String text(Object value) {
    if (value instanceof Number) {
      double d = ((Number) value).doubleValue();
      // Infinity passes the rint test, so it is excluded here and printed by Double.toString.
      if (d == Math.rint(d) && !Double.isInfinite(d)) {
        return Long.toString(((Number) value).longValue());
      }
      return Double.toString(d);
    }
    return String.valueOf(value);
  }

  public static final Procedure open$Mnanother$Mnscreen$Mnwith$Mnstart$Mnvalue = new Procedure() {
    @Override
    public Object apply2(Object screenName, Object startValue) {
      ((Form) thisForm()).startNewForm(screenName.toString(), startValue);
      return null;
    }
  };

  /** The value the screen was started with, as startNewForm passed it, or "" when none. */
  public static final Procedure get$Mnstart$Mnvalue = new Procedure() {
    @Override
    public Object apply0() {
      // The start value is read as the string extra "APP_INVENTOR_START" of the screen's Intent.
      String startValue = ((Form) thisForm()).getIntent().getStringExtra("APP_INVENTOR_START");
      return startValue == null ? "" : startValue;
    }
  };
}
