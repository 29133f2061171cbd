// Stand-in for the old Kawa API: kawa.standard.Scheme (the language, apply and applyToArgs), as the screens and JavaBridge call it.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import java.util.Arrays;

public class Scheme extends Language {
  private static final Scheme instance = new Scheme();

  /** apply2(procedure, list): calls the procedure with the list's items as its arguments. */
  public static final Procedure apply = new Procedure() {
    @Override
    public Object apply2(Object proc, Object list) throws Throwable {
      LList items = (LList) list;
      Object[] args = new Object[items.size()];
      int i = 0;
      for (Object item : items) {
        args[i++] = item;
      }
      return call((Procedure) proc, args);
    }
  };

  /** applyN(procedure, arguments...): apply1(p) calls p.apply0(). */
  public static final Procedure applyToArgs = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      return call((Procedure) args[0], Arrays.copyOfRange(args, 1, args.length));
    }
  };

  public static Scheme getInstance() {
    return instance;
  }

  /** Calls proc through the applyK that fits the argument count. */
  private static Object call(Procedure proc, Object[] args) throws Throwable {
    switch (args.length) {
      case 0: return proc.apply0();
      case 1: return proc.apply1(args[0]);
      case 2: return proc.apply2(args[0], args[1]);
      case 3: return proc.apply3(args[0], args[1], args[2]);
      case 4: return proc.apply4(args[0], args[1], args[2], args[3]);
      default: return proc.applyN(args);
    }
  }
}
