/*
 * Routes calls on the form's procedures, each identified by a ModuleMethod selector number, either
 * to instance methods of the RECORD object held in $main or to RECORD's static lambdas. Kawa calls
 * a procedure in two phases. First, a matchN method with the same arity checks the argument types
 * and stores the arguments, the procedure and the argument count in the CallContext. Then the
 * applyN method with that arity performs the call. The checks in each matchN mirror the casts its
 * applyN makes, and when applyN is reached without matching, a failed cast is wrapped in WrongType
 * naming the Scheme-level procedure and the argument position. Any selector a method does not list
 * falls through to the ModuleBody default for that arity.
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Dispatches the RECORD form's procedures by selector; a negative match result
// (-786431, -786430, ...) reports a wrong-typed argument at position 1, 2, ...
public class RECORD$frame extends ModuleBody {
    /**
     * The form instance that every instance-method case forwards to. It must be assigned before an
     * applyN case dereferences it, or that call throws NullPointerException. Cases that call
     * static RECORD.lambdaN methods do not read it.
     */
    RECORD $main;

    /**
     * Accepts the two-argument selectors. Only 2, 3, 6 and 7 require a Symbol first argument,
     * because those are the cases apply2 casts. Selectors 9, 11 and 16 pass both values on uncast,
     * so they accept anything, including null. A return of 0 means the call matched and both value
     * slots are filled.
     */
    @Override
    public int match2(ModuleMethod moduleMethod, Object o, Object o2, CallContext callContext) {
        switch (moduleMethod.selector){
            case 2:
                // Because instanceof is false for null, a null first argument is rejected here and
                // nothing is written to callContext. The second argument is never checked.
                if(!(o instanceof Symbol)){
                    return -786431;
                }
                callContext.value1 = o;
                callContext.value2 = o2;
                callContext.proc = moduleMethod;
                // pc records that two value slots were filled, which is the count the caller uses
                // to pick the two-argument apply path.
                callContext.pc = 2;
                return 0;
            // Selector 3 also appears in match1, so lookup-in-form-environment accepts one or two
            // arguments. The two-argument form hands o2 through to lookupInFormEnvironment
            // unchanged.
            case 3: if(!(o instanceof Symbol)){
                return -786431;
            }
                callContext.value1 = o;
                callContext.value2 = o2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            // Selector 9 goes to addToEvents, which takes both arguments as plain Objects, so no
            // check is needed here.
            case 9:
                callContext.value1 = o;
                callContext.value2 = o2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 6: if(!(o instanceof Symbol)){
                return -786431;
            }
                callContext.value1 = o;
                callContext.value2 = o2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            // Like selector 3, selector 7 (lookup-in-global-var-environment) has both a
            // one-argument and a two-argument form. The Symbol check is the same in both.
            case 7: if(!(o instanceof Symbol)){
                return -786431;
            }
                callContext.value1 = o;
                callContext.value2 = o2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            // Selectors 11 (addToGlobalVars) and 16 (lookupHandler) are forwarded uncast by
            // apply2, so they match any pair of values.
            case 11: callContext.value1 = o;
                callContext.value2 = o2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 16:
                callContext.value1 = o;
                callContext.value2 = o2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
                default:
                    return super.match2(moduleMethod, o, o2, callContext);
        }
    }

    /**
     * Accepts the four-argument selectors: 10, which has no checks, and 15, which checks each
     * argument.
     */
    @Override
    public int match4(ModuleMethod moduleMethod, Object o, Object o1, Object o2, Object o3, CallContext callContext) {
        // Holds the failure result for the argument currently under test. It is reassigned just
        // before each check, so a failing check returns the code for exactly that position.
        int code;
        switch (moduleMethod.selector){
            // Selector 10 feeds addToComponents with all four values uncast, so any four values
            // match.
            case 10:
                callContext.value1 = o;
                callContext.value2 = o1;
                callContext.value3 = o2;
                callContext.value4 = o3;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            // Checks run left to right and return at the first failure, so only the earliest wrong
            // argument is reported. Slots already filled by passing checks stay in callContext.
            // The types are those apply4 casts to: a component, two strings and an argument array.
            case 15:
                code=-786431;
                if(!(o instanceof Component)){
                    return  code;
                }
                callContext.value1 = o;
                // Example: if o is a Component and o1 is an Integer, value1 already holds o and
                // the method returns -786430 here. proc and pc are left untouched.
                code=-786430;
                if(!(o1 instanceof String)) {
                    return code;
                }
                callContext.value2 = o1;
                code=-786429;
                if(!(o2 instanceof String)){
                    return  code;
                }
                callContext.value3 = o2;
                code=-786428;
                // The check requires a Java Object[] array. Any other kind of value, including a
                // Scheme list, fails with -786428.
                if(!(o3 instanceof Object[])){
                    return code;
                }
                callContext.value4 = o3;
                // proc and pc are set only after all four checks have passed. A partly filled
                // context is therefore never marked as matched.
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
                default:
                    return super.match4(moduleMethod, o, o1, o2, o3, callContext);
        }



    }
    /**
     * Accepts the one-argument selectors. Only 3, 5 and 7 require a Symbol, because those are the
     * ones apply1 casts. The remaining selectors pass their argument through untouched.
     */
    @Override
    public int match1(ModuleMethod moduleMethod, Object o, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 1:
                callContext.value1 = o;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 3:
                    // The test is written the other way round from cases 5 and 7 but behaves the
                    // same: a Symbol is stored and matched, and anything else, including null,
                    // returns the position-1 failure code.
                    if((o instanceof Symbol)){
                        callContext.value1 = o;
                        callContext.proc = moduleMethod;
                        callContext.pc = 1;
                        return 0;
                    }
                    return -786431;
            // Selector 5 (is-bound-in-form-environment) exists only in this one-argument form.
            case 5:
                    if(!(o instanceof Symbol)){
                        return -786431;
                    }
                    callContext.value1 = o;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
            case 7:
                    if(!(o instanceof Symbol)){
                        return -786431;
                    }
                    callContext.value1 = o;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
            case 12:
                callContext.value1 = o;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 13:
                callContext.value1 = o;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 14:
                // processException receives the argument uncast in apply1 and takes any exception
                // object, so selector 14 has no type check.
                callContext.value1 = o;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            // Selectors 20, 22, 26 and 28 reach static lambdas, and 61 reaches the
            // 对话框1$AfterChoosing handler. apply1 casts none of their arguments, so none is checked
            // here.
            case 20:
                callContext.value1 = o;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 22:
                callContext.value1 = o;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 26:
                callContext.value1 = o;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 28:
                callContext.value1 = o;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 61:
                callContext.value1 = o;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
                default:
                    return super.match1(moduleMethod, o, callContext);
        }
    }

    /**
     * Performs two-argument calls after matching, or when called directly. Each Symbol cast sits
     * in its own try block, so a ClassCastException is rethrown as WrongType carrying the Scheme
     * procedure name and argument position 1. Procedures run only for their effect return
     * Values.empty rather than null.
     */
    @Override
    public Object apply2(ModuleMethod moduleMethod, Object o, Object o2) throws Throwable {
        switch (moduleMethod.selector) {
            case 2:{
                RECORD record = this.$main;
                Symbol symbol;
                try {
                    // Casting null never throws, so a null o passes this cast and reaches
                    // addToFormEnvironment. match2 would have rejected the same null, because
                    // instanceof is false for it.
                    symbol = (Symbol) o;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, o);
                }
                record.addToFormEnvironment(symbol, o2);
                // Values.empty is the Scheme "no values" result, returned for calls made only for
                // their side effect.
                return Values.empty;
            }
            case 9:
                this.$main.addToEvents(o, o2);
                return Values.empty;
            case 3:{
                RECORD record = this.$main;
                Symbol symbol;
                try {
                    symbol = (Symbol) o;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, o);
                }
                // The two-argument lookup returns whatever lookupInFormEnvironment produces for
                // symbol and o2, with no conversion.
                return record.lookupInFormEnvironment(symbol, o2);
            }
            case 6:{
                RECORD record = this.$main;
                Symbol symbol;
                try {
                    symbol = (Symbol) o;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, o);
                }
                record.addToGlobalVarEnvironment(symbol, o2);
                return Values.empty;
            }
            case 7:
                {
                    RECORD record = $main;
                    Symbol symbol;
                    try {
                        symbol = (Symbol) o;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-global-var-environment", 1, o);
                    }
                    return record.lookupInGlobalVarEnvironment(symbol, o2);
                }
            case 11:
                this.$main.addToGlobalVars(o, o2);
                return Values.empty;
            case 16:
                // lookupHandler's result is returned as is. Neither argument is cast.
                return this.$main.lookupHandler(o, o2);
                default:
                    return super.apply2(moduleMethod, o, o2);
        }
    }


    /**
     * Performs four-argument calls. For selector 15 the casts run in argument order, so the first
     * failing cast decides which position WrongType reports.
     */
    @Override
    public Object apply4(ModuleMethod moduleMethod, Object o, Object o1, Object o2, Object o3) throws Throwable {
        switch (moduleMethod.selector){
            case 10:
                this.$main.addToComponents(o, o1, o2, o3);
                return Values.empty;
            case 15:
                {
                    RECORD record = $main;
                    Component component;
                    try {
                        component = (Component) o;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 1, o);
                    }
                    String componentName;
                    try {
                        componentName = (String) o1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 2, o1);
                    }
                    String eventName;
                    try {
                        eventName = (String) o2;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 3, o2);
                    }
                    Object[] args;
                    try {
                        args = (Object[]) o3;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 4, o3);
                    }
                    // dispatchEvent returns a primitive boolean, which is converted to the shared
                    // Boolean.TRUE or Boolean.FALSE constants before being handed back to Scheme
                    // code.
                    return record.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
                }
                default:
                    return super.apply4(moduleMethod, o, o1, o2, o3);
        }
    }

    /**
     * Performs one-argument calls. Only the Symbol-taking selectors cast, and each wraps a failed
     * cast in WrongType with position 1.
     */
    @Override
    public Object apply1(ModuleMethod moduleMethod, Object o) throws Throwable {
        switch (moduleMethod.selector) {
            case 1:
                this.$main.androidLogForm(o);
                return Values.empty;
            case 3:{
                RECORD record = this.$main;
                Symbol symbol;
                try {
                    symbol = (Symbol) o;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, o);
                }
                // The one-argument lookup calls the single-parameter overload. The two-argument
                // form in apply2 calls the two-parameter one instead.
                return record.lookupInFormEnvironment(symbol);
            }
            case 5:{
                RECORD record = this.$main;
                Symbol symbol;
                try {
                    symbol = (Symbol) o;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "is-bound-in-form-environment", 1, o);
                }
                // As in apply4, the primitive boolean is returned as one of the two shared Boolean
                // constants.
                return record.isBoundInFormEnvironment(symbol)? Boolean.TRUE : Boolean.FALSE;
            }
            case 7:{
                RECORD record = this.$main;
                Symbol symbol;
                try {
                    symbol = (Symbol) o;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-global-var-environment", 1, o);
                }
                return record.lookupInGlobalVarEnvironment(symbol);
            }
            case 12:
                this.$main.addToFormDoAfterCreation(o);
                return Values.empty;
            case 13:
                // sendError receives the argument uncast, so any object can be passed through.
                this.$main.sendError(o);
                return Values.empty;
            case 14:
                this.$main.processException(o);
                return Values.empty;
            // The static lambda cases do not read $main, so they can run whether or not it has
            // been assigned.
            case 20:return RECORD.lambda5(o);
            case 22:return RECORD.lambda8(o);
            case 26:return RECORD.lambda11(o);
            case 28:return RECORD.lambda14(o);
            // This handler is an instance method, so unlike the lambda cases just above it needs
            // $main to be set.
            case 61:return this.$main.对话框1$AfterChoosing(o);
                default:
                    return super.apply1(moduleMethod, o);
        }
    }

    /**
     * Accepts the zero-argument selectors. With no arguments there is nothing to check, so each
     * case only records the procedure and a count of 0. Each selector accepted here needs a
     * matching case in apply0, which is where the call actually runs.
     */
    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector){
            case 18:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 19:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 21:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 33:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 17:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 23:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 24:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 25:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 27:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 29:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 30:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 31:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 34:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 35:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 36:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 37:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 32:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 39:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 40:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 41:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 42:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 44:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 45:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 47:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 48:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 49:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 50:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 52:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 53:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 55:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 56:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 58:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 62:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 43:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 63:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 46:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 38:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 60:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 59:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 57:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 54:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 51:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
                default:
                    return super.match0(moduleMethod, callContext);
        }
    }

    /**
     * Performs zero-argument calls. Selector 18 runs $define, 33 runs RECORD$Initialize, 32 runs
     * RECORD$BackPressed, and the named Click and AfterPicking cases run event handlers on $main.
     * All other cases call static lambdas. Because this is a switch, the order of the cases does
     * not matter.
     */
    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector){
            case 18:
                // $define produces no result that callers use, so this case returns Values.empty
                // like the other effect-only cases.
                this.$main.$define();
                return Values.empty;
            case 19:return RECORD.lambda3();
            case 21:return RECORD.lambda4();
            case 33:return this.$main.RECORD$Initialize();
            case 17:return RECORD.lambda2();
            case 23:return RECORD.lambda7();
            case 24:return RECORD.lambda6();
            case 25:return RECORD.lambda9();
            case 27:return RECORD.lambda10();
            case 29:return RECORD.lambda13();
            case 30:return RECORD.lambda12();
            case 31:return RECORD.lambda15();
            case 34:return RECORD.lambda16();
            case 35:return RECORD.lambda17();
            case 36:return RECORD.lambda18();
            case 37:return RECORD.lambda19();
            case 32:
                return this.$main.RECORD$BackPressed();
            case 39:return RECORD.lambda20();
            case 40:return RECORD.lambda21();
            case 41:return RECORD.lambda22();
            case 42:return RECORD.lambda23();
            case 44:return RECORD.lambda24();
            case 45:return RECORD.lambda25();
            case 47:return RECORD.lambda26();
            case 48:return RECORD.lambda27();
            case 49:return RECORD.lambda28();
            case 50:return RECORD.lambda29();
            case 52:return RECORD.lambda30();
            case 53:return RECORD.lambda31();
            case 55:return RECORD.lambda32();
            case 56:return RECORD.lambda33();
            case 58:return RECORD.lambda34();
            case 62:return RECORD.lambda36();
            // The handler cases from here down return whatever the corresponding RECORD method
            // returns, passing it back to the caller without conversion.
            case 43:return this.$main.top_课表$Click();
            case 63:return RECORD.lambda37();
            case 46:return this.$main.top_文件$Click();
            case 38:return this.$main.top_DDL$Click();
            case 60:return this.$main.列表显示框2$AfterPicking();
            case 59:return RECORD.lambda35();
            case 57:return this.$main.按钮_编辑$Click();
            case 54:return this.$main.按钮_删除$Click();
            case 51:return this.$main.按钮_删除完成$Click();
                default:
                    return super.apply0(moduleMethod);
        }
    }
}
