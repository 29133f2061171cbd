/*
 * Routes calls for the classlist screen by selector. match0 accepts a call when its selector falls
 * in range, and apply0 sends each one either to a static property setter (1, 2, 3, 5, 7, 8) or to
 * a Click handler on $main (4, 6, 9).
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;

/**
 * Routes classlist's ModuleMethods by the selectors its constructor assigns: 1 to 9, all without
 * arguments.
 */
public class classlist$frame extends ModuleBody {
  /**
   * The classlist constructor sets this before creating any ModuleMethod; only cases 4, 6 and 9
   * read it.
   */
  classlist $main;

  @Override
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
    // Anything outside the range is left for ModuleBody to reject.
    if (moduleMethod.selector < 1 || moduleMethod.selector > 9) {
      return super.match0(moduleMethod, callContext);
    }
    callContext.proc = moduleMethod;
    callContext.pc = 0;
    return 0;
  }

  @Override
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
    // The case numbers must stay equal to the selectors passed to new ModuleMethod in the
    // classlist constructor.
    switch (moduleMethod.selector) {
      case 1:
        return classlist.setScreenProperties();
      case 2:
        return classlist.setArrangementProperties();
      case 3:
        return classlist.setDdlLabelProperties();
      case 4:
        return this.$main.top_DDL$Click();
      case 5:
        return classlist.setNoteLabelProperties();
      case 6:
        return this.$main.top_记事$Click();
      case 7:
        return classlist.setTimetableLabelProperties();
      case 8:
        return classlist.setFileLabelProperties();
      case 9:
        return this.$main.top_文件$Click();
      default:
        return super.apply0(moduleMethod);
    }
  }
}
