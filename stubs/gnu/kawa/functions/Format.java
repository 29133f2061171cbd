// Stand-in for the old Kawa API: gnu.kawa.functions.Format.formatToString, with the ~A directive the screens use.
package gnu.kawa.functions;

public class Format {
  /** args[0] is the format; each ~A takes the next argument as String.valueOf gives it. */
  public static String formatToString(int destination, Object... args) {
    String format = String.valueOf(args[0]);
    StringBuilder out = new StringBuilder();
    int next = 1;
    for (int i = 0; i < format.length(); i++) {
      if (format.charAt(i) == '~' && i + 1 < format.length() && Character.toUpperCase(format.charAt(i + 1)) == 'A') {
        out.append(String.valueOf(args[next++]));
        i++;
      } else {
        out.append(format.charAt(i));
      }
    }
    return out.toString();
  }
}
