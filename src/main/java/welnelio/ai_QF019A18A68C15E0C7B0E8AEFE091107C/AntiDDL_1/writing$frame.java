/*
 * Runs the setters and handlers of writing when the Kawa runtime calls one of its no-argument
 * ModuleMethods. The selector stored in each method picks either a static setter on writing or an
 * instance handler on $main.
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;

/**
 * Routes writing's ModuleMethods by the selectors its constructor assigns: 1 to 5, all without
 * arguments.
 */
public class writing$frame extends ModuleBody {
  /**
   * Must be set before any instance handler runs; the writing constructor assigns it right after
   * creating the frame.
   */
  writing $main;

  @Override
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
    // Selectors outside 1 to 5 fall through to ModuleBody's own matching. For a known selector,
    // the call context is primed so that apply0 runs the method.
    if (moduleMethod.selector < 1 || moduleMethod.selector > 5) {
      return super.match0(moduleMethod, callContext);
    }
    callContext.proc = moduleMethod;
    callContext.pc = 0;
    return 0;
  }

  @Override
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
    switch (moduleMethod.selector) {
      case 1:
        return writing.setScreenProperties();
      case 2:
        return this.$main.writing$Initialize();
      case 3:
        return writing.setTextBoxProperties();
      case 4:
        return writing.setButtonProperties();
      case 5:
        return this.$main.按钮_确定$Click();
      default:
        return super.apply0(moduleMethod);
    }
  }
}
