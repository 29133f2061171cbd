// Stand-in for the old Kawa API: gnu.math.Complex, the Scheme number type JavaBridge converts from.
package gnu.math;

public abstract class Complex extends Number {
}
