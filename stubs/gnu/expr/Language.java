// Stand-in for the old Kawa API: gnu.expr.Language, as the screens and JavaBridge call it; eval hands the text to Kawa 3.1.1.
package gnu.expr;

import gnu.lists.LList;
import gnu.math.DFloNum;
import gnu.math.IntNum;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import kawa.standard.Scheme;

public abstract class Language {
  private static ClassLoader kawaLoader;
  private static Object kawaScheme;
  private static Method kawaEval;

  /** The screens name Scheme as the default; eval always runs Kawa's Scheme, so nothing is kept. */
  public static void setDefaults(Language language) {
  }

  /** The language of that name ("scheme"), or null when there is none. */
  public static Language getInstance(String name) {
    return "scheme".equalsIgnoreCase(name) ? Scheme.getInstance() : null;
  }

  /**
   * Evaluates Scheme text with Kawa 3.1.1, which the build copies to target/kawa/kawa.jar (or the
   * jar the kawa.jar property names). It runs in a class loader of its own, so that its gnu and
   * kawa classes do not meet these; Kawa finds its classes through the thread's context loader.
   */
  public Object eval(String text) throws Throwable {
    Thread thread = Thread.currentThread();
    ClassLoader saved = thread.getContextClassLoader();
    try {
      if (kawaLoader == null) {
        URL jar = new File(System.getProperty("kawa.jar", "target/kawa/kawa.jar")).toURI().toURL();
        kawaLoader = new URLClassLoader(new URL[] {jar}, ClassLoader.getPlatformClassLoader());
      }
      thread.setContextClassLoader(kawaLoader);
      if (kawaScheme == null) {
        Class<?> scheme = kawaLoader.loadClass("kawa.standard.Scheme");
        kawaScheme = scheme.getMethod("getInstance").invoke(null);
        kawaEval = scheme.getMethod("eval", String.class);
      }
      return oldKawaValue(kawaEval.invoke(kawaScheme, text));
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    } finally {
      thread.setContextClassLoader(saved);
    }
  }

  /**
   * Kawa 3.1.1's text, integers, other reals and lists (each item converted alike) in the old
   * API's types; other values as they are.
   */
  private static Object oldKawaValue(Object value) throws ClassNotFoundException {
    if (value instanceof CharSequence) {
      return value.toString();
    }
    if (kawaLoader.loadClass("gnu.lists.LList").isInstance(value)) {
      List<Object> items = new ArrayList<Object>();
      for (Object item : (Iterable<?>) value) {
        items.add(oldKawaValue(item));
      }
      return LList.makeList(items.toArray(), 0);
    }
    if (kawaLoader.loadClass("gnu.math.IntNum").isInstance(value)) {
      return IntNum.make(((Number) value).longValue());
    }
    if (kawaLoader.loadClass("gnu.math.RealNum").isInstance(value)) {
      return DFloNum.make(((Number) value).doubleValue());
    }
    return value;
  }
}
