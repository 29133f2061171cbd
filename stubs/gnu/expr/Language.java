// Stand-in for the old Kawa API: gnu.expr.Language, as the screens and JavaBridge call it.
package gnu.expr;

import kawa.standard.Scheme;

public abstract class Language {
  private static Language defaultLanguage;

  public static void setDefaults(Language language) {
    defaultLanguage = language;
  }

  /** The language of that name ("scheme"), or null when there is none. */
  public static Language getInstance(String name) {
    return "scheme".equalsIgnoreCase(name) ? Scheme.getInstance() : null;
  }

  public Object eval(String text) throws Throwable {
    throw new UnsupportedOperationException("Scheme evaluation");
  }
}
