/*
 * Dispatches ModuleMethod calls for one screen by selector number in two phases. Each matchN
 * checks the selector and argument count and, where a Symbol, Component, String or Object[] is
 * required, the argument's type, then stores the arguments in the CallContext. The applyN of the
 * same count then performs the call, mostly on the FILE instance in form. Thunks 17, 19 to 23, 25,
 * 26, 28, 29 and 31 to 34 call static FILE methods, while every other selector uses form, so form
 * must be set before those run. Unknown selectors go to ModuleBody in both phases.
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
 * Routes ModuleMethod calls to the form by selector number. Selectors must match those assigned in
 * the FILE constructor, and each match method must accept exactly the selectors its apply method
 * handles.
 */
public class FILE$frame extends ModuleBody {
  /**
   * Read on every instance-based apply call and never assigned in this class.
   */
  FILE form;

  @Override
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
    // With no arguments there is nothing to type-check, so match0 tests only the selector.
    int selector = moduleMethod.selector;
    // Selectors 17 to 35 are the zero-argument thunks and click handlers; any other selector is
    // passed on to ModuleBody.
    if (selector != 17 && selector != 18 && selector != 19 && selector != 20 && selector != 21 && selector != 22 && selector != 23 && selector != 24 && selector != 25 && selector != 26 && selector != 27 && selector != 28 && selector != 29 && selector != 30 && selector != 31 && selector != 32 && selector != 33 && selector != 34 && selector != 35) {
      return super.match0(moduleMethod, callContext);
    }
    // A match stores the method and its arguments in the CallContext and sets pc to the argument
    // count. Returning 0 means matched.
    callContext.proc = moduleMethod;
    callContext.pc = 0;
    return 0;
  }

  @Override
  public int match1(ModuleMethod moduleMethod, Object value1, CallContext callContext) {
    int selector = moduleMethod.selector;
    // Selector 1 accepts any value, since apply1 hands it to androidLogForm without a cast.
    if (selector == 1) {
      callContext.value1 = value1;
      callContext.proc = moduleMethod;
      callContext.pc = 1;
      return 0;
    } else if (selector == 3) {
      // Selectors 3, 5 and 7 need a Symbol, matching the Symbol cast in apply1, so a wrong type is
      // reported here before any call is made.
      if (value1 instanceof Symbol) {
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      // -786431 is 0xFFF40001, the bad-type code for argument 1. In match4, -786430 to -786428
      // mark arguments 2 to 4.
      return -786431;
    } else if (selector == 5) {
      if (value1 instanceof Symbol) {
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      return -786431;
    } else if (selector == 7) {
      if (value1 instanceof Symbol) {
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      return -786431;
    } else if (selector == 12 || selector == 13 || selector == 14) {
      // process-exception (14) takes any exception object, like 12 and 13 take any value.
      callContext.value1 = value1;
      callContext.proc = moduleMethod;
      callContext.pc = 1;
      return 0;
    } else {
      return super.match1(moduleMethod, value1, callContext);
    }
  }

  @Override
  public int match2(ModuleMethod moduleMethod, Object value1, Object value2, CallContext callContext) {
    int selector = moduleMethod.selector;
    // Selectors 2, 3, 6 and 7 need a Symbol first argument, matching the casts in apply2; their
    // second argument is never checked.
    if (selector != 2) {
      if (selector != 3) {
        if (selector != 6) {
          if (selector != 7) {
            // These selectors take any values, so there is no type check.
            if (selector == 9 || selector == 11 || selector == 16) {
              callContext.value1 = value1;
              callContext.value2 = value2;
              callContext.proc = moduleMethod;
              callContext.pc = 2;
              return 0;
            }
            // Selectors not accepted above, including the one-argument ones such as 1 and 12, are
            // left to ModuleBody for two arguments.
            return super.match2(moduleMethod, value1, value2, callContext);
          } else if (!(value1 instanceof Symbol)) {
            return -786431;
          } else {
            callContext.value1 = value1;
            callContext.value2 = value2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
          }
        } else if (!(value1 instanceof Symbol)) {
          return -786431;
        } else {
          callContext.value1 = value1;
          callContext.value2 = value2;
          callContext.proc = moduleMethod;
          callContext.pc = 2;
          return 0;
        }
      } else if (!(value1 instanceof Symbol)) {
        return -786431;
      } else {
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      }
    } else if (!(value1 instanceof Symbol)) {
      return -786431;
    } else {
      callContext.value1 = value1;
      callContext.value2 = value2;
      callContext.proc = moduleMethod;
      callContext.pc = 2;
      return 0;
    }
  }

  @Override
  public int match4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4, CallContext callContext) {
    int selector = moduleMethod.selector;
    if (selector == 10) {
      callContext.value1 = value1;
      callContext.value2 = value2;
      // For selector 10, any four values are accepted; they are stored unchecked as a component
      // entry.
      callContext.value3 = value3;
      callContext.value4 = value4;
      callContext.proc = moduleMethod;
      callContext.pc = 4;
      return 0;
    } else if (selector != 15) {
      // Only selectors 10 and 15 take four arguments in this frame.
      return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
    } else {
      // dispatchEvent's arguments are checked in the order apply4 casts them.
      if (value1 instanceof Component) {
        callContext.value1 = value1;
        if (value2 instanceof String) {
          callContext.value2 = value2;
          if (value3 instanceof String) {
            callContext.value3 = value3;
            if (value4 instanceof Object[]) {
              callContext.value4 = value4;
              callContext.proc = moduleMethod;
              callContext.pc = 4;
              return 0;
            }
            return -786428;
          }
          return -786429;
        }
        // Checks stop at the first failure, so a wrong value2 returns this code without value3 or
        // value4 being looked at.
        return -786430;
      }
      return -786431;
    }
  }

  @Override
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
    // The cases cover exactly selectors 17 to 35, the same set match0 accepts.
    switch (moduleMethod.selector) {
      case 17:
        return FILE.nullValue();
      case 18:
        // $define produces no value, so an empty Values is returned.
        this.form.$define();
        return Values.empty;
      case 19:
        return FILE.setScreenProperties();
      case 20:
        return FILE.setArrangementPropertiesRepl();
      case 21:
        return FILE.setArrangementProperties();
      case 22:
        return FILE.setDdlLabelPropertiesRepl();
      case 23:
        return FILE.setDdlLabelProperties();
      case 24:
        // Click handlers 24, 27, 30 and 35 run on the form instance and their result is returned
        // as the call's value.
        return this.form.topDdlClick();
      case 25:
        return FILE.setNoteLabelPropertiesRepl();
      case 26:
        return FILE.setNoteLabelProperties();
      case 27:
        return this.form.topNoteClick();
      case 28:
        return FILE.setTimetableLabelPropertiesRepl();
      case 29:
        return FILE.setTimetableLabelProperties();
      case 30:
        return this.form.topTimetableClick();
      case 31:
        return FILE.setFileLabelPropertiesRepl();
      case 32:
        return FILE.setFileLabelProperties();
      case 33:
        return FILE.setButtonPropertiesRepl();
      case 34:
        return FILE.setButtonProperties();
      case 35:
        return this.form.buttonClick();
      default:
        return super.apply0(moduleMethod);
    }
  }

  @Override
  public Object apply1(ModuleMethod moduleMethod, Object value1) throws Throwable {
    int selector = moduleMethod.selector;
    if (selector == 1) {
      // Whatever androidLogForm returns is not passed on; the call's value is Values.empty.
      this.form.androidLogForm(value1);
      return Values.empty;
    } else if (selector == 3) {
      FILE file = this.form;
      try {
        // A ClassCastException becomes a WrongType naming the Scheme procedure and the argument
        // position, so errors read in Scheme terms.
        return file.lookupInFormEnvironment((Symbol) value1);
      } catch (ClassCastException e) {
        throw new WrongType(e, "lookup-in-form-environment", 1, value1);
      }
    } else if (selector == 5) {
      FILE file = this.form;
      try {
        // The Java boolean is turned into Scheme's Boolean objects.
        return file.isBoundInFormEnvironment((Symbol) value1) ? Boolean.TRUE : Boolean.FALSE;
      } catch (ClassCastException e) {
        throw new WrongType(e, "is-bound-in-form-environment", 1, value1);
      }
    } else if (selector == 7) {
      FILE file = this.form;
      try {
        // With one argument the lookup takes only the name; the two-argument form in apply2 also
        // passes value2.
        return file.lookupInGlobalVarEnvironment((Symbol) value1);
      } catch (ClassCastException e) {
        throw new WrongType(e, "lookup-in-global-var-environment", 1, value1);
      }
    } else if (selector == 12) {
      // Selectors 12, 13 and 14 each pass value1 on uncast and return Values.empty.
      this.form.addToFormDoAfterCreation(value1);
      return Values.empty;
    } else if (selector == 13) {
      this.form.sendError(value1);
      return Values.empty;
    } else if (selector != 14) {
      return super.apply1(moduleMethod, value1);
    } else {
      this.form.processException(value1);
      return Values.empty;
    }
  }

  @Override
  public Object apply2(ModuleMethod moduleMethod, Object value1, Object value2) throws Throwable {
    int selector = moduleMethod.selector;
    // The nesting mirrors match2: selectors 2, 3, 6 and 7 cast value1 to Symbol, while 9, 11 and
    // 16 pass both values on unchanged.
    if (selector != 2) {
      if (selector != 3) {
        if (selector != 6) {
          if (selector != 7) {
            if (selector == 9) {
              this.form.addToEvents(value1, value2);
              return Values.empty;
            } else if (selector == 11) {
              this.form.addToGlobalVars(value1, value2);
              return Values.empty;
            } else if (selector != 16) {
              return super.apply2(moduleMethod, value1, value2);
            } else {
              // The handler lookup's result is returned as is, unlike selectors 9 and 11, which
              // return Values.empty.
              return this.form.lookupHandler(value1, value2);
            }
          } else {
            FILE file = this.form;
            try {
              return file.lookupInGlobalVarEnvironment((Symbol) value1, value2);
            } catch (ClassCastException e) {
              throw new WrongType(e, "lookup-in-global-var-environment", 1, value1);
            }
          }
        } else {
          FILE file = this.form;
          try {
            file.addToGlobalVarEnvironment((Symbol) value1, value2);
            return Values.empty;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 1, value1);
          }
        }
      } else {
        FILE file = this.form;
        try {
          // The two-argument lookup passes value2 through unchecked as its second argument.
          return file.lookupInFormEnvironment((Symbol) value1, value2);
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, value1);
        }
      }
    } else {
      FILE file = this.form;
      try {
        file.addToFormEnvironment((Symbol) value1, value2);
        return Values.empty;
      } catch (ClassCastException e) {
        throw new WrongType(e, "add-to-form-environment", 1, value1);
      }
    }
  }

  @Override
  public Object apply4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4) throws Throwable {
    int selector = moduleMethod.selector;
    if (selector == 10) {
      // The four values reach addToComponents uncast, matching match4's unchecked store.
      this.form.addToComponents(value1, value2, value3, value4);
      return Values.empty;
    } else if (selector != 15) {
      return super.apply4(moduleMethod, value1, value2, value3, value4);
    } else {
      FILE file = this.form;
      try {
        // Each cast is wrapped separately so the WrongType names which of the four arguments had
        // the wrong type.
        Component component = (Component) value1;
        try {
          String componentName = (String) value2;
          try {
            String eventName = (String) value3;
            try {
              // The innermost catch also covers the dispatchEvent call itself, so a
              // ClassCastException raised inside it is reported as a WrongType for argument 4. The
              // boolean result is returned as Boolean.TRUE or Boolean.FALSE.
              return file.dispatchEvent(component, componentName, eventName, (Object[]) value4) ? Boolean.TRUE : Boolean.FALSE;
            } catch (ClassCastException e) {
              throw new WrongType(e, "dispatchEvent", 4, value4);
            }
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 3, value3);
          }
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 2, value2);
        }
      } catch (ClassCastException e) {
        throw new WrongType(e, "dispatchEvent", 1, value1);
      }
    }
  }
}
