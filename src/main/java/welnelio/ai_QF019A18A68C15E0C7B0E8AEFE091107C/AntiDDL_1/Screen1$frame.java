/*
 * Calls reach Screen1 through Kawa's two-step protocol. The matchN method for the call's argument
 * count checks the selector and any argument types, stores the arguments, the procedure and pc
 * (the argument count) in the CallContext, and returns 0 on a match. applyN then switches on the
 * same selector and calls either a static Screen1 lambda or a method on $main. A selector that one
 * step accepts must also have a case in the other step. Otherwise the call falls through to
 * ModuleBody's default. Selectors 3 and 7 exist with one and with two arguments.
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Routes ModuleMethod calls to Screen1 by selector number. Selectors must match those assigned in
 * the Screen1 constructor, and each match method accepts exactly the selectors its apply method
 * handles.
 */
public class Screen1$frame extends ModuleBody {
  /**
   * Only cases that call through this.$main need it, so it must be set before any such selector is
   * applied; the static lambda cases work without it.
   */
  Screen1 $main;

  @Override
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
    int selector = moduleMethod.selector;
    // 19, 21, 26 and 28 take one argument; every other selector from 17 to 60 takes none.
    if (selector < 17 || selector > 60 || selector == 19 || selector == 21 || selector == 26 || selector == 28) {
      // Selectors outside 17..60 and the four one-argument ones are left for ModuleBody to reject.
      return super.match0(moduleMethod, callContext);
    }
    // Storing the procedure with pc 0 records that no arguments were kept, so the call later goes
    // to apply0; returning 0 signals a match.
    callContext.proc = moduleMethod;
    callContext.pc = 0;
    return 0;
  }

  @Override
  public int match1(ModuleMethod moduleMethod, Object value1, CallContext callContext) {
    switch (moduleMethod.selector) {
      // apply1 casts value1 to Symbol for 3, 5 and 7, so a wrong type is refused here with the
      // first-argument code instead of failing inside apply1.
      case 3:
      case 5:
      case 7:
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        // fall through
      case 1:
      case 12:
      case 13:
      case 14:
      case 19:
      case 21:
      case 26:
      case 28:
      // 61 is the only selector above 60 and takes exactly one argument.
      case 61:
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        // pc 1 records that value1 holds the single argument.
        callContext.pc = 1;
        return 0;
      default:
        return super.match1(moduleMethod, value1, callContext);
    }
  }

  @Override
  public int match2(ModuleMethod moduleMethod, Object value1, Object value2, CallContext callContext) {
    switch (moduleMethod.selector) {
      // apply2 casts value1 to Symbol for 2, 3, 6 and 7; for 3 and 7, value2 is passed on as an
      // extra second argument to the same lookup used by the one-argument form.
      case 2:
      case 3:
      case 6:
      case 7:
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        // fall through
      case 9:
      // These three get no type check here because apply2 passes both values through uncast.
      case 11:
      case 16:
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      default:
        return super.match2(moduleMethod, value1, value2, callContext);
    }
  }

  @Override
  public int match4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4, CallContext callContext) {
    int selector = moduleMethod.selector;
    // Each bad argument gets its own code, one higher per position. For example, a String as
    // value1 returns -786431, while a bad value4 returns -786428.
    if (selector == 15) {
      // The arguments are checked in the order apply4 casts them.
      if (!(value1 instanceof Component)) {
        return -786431;
      }
      if (!(value2 instanceof String)) {
        return -786430;
      }
      if (!(value3 instanceof String)) {
        return -786429;
      }
      if (!(value4 instanceof Object[])) {
        return -786428;
      }
    } else if (selector != 10) {
      return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
    }
    callContext.value1 = value1;
    callContext.value2 = value2;
    callContext.value3 = value3;
    callContext.value4 = value4;
    callContext.proc = moduleMethod;
    callContext.pc = 4;
    return 0;
  }

  @Override
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
    // Cases returning Screen1.lambdaN are static; the others call through $main. Every selector
    // from 17 to 60 except 19, 21, 26 and 28 has a case here, matching match0.
    switch (moduleMethod.selector) {
      case 17:
        return Screen1.lambda2();
      case 18:
        // $define produces no value, so an empty Values is returned.
        this.$main.$define();
        return Values.empty;
      case 20:
        return Screen1.lambda3();
      case 22:
        return Screen1.lambda6();
      case 23:
        return Screen1.lambda5();
      case 24:
        return Screen1.lambda8();
      case 25:
        return Screen1.lambda9();
      case 27:
        return Screen1.lambda10();
      case 29:
        return Screen1.lambda13();
      case 30:
        return Screen1.lambda12();
      case 31:
        return Screen1.lambda15();
      case 32:
        return this.$main.Screen1$BackPressed();
      case 33:
        return this.$main.Screen1$Initialize();
      case 34:
        return Screen1.lambda16();
      case 35:
        return Screen1.lambda17();
      case 36:
        return Screen1.lambda18();
      case 37:
        return Screen1.lambda19();
      case 38:
        return Screen1.lambda20();
      case 39:
        return Screen1.lambda21();
      case 40:
        return this.$main.top_记事$Click();
      case 41:
        return Screen1.lambda22();
      case 42:
        return Screen1.lambda23();
      case 43:
        return this.$main.top_课表$Click();
      case 44:
        return Screen1.lambda24();
      case 45:
        return Screen1.lambda25();
      case 46:
        return this.$main.top_文件$Click();
      case 47:
        return Screen1.lambda26();
      case 48:
        return Screen1.lambda27();
      case 49:
        return Screen1.lambda28();
      case 50:
        return Screen1.lambda29();
      case 51:
        return this.$main.按钮_删除完成$Click();
      case 52:
        return Screen1.lambda30();
      case 53:
        return Screen1.lambda31();
      case 54:
        return this.$main.按钮_删除$Click();
      case 55:
        return Screen1.lambda32();
      case 56:
        return Screen1.lambda33();
      case 57:
        return this.$main.按钮_编辑$Click();
      case 58:
        return Screen1.lambda34();
      case 59:
        return Screen1.lambda35();
      case 60:
        // 60 is the upper bound in match0's range test; a new zero-argument selector must widen
        // that test too.
        return this.$main.列表显示框1$AfterPicking();
      default:
        return super.apply0(moduleMethod);
    }
  }

  @Override
  public Object apply1(ModuleMethod moduleMethod, Object value1) throws Throwable {
    switch (moduleMethod.selector) {
      case 1:
        // Targets that return nothing yield Values.empty, as in the other void cases below.
        this.$main.androidLogForm(value1);
        return Values.empty;
      case 3:
        try {
          // A failed cast becomes a WrongType that names the hyphenated procedure and argument
          // position 1, so the error reads as a bad Scheme-level call.
          return this.$main.lookupInFormEnvironment((Symbol) value1);
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, value1);
        }
      case 5:
        try {
          // The primitive boolean is boxed to the shared Boolean constants.
          return this.$main.isBoundInFormEnvironment((Symbol) value1) ? Boolean.TRUE : Boolean.FALSE;
        } catch (ClassCastException e) {
          throw new WrongType(e, "is-bound-in-form-environment", 1, value1);
        }
      case 7:
        try {
          return this.$main.lookupInGlobalVarEnvironment((Symbol) value1);
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-global-var-environment", 1, value1);
        }
      case 12:
        this.$main.addToFormDoAfterCreation(value1);
        return Values.empty;
      case 13:
        this.$main.sendError(value1);
        return Values.empty;
      case 14:
        this.$main.processException(value1);
        return Values.empty;
      case 19:
        return Screen1.lambda4(value1);
      case 21:
        return Screen1.lambda7(value1);
      case 26:
        return Screen1.lambda11(value1);
      case 28:
        return Screen1.lambda14(value1);
      case 61:
        return this.$main.对话框1$AfterChoosing(value1);
      default:
        return super.apply1(moduleMethod, value1);
    }
  }

  @Override
  public Object apply2(ModuleMethod moduleMethod, Object value1, Object value2) throws Throwable {
    switch (moduleMethod.selector) {
      case 2:
        try {
          // Both add cases return Values.empty, and both lookup cases return the looked-up value.
          this.$main.addToFormEnvironment((Symbol) value1, value2);
          return Values.empty;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-form-environment", 1, value1);
        }
      case 3:
        try {
          return this.$main.lookupInFormEnvironment((Symbol) value1, value2);
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, value1);
        }
      case 6:
        try {
          this.$main.addToGlobalVarEnvironment((Symbol) value1, value2);
          return Values.empty;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-global-var-environment", 1, value1);
        }
      case 7:
        try {
          return this.$main.lookupInGlobalVarEnvironment((Symbol) value1, value2);
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-global-var-environment", 1, value1);
        }
      case 9:
        this.$main.addToEvents(value1, value2);
        return Values.empty;
      case 11:
        this.$main.addToGlobalVars(value1, value2);
        return Values.empty;
      case 16:
        return this.$main.lookupHandler(value1, value2);
      default:
        return super.apply2(moduleMethod, value1, value2);
    }
  }

  @Override
  public Object apply4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4) throws Throwable {
    int selector = moduleMethod.selector;
    // Selector 10 is tested first; 15 is the only other four-argument selector, and anything else
    // goes to ModuleBody.
    if (selector == 10) {
      this.$main.addToComponents(value1, value2, value3, value4);
      return Values.empty;
    } else if (selector != 15) {
      return super.apply4(moduleMethod, value1, value2, value3, value4);
    }
    try {
      // These casts follow match4's checks in the same order. The boolean result is boxed like
      // isBoundInFormEnvironment's, and any cast failure is reported against argument 1.
      return this.$main.dispatchEvent((Component) value1, (String) value2, (String) value3, (Object[]) value4) ? Boolean.TRUE : Boolean.FALSE;
    } catch (ClassCastException e) {
      throw new WrongType(e, "dispatchEvent", 1, value1);
    }
  }
}
