package com.google.appinventor.components.runtime.util;

import gnu.mapping.Procedure;

/**
 * A procedure of the blocks handed to a component, which the component calls back.
 */
public class YailProcedure {
  private final Procedure procedure;

  public YailProcedure(Procedure procedure) {
    this.procedure = procedure;
  }

  /** Runs the procedure with the arguments; null stands for none. */
  public Object call(Object... args) {
    if (args == null) {
      args = new Object[0];
    }
    try {
      switch (args.length) {
        case 0: return procedure.apply0();
        case 1: return procedure.apply1(args[0]);
        case 2: return procedure.apply2(args[0], args[1]);
        case 3: return procedure.apply3(args[0], args[1], args[2]);
        case 4: return procedure.apply4(args[0], args[1], args[2], args[3]);
        default: return procedure.applyN(args);
      }
    } catch (RuntimeException | Error e) {
      throw e;
    } catch (Throwable e) {
      throw new RuntimeException(e);
    }
  }
}
