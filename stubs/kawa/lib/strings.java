// Stand-in for the old Kawa API: kawa.lib.strings (string-append, string=?), as the generated screens call it.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;

public class strings extends ModuleBody {
  private static final strings module = new strings();
  // Both take any number of arguments: maximum -1 in the high bits.
  public static final ModuleMethod string$Mnappend = new ModuleMethod(module, 1, "string-append", -4096);
  public static final ModuleMethod string$Eq$Qu = new ModuleMethod(module, 2, "string=?", -4094);

  public static FString stringAppend(Object... parts) {
    StringBuilder text = new StringBuilder();
    for (Object part : parts) {
      text.append(part);
    }
    return new FString(text.toString());
  }

  @Override
  public Object applyN(ModuleMethod proc, Object[] args) throws Throwable {
    if (proc.selector == 1) {
      return stringAppend(args);
    }
    if (proc.selector == 2) {
      for (int i = 1; i < args.length; i++) {
        if (!args[i - 1].toString().equals(args[i].toString())) {
          return Boolean.FALSE;
        }
      }
      return Boolean.TRUE;
    }
    return super.applyN(proc, args);
  }
}
