// Stand-in for the old Kawa API: gnu.mapping.WrongArguments, raised when a procedure gets a call it has no case for.
package gnu.mapping;

public class WrongArguments extends IllegalArgumentException {
  public WrongArguments(Procedure proc, int argCount) {
    super("wrong number of arguments (" + argCount + ") to " + proc);
  }
}
