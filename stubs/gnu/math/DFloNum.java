// Stand-in for the old Kawa API: gnu.math.DFloNum, a Scheme real held in a double.
package gnu.math;

public class DFloNum extends Complex {
  private final double value;

  private DFloNum(double value) {
    this.value = value;
  }

  public static DFloNum make(double value) {
    return new DFloNum(value);
  }

  @Override
  public int intValue() {
    return (int) value;
  }

  @Override
  public long longValue() {
    return (long) value;
  }

  @Override
  public float floatValue() {
    return (float) value;
  }

  @Override
  public double doubleValue() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof DFloNum number && Double.compare(number.value, value) == 0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(value);
  }

  @Override
  public String toString() {
    // Infinities and NaN print as Java's Infinity and NaN here, where Kawa writes +inf.0, -inf.0
    // and +nan.0.
    return Double.toString(value);
  }
}
