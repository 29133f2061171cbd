// Stand-in for the old Kawa API: gnu.expr.ModuleInfo.register, which has nothing to record here.
package gnu.expr;

public class ModuleInfo {
  public static void register(Object module) {
  }
}
