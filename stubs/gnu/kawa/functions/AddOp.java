// Stand-in for the old Kawa API: gnu.kawa.functions.AddOp ($Pl and $Mn), numeric + and - on numbers and numeric text.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import gnu.math.DFloNum;
import gnu.math.IntNum;

public class AddOp extends Procedure {
  public static final AddOp $Pl = new AddOp(1);
  public static final AddOp $Mn = new AddOp(-1);

  private final int sign;

  private AddOp(int sign) {
    this.sign = sign;
  }

  /** The sum (or the first argument less the rest; the negation of a single one): an IntNum when all are integers. */
  @Override
  public Object applyN(Object[] args) {
    long exact = 0;
    double inexact = 0;
    boolean isExact = true;
    for (int i = 0; i < args.length; i++) {
      Number number = number(args[i]);
      boolean subtract = sign < 0 && (i > 0 || args.length == 1);
      if (isExact && number instanceof Long whole) {
        exact = subtract ? exact - whole : exact + whole;
        continue;
      }
      if (isExact) {
        inexact = exact;
        isExact = false;
      }
      inexact = subtract ? inexact - number.doubleValue() : inexact + number.doubleValue();
    }
    return isExact ? IntNum.make(exact) : DFloNum.make(inexact);
  }

  /** A Long for an integer, else a Double; text is parsed. */
  private static Number number(Object value) {
    if (value instanceof IntNum || value instanceof Integer || value instanceof Long
        || value instanceof Short || value instanceof Byte) {
      return ((Number) value).longValue();
    }
    if (value instanceof Number number) {
      return number.doubleValue();
    }
    String text = value.toString().trim();
    try {
      return Long.parseLong(text);
    } catch (NumberFormatException e) {
      return Double.parseDouble(text);
    }
  }

  @Override
  public String toString() {
    return sign > 0 ? "+" : "-";
  }
}
