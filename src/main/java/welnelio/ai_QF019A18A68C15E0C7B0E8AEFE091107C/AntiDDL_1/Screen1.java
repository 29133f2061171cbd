/*
 * Builds the main screen of an App Inventor app on the Kawa Scheme runtime. The screen has a row
 * of labels that open other screens, delete and edit buttons, a list view filled from a TinyDB,
 * and a dialog that confirms deletion. run() binds the event handlers and queues events,
 * components, global variables and after-creation promises. $define then creates the components,
 * binds the globals, forces the promises and runs the initializers, in that order. dispatchEvent
 * finds each handler in the form environment by component and event name. Entries sit in the
 * TinyDB under integer keys from 1 up to a count stored under one fixed key.
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ListView;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.TinyDB;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.AddOp;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.DFloNum;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Form subclass whose run() evaluates the screen's module body. Component fields stay null until
 * $define sets each one reflectively by the name of its component symbol. The ModuleMethod fields
 * wrap this class's methods and lambdas so the Scheme side can call them as procedures.
 */
public class Screen1 extends Form implements Runnable {
	/**
	 * Type tag meaning "any value". It is used inside the argument type lists passed with
	 * primitive and component calls.
	 */
	static final SimpleSymbol anySym;

	/**
	 * Component fields. run() sets each one to null, and $define assigns it through set-field!
	 * using the component's symbol. A field must therefore keep exactly the name of its symbol
	 * (top_DDL matches topDdlSym), or the reflective assignment cannot find it.
	 */
	public Label top_DDL;

	public Label top_文件;

	public Label top_记事;

	public Label top_课表;

	/**
	 * Handlers reach the list view through listViewSym, not through this field. Its Elements come
	 * from the list built under globalListSym. Its SelectionIndex chooses the entry that lambda3
	 * and lambda6 remove.
	 */
	public ListView 列表显示框1;

	/**
	 * Queued with FALSE instead of a property thunk, so no properties are set on it at creation.
	 * AfterPicking shows its choose dialog, and its AfterChoosing event decides whether deletion
	 * goes ahead.
	 */
	public Notifier 对话框1;

	/**
	 * Queued with FALSE, so no properties are set on it. Holds one value per entry under integer
	 * keys 1..count, and the count itself under a fixed text key. The rebuild reads the count with
	 * default 0, so a missing count yields an empty list.
	 */
	public TinyDB 微数据库1;

	/**
	 * 按钮_删除 and 按钮_删除完成 are shown one at a time. Each Click handler hides its own button, shows
	 * the other, and sets globalDeleteStateSym to match: TRUE while 按钮_删除完成 is the one showing.
	 */
	public Button 按钮_删除;

	public Button 按钮_删除完成;

	public Button 按钮_编辑;

	public HorizontalArrangement 水平布局1;

	public HorizontalArrangement 水平布局2;

	/**
	 * Wraps each callable in a ModuleMethod tied to one shared frame. The integer is the selector
	 * the frame switches on, so it must stay unique. The last argument packs arity as
	 * max*4096+min: 4097 means exactly one argument, 8194 exactly two, 8193 one or two (matching
	 * the two lookupInFormEnvironment overloads), 16388 exactly four, and 0 none.
	 */
	public Screen1() {
		// Records this instance with Kawa's module bookkeeping before any ModuleMethod is built.
		ModuleInfo.register(this);

		Screen1$frame frame = new Screen1$frame();
		// Back-reference from the frame to this object. Selectors for instance methods such as
		// Screen1$BackPressed need it to reach this screen.
		frame.$main = this;

		// The named methods keep the Scheme-side names held in their symbols, for example
		// add-to-form-environment for add$Mnto$Mnform$Mnenvironment.
		android$Mnlog$Mnform = new ModuleMethod(frame, 1, androidLogFormSym, 4097);
		add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, addToFormEnvSym, 8194);
		lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, lookupInFormEnvSym, 8193);
		is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, isBoundInFormEnvSym, 4097);
		add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, addToGlobalVarEnvSym, 8194);
		lookup$Mnin$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, lookupInGlobalVarEnvSym, 8193);
		add$Mnto$Mnevents = new ModuleMethod(frame, 9, addToEventsSym, 8194);
		add$Mnto$Mncomponents = new ModuleMethod(frame, 10, addToComponentsSym, 16388);
		add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 11, addToGlobalVarsSym, 8194);
		add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 12, addToFormDoAfterCreationSym, 4097);
		send$Mnerror = new ModuleMethod(frame, 13, sendErrorSym, 4097);
		process$Mnexception = new ModuleMethod(frame, 14, processExceptionSym, 4097);
		// dispatchEvent is wrapped with arity 16388: component, registered name, event name and
		// argument array.
		dispatchEvent = new ModuleMethod(frame, 15, dispatchEventSym, 16388);
		lookup$Mnhandler = new ModuleMethod(frame, 16, lookupHandlerSym, 8194);
		// thunk1 and the other thunk and proc fields are static but assigned here, so constructing
		// a new Screen1 replaces them for every instance. $define queues thunk1 as the value thunk
		// for the *the-null-value* global.
		thunk1 = new ModuleMethod(frame, 17, null, 0);
		// Only thunk1 gets a source-location property; none of the other anonymous ModuleMethods
		// carry one.
		thunk1.setProperty("source-location", "/dev/shm/welnelio/runtime4211608864484087335.scm:568");
		$define = new ModuleMethod(frame, 18, "$define", 0);

		// Built with arity 4097 because yailForRange calls it with one argument, the current loop
		// index.
		shiftEntryProc1 = new ModuleMethod(frame, 19, null, 4097);

		thunk2 = new ModuleMethod(frame, 20, null, 0);

		shiftEntryProc2 = new ModuleMethod(frame, 21, null, 4097);

		thunk5 = new ModuleMethod(frame, 22, null, 0);

		thunk4 = new ModuleMethod(frame, 23, null, 0);

		thunk7 = new ModuleMethod(frame, 24, null, 0);

		thunk8 = new ModuleMethod(frame, 25, null, 0);

		// Also arity 4097: yailForRange passes it each index of the rebuild loop.
		insertEntryProc1 = new ModuleMethod(frame, 26, null, 4097);

		thunk9 = new ModuleMethod(frame, 27, null, 0);

		insertEntryProc2 = new ModuleMethod(frame, 28, null, 4097);

		thunk12 = new ModuleMethod(frame, 29, null, 0);

		thunk11 = new ModuleMethod(frame, 30, null, 0);

		thunk14 = new ModuleMethod(frame, 31, null, 0);

		// Event handlers get named ModuleMethods. run() binds each one under its symbol in the
		// form environment, which is where lookupHandler finds it.
		Screen1$BackPressed = new ModuleMethod(frame, 32, screenBackPressedSym, 0);
		Screen1$Initialize = new ModuleMethod(frame, 33, screenInitializeSym, 0);
		thunk15 = new ModuleMethod(frame, 34, null, 0);

		thunk16 = new ModuleMethod(frame, 35, null, 0);

		thunk17 = new ModuleMethod(frame, 36, null, 0);

		thunk18 = new ModuleMethod(frame, 37, null, 0);

		thunk19 = new ModuleMethod(frame, 38, null, 0);

		thunk20 = new ModuleMethod(frame, 39, null, 0);

		top_记事$Click = new ModuleMethod(frame, 40, topNoteClickSym, 0);
		thunk21 = new ModuleMethod(frame, 41, null, 0);

		thunk22 = new ModuleMethod(frame, 42, null, 0);

		top_课表$Click = new ModuleMethod(frame, 43, topClassClickSym, 0);
		thunk23 = new ModuleMethod(frame, 44, null, 0);

		thunk24 = new ModuleMethod(frame, 45, null, 0);

		top_文件$Click = new ModuleMethod(frame, 46, topFileClickSym, 0);
		thunk25 = new ModuleMethod(frame, 47, null, 0);

		thunk26 = new ModuleMethod(frame, 48, null, 0);

		thunk27 = new ModuleMethod(frame, 49, null, 0);

		thunk28 = new ModuleMethod(frame, 50, null, 0);

		按钮_删除完成$Click = new ModuleMethod(frame, 51, deleteDoneClickSym, 0);
		thunk29 = new ModuleMethod(frame, 52, null, 0);

		thunk30 = new ModuleMethod(frame, 53, null, 0);

		按钮_删除$Click = new ModuleMethod(frame, 54, deleteButtonClickSym, 0);
		thunk31 = new ModuleMethod(frame, 55, null, 0);

		thunk32 = new ModuleMethod(frame, 56, null, 0);

		按钮_编辑$Click = new ModuleMethod(frame, 57, editButtonClickSym, 0);
		thunk33 = new ModuleMethod(frame, 58, null, 0);

		thunk34 = new ModuleMethod(frame, 59, null, 0);

		列表显示框1$AfterPicking = new ModuleMethod(frame, 60, listAfterPickingSym, 0);
		// The only handler that takes an argument: the choice reported by the dialog.
		对话框1$AfterChoosing = new ModuleMethod(frame, 61, dialogAfterChoosingSym, 4097);
	}

	/**
	 * Discards its message. Callers still build the formatted string, so logging calls do that
	 * work but produce no output.
	 */
	public void androidLogForm(Object message) {
	}

	/**
	 * Binding a name twice keeps the later value. The form environment holds component objects
	 * keyed by component name and handler ModuleMethods keyed by full event names such as
	 * Screen1$BackPressed; dispatchEvent reads both kinds.
	 */
	public void addToFormEnvironment(Symbol symbol, Object object) {
		androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, form$Mnenvironment, object));
		{
			Environment environment = form$Mnenvironment;
			environment.put(symbol, object);
		}
	}

	public Object lookupInFormEnvironment(Symbol symbol, Object object) {
		// Returns the bound value only when the environment exists and holds the symbol; otherwise
		// it returns the given default. Trace: a null environment gives switchVariable 2, whose
		// low bit is 0, so the default comes back without touching the environment. A non-null
		// environment gives 1, so isBound decides.
		int switchVariable = 1 + ((form$Mnenvironment == null ? 1 : 0) & 1);
		return ((switchVariable & 1) != 0 ? form$Mnenvironment.isBound(symbol) : (switchVariable & 1) != 0) ? form$Mnenvironment.get(symbol) : object;
	}

	/**
	 * The default is FALSE, so an unbound name yields Boolean.FALSE. dispatchEvent compares the
	 * result with the event's component by identity, and that comparison never matches FALSE.
	 */
	public Object lookupInFormEnvironment(Symbol symbol) {
		return lookupInFormEnvironment(symbol, Boolean.FALSE);
	}

	/**
	 * Unlike the lookup, this has no null check. It must only run after run() has created the form
	 * environment.
	 */
	public boolean isBoundInFormEnvironment(Symbol symbol) {
		return form$Mnenvironment.isBound(symbol);
	}

	/**
	 * Scheme-callable wrapper for androidLogForm, taking one argument. The ModuleMethod fields
	 * below wrap the neighbouring methods the same way.
	 */
	public final ModuleMethod android$Mnlog$Mnform;

	/**
	 * Same as addToFormEnvironment, but on the global variable environment. $define fills that
	 * environment with the g$ variables and p$ procedures queued by run().
	 */
	public void addToGlobalVarEnvironment(Symbol symbol, Object object) {
		androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, global$Mnvar$Mnenvironment, object));
		{
			Environment environment = global$Mnvar$Mnenvironment;
			environment.put(symbol, object);
		}
	}

	/**
	 * Same null-then-isBound test as lookupInFormEnvironment, applied to the global variable
	 * environment.
	 */
	public Object lookupInGlobalVarEnvironment(Symbol symbol, Object object) {
		int switchVariable = 1 + ((global$Mnvar$Mnenvironment == null ? 1 : 0) & 1);
		return ((switchVariable & 1) != 0 ? global$Mnvar$Mnenvironment.isBound(symbol) : (switchVariable & 1) != 0) ? global$Mnvar$Mnenvironment.get(symbol) : object;
	}

	/**
	 * The default is null here, not FALSE. dispatchEvent treats null as "no generic handler" for
	 * an event that has no component name.
	 */
	public Object lookupInGlobalVarEnvironment(Symbol symbol) {
		return lookupInGlobalVarEnvironment(symbol, null);
	}

	public final ModuleMethod add$Mnto$Mnform$Mnenvironment;

	public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;

	public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;

	public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;

	public final ModuleMethod lookup$Mnin$Mnglobal$Mnvar$Mnenvironment;

	/**
	 * Prepends a (component . event) pair, so the list runs newest first. $define walks it without
	 * reversing, so events are registered in the reverse of the order run() queued them.
	 */
	public void addToEvents(Object componentName, Object eventName) {
		events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
	}

	public final ModuleMethod add$Mnto$Mnevents;

	/**
	 * Queues (container type name init-thunk), newest first. $define reverses the list so
	 * containers are created before the components inside them. init-thunk may be Boolean.FALSE
	 * when there are no properties to set.
	 */
	public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
		components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), components$Mnto$Mncreate);
	}

	public final ModuleMethod add$Mnto$Mncomponents;

	/**
	 * Queues (name value-thunk). $define reverses the list, calls each thunk and binds the result,
	 * so the thunk's return value becomes the global's value.
	 */
	public void addToGlobalVars(Object var, Object valThunk) {
		global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), global$Mnvars$Mnto$Mncreate);
	}

	public final ModuleMethod add$Mnto$Mnglobal$Mnvars;

	/**
	 * Queues a promise, newest first. $define reverses the list and forces each promise after the
	 * globals are bound and before the component property thunks run.
	 */
	public void addToFormDoAfterCreation(Object thunk) {
		form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
	}

	public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;

	/**
	 * A null argument is passed on as null, not as the text "null".
	 */
	public void sendError(Object object) {
		RetValManager.sendError(((object == null) ? null : object.toString()));
	}

	public final ModuleMethod send$Mnerror;

	/**
	 * Gets the message by applying the object's getMessage part. It then shows an alert titled
	 * with the YailRuntimeError's error type, or with a fixed title for any other throwable. Any
	 * failure inside, including one from the alert itself, is rethrown unchecked.
	 */
	public void processException(Object object) {
		try {
			Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(object, getMessageSym));
			RuntimeErrorAlert.alert(this, ((message == null) ? null : message.toString()), (object instanceof YailRuntimeError ? ((YailRuntimeError)object).getErrorType() : "\u8FD0\u884C\u9519\u8BEF"), "\u77E5\u9053\u4E86");
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	public final ModuleMethod process$Mnexception;

	@Override
	public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
		boolean result = true;
		if (registeredComponentName == null) {
			// An unbound event name yields null here, which leads to false without any call.
			Object handler = lookupInGlobalVarEnvironment(misc.string$To$Symbol(eventName));
			if (handler != null) {
				try {
					Scheme.apply.apply2(handler, LList.makeList(args, 0));
				} catch (Throwable throwable) {
					processException(throwable);
					result = false;
				}
			} else {
				result = false;
			}
		} else {
			SimpleSymbol symbol = misc.string$To$Symbol(registeredComponentName);
			if (isBoundInFormEnvironment(symbol)) {
				// Identity check. If the name is bound to a different object from the one raising
				// the event, nothing runs and false is returned.
				if (lookupInFormEnvironment(symbol) == componentObject) {
					Object handler = lookupHandler(registeredComponentName, eventName);
					try {
						Scheme.apply.apply2(handler, LList.makeList(args, 0));
					} catch (Throwable throwable) {
						androidLogForm(throwable.getMessage());
						throwable.printStackTrace();
						processException(throwable);
						result = false;
					}
				} else {
					result = false;
				}
			} else {
				// The name is unknown to this form, so delegation of that component and event pair
				// to this form is withdrawn.
				EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
				result = false;
			}
		}
		return result;
	}

	public final ModuleMethod dispatchEvent;

	/**
	 * Builds the handler's symbol from the two names with EventDispatcher.makeFullEventName. For
	 * component Screen1 and event BackPressed this gives Screen1$BackPressed, the name under which
	 * run() bound the BackPressed handler. Returns FALSE when nothing is bound under that name.
	 */
	public Object lookupHandler(Object componentName, Object eventName) {
		return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(((componentName == null) ? null : componentName.toString()), ((eventName != null) ? eventName.toString() : null))));
	}

	public final ModuleMethod lookup$Mnhandler;

	@Override
	public void $define() {
		try {
			// Scheme must be the default language before run() evaluates the body.
			Language.setDefaults(Scheme.getInstance());
			try {
				// An exception from the body is logged and alerted, and creation continues with
				// whatever run() managed to queue.
				run();
			} catch (Exception exception) {
				androidLogForm(exception.getMessage());
				processException(exception);
			}
			// Publishes the instance through the static field, which run() cleared.
			Screen1 = this;
			// Bound under Screen1 so that components queued with screenSym as their container can
			// find this form.
			addToFormEnvironment(screenSym, this);
			Object events = events$Mnto$Mnregister;
			// Asks the dispatcher to route each queued (component . event) pair to this form's
			// dispatchEvent.
			while (events != LList.Empty) {
				Pair pair;
				try {
					pair = ((Pair)events);
					events = pair;
				} catch (ClassCastException e) {
					// An improper list ends the walk with a WrongType error.
					throw new WrongType(e, "arg0", -2, events);
				}
				Object eventInfo = pair.getCar();
				Object componentName = lists.car.apply1(eventInfo);
				String componentNameString = ((componentName == null) ? null : componentName.toString());
				Object eventName = lists.cdr.apply1(eventInfo);
				EventDispatcher.registerEventForDelegation(this, componentNameString, ((eventName == null) ? null : eventName.toString()));
				events = pair.getCdr();
			}
			try {
				// Reversing restores the order in which run() queued the components, which puts
				// each arrangement ahead of its children. Without it, a child's container lookup
				// would return FALSE because the arrangement would not exist yet.
				LList components = lists.reverse(components$Mnto$Mncreate);
				// Queued after run()'s own globals, so after the reversal below it is bound last.
				addToGlobalVars(nullValueSym, thunk1);
				{
					Object components2 = components;
					while (components2 != LList.Empty) {
						Pair pair;
						try {
							pair = ((Pair)components2);
							components2 = pair;
						} catch (ClassCastException e) {
							throw new WrongType(e, "arg0", -2, components2);
						}
						Object componentInfo = pair.getCar();
						Object componentName = lists.caddr.apply1(componentInfo);
						lists.cadddr.apply1(componentInfo);
						Object componentType = lists.cadr.apply1(componentInfo);
						Object containerName = lists.car.apply1(componentInfo);
						Symbol containerSymbol;
						try {
							containerSymbol = ((Symbol)containerName);
						} catch (ClassCastException e) {
							throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
						}
						// Returns the container object, or FALSE when its name is not yet bound.
						Object containerObject = lookupInFormEnvironment(containerSymbol);
						// Instantiates the class named by the type string, passing the container
						// to its constructor.
						Object component2 = Invoke.make.apply2(componentType, containerObject);
						// Stores the new component in the field whose name matches the component
						// symbol.
						SlotSet.set$Mnfield$Ex.apply3(this, componentName, component2);
						Symbol componentNameSymbol;
						try {
							componentNameSymbol = ((Symbol)componentName);
						} catch (ClassCastException e) {
							throw new WrongType(e, "add-to-form-environment", 0, componentName);
						}
						// Binding the component here lets later children find it as their
						// container and lets dispatchEvent's identity check match it.
						addToFormEnvironment(componentNameSymbol, component2);
						components2 = pair.getCdr();
					}
				}
				// Reversed into queue order: pDeleteSym, globalDeleteStateSym, globalListSym,
				// pSaveSym, then nullValueSym.
				LList globalVarsToCreate = lists.reverse(global$Mnvars$Mnto$Mncreate);
				{
					Object globalVarsToCreate2 = globalVarsToCreate;
					while (globalVarsToCreate2 != LList.Empty) {
						Pair pair;
						try {
							pair = ((Pair)globalVarsToCreate2);
							globalVarsToCreate2 = pair;
						} catch (ClassCastException e) {
							throw new WrongType(e, "arg0", -2, globalVarsToCreate2);
						}
						Object globalVar = pair.getCar();
						Object globalVarName = lists.car.apply1(globalVar);
						Object globalVarValue = lists.cadr.apply1(globalVar);
						Symbol globalVarNameSymbol;
						try {
							globalVarNameSymbol = ((Symbol)globalVarName);
						} catch (ClassCastException e) {
							throw new WrongType(e, "add-to-global-var-environment", 0, globalVarName);
						}
						// The thunk is called now, and only its result is stored.
						addToGlobalVarEnvironment(globalVarNameSymbol, Scheme.applyToArgs.apply1(globalVarValue));
						globalVarsToCreate2 = pair.getCdr();
					}
				}
				{
					// Forces the queued promises in the order they were queued. run() queues one,
					// which wraps thunk14 for the screen's own properties.
					Object toDoList = lists.reverse(form$Mndo$Mnafter$Mncreation);
					while (toDoList != LList.Empty) {
						Pair pair;
						try {
							pair = ((Pair)toDoList);
							toDoList = pair;
						} catch (ClassCastException e) {
							throw new WrongType(e, "arg0", -2, toDoList);
						}
						Object doAfterCreation = pair.getCar();
						// Forcing a Kawa Promise evaluates its thunk once and caches the result.
						misc.force(doAfterCreation);
						toDoList = pair.getCdr();
					}
				}
				{
					Object components3 = components;
					while (components3 != LList.Empty) {
						Pair pair;
						try {
							pair = ((Pair)components3);
							components3 = pair;
						} catch (ClassCastException e) {
							throw new WrongType(e, "arg0", -2, components3);
						}
						Object componentInfo = pair.getCar();
						lists.caddr.apply1(componentInfo);
						Object initialize = lists.cadddr.apply1(componentInfo);
						// Components queued with FALSE instead of a thunk, namely the TinyDB and
						// the Notifier, are skipped.
						if (initialize != Boolean.FALSE) {
							Scheme.applyToArgs.apply1(initialize);
						}
						components3 = pair.getCdr();
					}
				}
				{
					// Runs only after every component's property thunk, so no component is
					// initialised while another's properties are still unset.
					Object components4 = components;
					while (components4 != LList.Empty) {
						Pair pair;
						try {
							pair = ((Pair)components4);
							components4 = pair;
						} catch (ClassCastException e) {
							throw new WrongType(e, "arg0", -2, components4);
						}
						Object componentInfo = pair.getCar();
						Object componentName = lists.caddr.apply1(componentInfo);
						lists.cadddr.apply1(componentInfo);
						// Reads the component back from its field by name and passes it to the
						// form's callInitialize.
						callInitialize(SlotGet.field.apply2(this, componentName));
						components4 = pair.getCdr();
					}
				}
			} catch (YailRuntimeError yailRuntimeError) {
				processException(yailRuntimeError);
			}
		} catch (Throwable throwable) {
			// Anything else escapes unchecked through rethrow$.
			throw rethrow$(throwable);
		}
	}

	public final ModuleMethod $define;

	static Object lambda2() {
		return null;
	}

	static ModuleMethod thunk1 = null;

	static Object lambda3() throws Throwable {
		// Removes the selected entry. For each index from SelectionIndex up to the stored count
		// minus 1, shiftEntryProc1 is called with that index. Used with the shift step in lambda4,
		// a count of 5 with selection 2 moves entries 3, 4 and 5 to 2, 3 and 4. If SelectionIndex
		// already equals the count, the range is empty and only the count changes.
		runtime.yailForRange(shiftEntryProc1, runtime.get$Mnproperty.apply2(listViewSym, selectionIndexSym), runtime.callYailPrimitive(AddOp.$Mn, LList.list2(runtime.callComponentMethod(tinyDbSym, getValueSym, LList.list2("\u5E8F\u5217", ""), getTextLoc6), oneInt), subtractLoc3, "-"), oneInt);
		// Next, lowers the stored count by one; in the example above it goes from 5 to 4. The
		// rebuild loop then stops one key earlier, and the old last key is no longer read.
		runtime.callComponentMethod(tinyDbSym, storeValueSym, LList.list2("\u5E8F\u5217", runtime.callYailPrimitive(AddOp.$Mn, LList.list2(runtime.callComponentMethod(tinyDbSym, getValueSym, LList.list2("\u5E8F\u5217", ""), getTextLoc5), oneInt), subtractLoc2, "-")), storeTextLoc2);
		// Finally applies the procedure bound under pSaveSym, the same one Screen1$Initialize
		// applies at start-up. If that name is unbound, the lookup returns the runtime's null
		// value instead.
		return Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(pSaveSym, runtime.$Stthe$Mnnull$Mnvalue$St));
	}

	// Shifts each stored entry after the given index down by one slot
	static Object lambda4(Object index) throws Throwable {
		// Stores under key index the value read from key index+1, using an empty default for a
		// missing key. Trace: index 3 copies key 4 into key 3. An index that is a Package instance
		// raises a runtime error naming indexValueSym instead of being used.
		return runtime.callComponentMethod(tinyDbSym, storeValueSym, LList.list2((index instanceof Package) ? runtime.signalRuntimeError(strings.stringAppend("\u53D8\u91CF ", runtime.getDisplayRepresentation(indexValueSym), " \u672A\u5B9A\u4E49"), "\u8FD0\u884C\u9519\u8BEF") : index, runtime.callComponentMethod(tinyDbSym, getValueSym, LList.list2(runtime.callYailPrimitive(AddOp.$Pl, LList.list2((index instanceof Package) ? runtime.signalRuntimeError(strings.stringAppend("\u53D8\u91CF ", runtime.getDisplayRepresentation(indexValueSym), " \u672A\u5B9A\u4E49"), "\u8FD0\u884C\u9519\u8BEF") : index, oneInt), plusLoc2, "+"), ""), getTextLoc8)), getTextLoc7);
	}

	static ModuleMethod shiftEntryProc1 = null;

	/**
	 * Returns the ModuleMethod thunk5 as a procedure value, without calling it.
	 */
	static Procedure lambda5() {
		return thunk5;
	}

	static ModuleMethod thunk2 = null;

	static Object lambda6() throws Throwable {
		// Same removal steps as lambda3, differing only in shiftEntryProc2 and the location lists;
		// keep the two in step.
		runtime.yailForRange(shiftEntryProc2, runtime.get$Mnproperty.apply2(listViewSym, selectionIndexSym), runtime.callYailPrimitive(AddOp.$Mn, LList.list2(runtime.callComponentMethod(tinyDbSym, getValueSym, LList.list2("\u5E8F\u5217", ""), getTextLoc2), oneInt), subtractLoc1, "-"), oneInt);
		runtime.callComponentMethod(tinyDbSym, storeValueSym, LList.list2("\u5E8F\u5217", runtime.callYailPrimitive(AddOp.$Mn, LList.list2(runtime.callComponentMethod(tinyDbSym, getValueSym, LList.list2("\u5E8F\u5217", ""), getTextLoc1), oneInt), subtractLoc4, "-")), storeTextLoc1);
		return Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(pSaveSym, runtime.$Stthe$Mnnull$Mnvalue$St));
	}

	static Object lambda7(Object index) throws Throwable {
		// Copies key index+1 into key index exactly as lambda4 does. Only the type lists differ
		// (plusLoc1, getTextLoc3, getTextLoc4), and they hold the same types as lambda4's.
		return runtime.callComponentMethod(tinyDbSym, storeValueSym, LList.list2((index instanceof Package) ? runtime.signalRuntimeError(strings.stringAppend("\u53D8\u91CF ", runtime.getDisplayRepresentation(indexValueSym), " \u672A\u5B9A\u4E49"), "\u8FD0\u884C\u9519\u8BEF") : index, runtime.callComponentMethod(tinyDbSym, getValueSym, LList.list2(runtime.callYailPrimitive(AddOp.$Pl, LList.list2((index instanceof Package) ? runtime.signalRuntimeError(strings.stringAppend("\u53D8\u91CF ", runtime.getDisplayRepresentation(indexValueSym), " \u672A\u5B9A\u4E49"), "\u8FD0\u884C\u9519\u8BEF") : index, oneInt), plusLoc1, "+"), ""), getTextLoc4)), getTextLoc3);
	}

	static ModuleMethod shiftEntryProc2 = null;

	static ModuleMethod thunk5 = null;

	static ModuleMethod thunk4 = null;

	/**
	 * Yields FALSE, the same value the this-is-the-repl branch of run() binds directly to
	 * globalDeleteStateSym.
	 */
	static Boolean lambda8() {
		return Boolean.FALSE;
	}

	static ModuleMethod thunk7 = null;

	/**
	 * Yields a new empty YAIL list, matching what the REPL branch of run() binds to globalListSym.
	 * Each call makes a fresh list rather than sharing one.
	 */
	static Object lambda9() throws Throwable {
		return runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.Empty, LList.Empty, "make a list");
	}

	static ModuleMethod thunk8 = null;

	/**
	 * Rebuilds the list view from the TinyDB. It rebinds globalListSym to a fresh empty list,
	 * calls insertEntryProc1 for each index from 1 to the stored count, then sets the list view's
	 * Elements to the filled list, coerced as a list.
	 */
	static Object lambda10() throws Throwable {
		runtime.addGlobalVarToCurrentFormEnvironment(globalListSym, runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.Empty, LList.Empty, "make a list"));
		// The count defaults to 0, so when no count is stored the range 1..0 is empty and Elements
		// becomes an empty list. With a count of 3 the indices are 1, 2 and 3, inclusive.
		runtime.yailForRange(insertEntryProc1, oneInt, runtime.callComponentMethod(tinyDbSym, getValueSym, LList.list2("\u5E8F\u5217", zeroInt), elementsLoc1), oneInt);
		// The list is looked up again rather than held in a local, so what is shown is exactly
		// what the per-index procedure inserted under globalListSym.
		return runtime.setAndCoerceProperty$Ex(listViewSym, elementsSym, runtime.lookupGlobalVarInCurrentFormEnvironment(globalListSym, runtime.$Stthe$Mnnull$Mnvalue$St), listSym);
	}

	static Object lambda11(Object index) throws Throwable {
		// Inserts at position index the TinyDB value stored under key index, with an empty
		// default. Called with 1, 2, 3 in turn on an empty list, each insert lands one past the
		// current end, so the list ends up in key order.
		return runtime.callYailPrimitive(runtime.yail$Mnlist$Mninsert$Mnitem$Ex, LList.list3(runtime.lookupGlobalVarInCurrentFormEnvironment(globalListSym, runtime.$Stthe$Mnnull$Mnvalue$St), (index instanceof Package) ? runtime.signalRuntimeError(strings.stringAppend("\u53D8\u91CF ", runtime.getDisplayRepresentation(indexValueSym), " \u672A\u5B9A\u4E49"), "\u8FD0\u884C\u9519\u8BEF") : index, runtime.callComponentMethod(tinyDbSym, getValueSym, LList.list2((index instanceof Package) ? runtime.signalRuntimeError(strings.stringAppend("\u53D8\u91CF ", runtime.getDisplayRepresentation(indexValueSym), " \u672A\u5B9A\u4E49"), "\u8FD0\u884C\u9519\u8BEF") : index, ""), insertTextLoc1)), insertItemLoc1, "insert list item");
	}

	static ModuleMethod insertEntryProc1 = null;

	static ModuleMethod thunk9 = null;

	/**
	 * Returns the ModuleMethod thunk12 as a value, without calling it.
	 */
	static Procedure lambda12() {
		return thunk12;
	}

	/**
	 * Same rebuild as lambda10, using insertEntryProc2 and getElementsLoc; keep the two bodies in
	 * step.
	 */
	static Object lambda13() throws Throwable {
		runtime.addGlobalVarToCurrentFormEnvironment(globalListSym, runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.Empty, LList.Empty, "make a list"));
		runtime.yailForRange(insertEntryProc2, oneInt, runtime.callComponentMethod(tinyDbSym, getValueSym, LList.list2("\u5E8F\u5217", zeroInt), getElementsLoc), oneInt);
		return runtime.setAndCoerceProperty$Ex(listViewSym, elementsSym, runtime.lookupGlobalVarInCurrentFormEnvironment(globalListSym, runtime.$Stthe$Mnnull$Mnvalue$St), listSym);
	}

	static Object lambda14(Object index) throws Throwable {
		// Same insert-at-index as lambda11, with its own type lists.
		return runtime.callYailPrimitive(runtime.yail$Mnlist$Mninsert$Mnitem$Ex, LList.list3(runtime.lookupGlobalVarInCurrentFormEnvironment(globalListSym, runtime.$Stthe$Mnnull$Mnvalue$St), (index instanceof Package) ? runtime.signalRuntimeError(strings.stringAppend("\u53D8\u91CF ", runtime.getDisplayRepresentation(indexValueSym), " \u672A\u5B9A\u4E49"), "\u8FD0\u884C\u9519\u8BEF") : index, runtime.callComponentMethod(tinyDbSym, getValueSym, LList.list2((index instanceof Package) ? runtime.signalRuntimeError(strings.stringAppend("\u53D8\u91CF ", runtime.getDisplayRepresentation(indexValueSym), " \u672A\u5B9A\u4E49"), "\u8FD0\u884C\u9519\u8BEF") : index, ""), insertTextLoc2)), insertItemLoc2, "insert list item");
	}

	static ModuleMethod insertEntryProc2 = null;

	static ModuleMethod thunk12 = null;

	static ModuleMethod thunk11 = null;

	/**
	 * Sets the screen's designer properties. The this-is-the-repl branch of run() sets the same
	 * seventeen properties inline, so any change here must also be made there.
	 */
	static Object lambda15() throws Throwable {
		// Each call coerces the value to the named type (text, number or boolean) before setting
		// it on the form.
		runtime.setAndCoerceProperty$Ex(screenSym, aboutScreenSym, "\u672C\u5E94\u7528\u7531\u793A\u4F8B\u56E2\u961F\u5236\u4F5C", textSym);
		runtime.setAndCoerceProperty$Ex(screenSym, accentColorSym, accentColorInt, numberSym);
		runtime.setAndCoerceProperty$Ex(screenSym, actionBarSym, Boolean.TRUE, booleanSym);
		runtime.setAndCoerceProperty$Ex(screenSym, appNameSym, "\u5DE5\u4F5C\u52A9\u624B", textSym);
		runtime.setAndCoerceProperty$Ex(screenSym, backgroundImageSym, "4a2f7d305f5fe7bf6f7480a85d481a44.jpeg", textSym);
		runtime.setAndCoerceProperty$Ex(screenSym, closeScreenAnimSym, "none", textSym);
		runtime.setAndCoerceProperty$Ex(screenSym, iconSym, "title.png", textSym);
		runtime.setAndCoerceProperty$Ex(screenSym, openScreenAnimSym, "none", textSym);
		runtime.setAndCoerceProperty$Ex(screenSym, packageNameSym, "welnelio.", textSym);
		runtime.setAndCoerceProperty$Ex(screenSym, primaryColorSym, primaryColorInt, numberSym);
		runtime.setAndCoerceProperty$Ex(screenSym, primaryColorDarkSym, primaryColorDarkInt, numberSym);
		runtime.setAndCoerceProperty$Ex(screenSym, screenOrientationSym, "portrait", textSym);
		runtime.setAndCoerceProperty$Ex(screenSym, statusBarColorSym, statusBarColorInt, numberSym);
		runtime.setAndCoerceProperty$Ex(screenSym, titleSym, "\u4E3B\u5C4F\u5E55", textSym);
		runtime.setAndCoerceProperty$Ex(screenSym, titleVisibleSym, Boolean.FALSE, booleanSym);
		runtime.setAndCoerceProperty$Ex(screenSym, versionCodeSym, versionCodeValue, numberSym);
		return runtime.setAndCoerceProperty$Ex(screenSym, versionNameSym, "1.02", textSym);
	}

	static ModuleMethod thunk14 = null;

	/**
	 * Closes the whole application instead of returning to a previous screen. Every handler calls
	 * setThisForm first so that runtime primitives act on this form.
	 */
	public Object Screen1$BackPressed() throws Throwable {
		runtime.setThisForm();
		return runtime.callYailPrimitive(runtime.close$Mnapplication, LList.Empty, LList.Empty, "close application");
	}

	public final ModuleMethod Screen1$BackPressed;

	/**
	 * Start-up only applies the procedure bound under pSaveSym, the same call that lambda3 and
	 * lambda6 end with. It is looked up when the event fires, so the binding $define made is the
	 * one that runs.
	 */
	public Object Screen1$Initialize() throws Throwable {
		runtime.setThisForm();
		return Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(pSaveSym, runtime.$Stthe$Mnnull$Mnvalue$St));
	}

	public final ModuleMethod Screen1$Initialize;

	/**
	 * lambda16 and lambda17 have identical bodies, as does each later pair of property lambdas.
	 * Keep the two bodies of a pair identical when changing one.
	 */
	static Object lambda16() throws Throwable {
		runtime.setAndCoerceProperty$Ex(horizLayout1Sym, backgroundColorSym, transparentInt5, numberSym);
		return runtime.setAndCoerceProperty$Ex(horizLayout1Sym, widthSym, fillParentInt, numberSym);
	}

	static ModuleMethod thunk15 = null;

	static Object lambda17() throws Throwable {
		runtime.setAndCoerceProperty$Ex(horizLayout1Sym, backgroundColorSym, transparentInt5, numberSym);
		return runtime.setAndCoerceProperty$Ex(horizLayout1Sym, widthSym, fillParentInt, numberSym);
	}

	static ModuleMethod thunk16 = null;

	/**
	 * FontSize here is the double 22, while the other labels use the integer 20; both are coerced
	 * to number.
	 */
	static Object lambda18() throws Throwable {
		runtime.setAndCoerceProperty$Ex(topDdlSym, fontBoldSym, Boolean.TRUE, booleanSym);
		runtime.setAndCoerceProperty$Ex(topDdlSym, fontSizeSym, fontSize22Double, numberSym);
		runtime.setAndCoerceProperty$Ex(topDdlSym, textCapSym, "DDL", textSym);
		runtime.setAndCoerceProperty$Ex(topDdlSym, textAlignmentSym, oneInt, numberSym);
		return runtime.setAndCoerceProperty$Ex(topDdlSym, widthSym, ddlWidthInt, numberSym);
	}

	static ModuleMethod thunk17 = null;

	static Object lambda19() throws Throwable {
		runtime.setAndCoerceProperty$Ex(topDdlSym, fontBoldSym, Boolean.TRUE, booleanSym);
		runtime.setAndCoerceProperty$Ex(topDdlSym, fontSizeSym, fontSize22Double, numberSym);
		runtime.setAndCoerceProperty$Ex(topDdlSym, textCapSym, "DDL", textSym);
		runtime.setAndCoerceProperty$Ex(topDdlSym, textAlignmentSym, oneInt, numberSym);
		return runtime.setAndCoerceProperty$Ex(topDdlSym, widthSym, ddlWidthInt, numberSym);
	}

	static ModuleMethod thunk18 = null;

	/**
	 * Sets the label's font size, text, alignment and width. The three tab labels share this shape
	 * and differ only in text and width.
	 */
	static Object lambda20() throws Throwable {
		runtime.setAndCoerceProperty$Ex(topNoteSym, fontSizeSym, fontSize20Int, numberSym);
		runtime.setAndCoerceProperty$Ex(topNoteSym, textCapSym, "\u8BB0\u4E8B", textSym);
		runtime.setAndCoerceProperty$Ex(topNoteSym, textAlignmentSym, oneInt, numberSym);
		return runtime.setAndCoerceProperty$Ex(topNoteSym, widthSym, noteWidthInt, numberSym);
	}

	static ModuleMethod thunk19 = null;

	static Object lambda21() throws Throwable {
		runtime.setAndCoerceProperty$Ex(topNoteSym, fontSizeSym, fontSize20Int, numberSym);
		runtime.setAndCoerceProperty$Ex(topNoteSym, textCapSym, "\u8BB0\u4E8B", textSym);
		runtime.setAndCoerceProperty$Ex(topNoteSym, textAlignmentSym, oneInt, numberSym);
		return runtime.setAndCoerceProperty$Ex(topNoteSym, widthSym, noteWidthInt, numberSym);
	}

	static ModuleMethod thunk20 = null;

	/**
	 * Opens the screen named RECORD. The name is passed as a one-element argument list together
	 * with its text type list.
	 */
	public Object top_记事$Click() throws Throwable {
		runtime.setThisForm();
		return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("RECORD"), noteScreenLoc, "open another screen");
	}

	public final ModuleMethod top_记事$Click;

	static Object lambda22() throws Throwable {
		runtime.setAndCoerceProperty$Ex(topClassSym, fontSizeSym, fontSize20Int, numberSym);
		runtime.setAndCoerceProperty$Ex(topClassSym, textCapSym, "\u8BFE\u8868", textSym);
		runtime.setAndCoerceProperty$Ex(topClassSym, textAlignmentSym, oneInt, numberSym);
		return runtime.setAndCoerceProperty$Ex(topClassSym, widthSym, classWidthInt, numberSym);
	}

	static ModuleMethod thunk21 = null;

	static Object lambda23() throws Throwable {
		runtime.setAndCoerceProperty$Ex(topClassSym, fontSizeSym, fontSize20Int, numberSym);
		runtime.setAndCoerceProperty$Ex(topClassSym, textCapSym, "\u8BFE\u8868", textSym);
		runtime.setAndCoerceProperty$Ex(topClassSym, textAlignmentSym, oneInt, numberSym);
		return runtime.setAndCoerceProperty$Ex(topClassSym, widthSym, classWidthInt, numberSym);
	}

	static ModuleMethod thunk22 = null;

	/**
	 * Opens the screen named classlist.
	 */
	public Object top_课表$Click() throws Throwable {
		runtime.setThisForm();
		return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("classlist"), classScreenLoc, "open another screen");
	}

	public final ModuleMethod top_课表$Click;

	static Object lambda24() throws Throwable {
		runtime.setAndCoerceProperty$Ex(topFileSym, fontSizeSym, fontSize20Int, numberSym);
		runtime.setAndCoerceProperty$Ex(topFileSym, textCapSym, "\u6587\u4EF6", textSym);
		runtime.setAndCoerceProperty$Ex(topFileSym, textAlignmentSym, oneInt, numberSym);
		return runtime.setAndCoerceProperty$Ex(topFileSym, widthSym, fileWidthInt, numberSym);
	}

	static ModuleMethod thunk23 = null;

	static Object lambda25() throws Throwable {
		runtime.setAndCoerceProperty$Ex(topFileSym, fontSizeSym, fontSize20Int, numberSym);
		runtime.setAndCoerceProperty$Ex(topFileSym, textCapSym, "\u6587\u4EF6", textSym);
		runtime.setAndCoerceProperty$Ex(topFileSym, textAlignmentSym, oneInt, numberSym);
		return runtime.setAndCoerceProperty$Ex(topFileSym, widthSym, fileWidthInt, numberSym);
	}

	static ModuleMethod thunk24 = null;

	/**
	 * Opens the screen named FILE.
	 */
	public Object top_文件$Click() throws Throwable {
		runtime.setThisForm();
		return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("FILE"), fileScreenLoc, "open another screen");
	}

	public final ModuleMethod top_文件$Click;

	/**
	 * Only the background colour is set on 水平布局2. Unlike 水平布局1, its Width is not set.
	 */
	static Object lambda26() throws Throwable {
		return runtime.setAndCoerceProperty$Ex(horizLayout2Sym, backgroundColorSym, transparentInt4, numberSym);
	}

	static ModuleMethod thunk25 = null;

	static Object lambda27() throws Throwable {
		return runtime.setAndCoerceProperty$Ex(horizLayout2Sym, backgroundColorSym, transparentInt4, numberSym);
	}

	static ModuleMethod thunk26 = null;

	/**
	 * 按钮_删除完成 starts hidden, matching the initial FALSE of globalDeleteStateSym.
	 */
	static Object lambda28() throws Throwable {
		runtime.setAndCoerceProperty$Ex(deleteDoneButtonSym, textCapSym, "\u5B8C\u6210", textSym);
		return runtime.setAndCoerceProperty$Ex(deleteDoneButtonSym, visibleSym, Boolean.FALSE, booleanSym);
	}

	static ModuleMethod thunk27 = null;

	static Object lambda29() throws Throwable {
		runtime.setAndCoerceProperty$Ex(deleteDoneButtonSym, textCapSym, "\u5B8C\u6210", textSym);
		return runtime.setAndCoerceProperty$Ex(deleteDoneButtonSym, visibleSym, Boolean.FALSE, booleanSym);
	}

	static ModuleMethod thunk28 = null;

	/**
	 * Leaves delete mode. It shows 按钮_删除, hides this button, and sets globalDeleteStateSym to
	 * FALSE so that later picks no longer prompt.
	 */
	public Object 按钮_删除完成$Click() throws Throwable {
		runtime.setThisForm();
		runtime.setAndCoerceProperty$Ex(deleteButtonSym, visibleSym, Boolean.TRUE, booleanSym);
		runtime.setAndCoerceProperty$Ex(deleteDoneButtonSym, visibleSym, Boolean.FALSE, booleanSym);
		// Rebinds the existing global, using the same call that sets it in the REPL path of run().
		return runtime.addGlobalVarToCurrentFormEnvironment(globalDeleteStateSym, Boolean.FALSE);
	}

	public final ModuleMethod 按钮_删除完成$Click;

	/**
	 * Styles the delete button. Its Visible property is not set here, unlike 按钮_删除完成's.
	 */
	static Object lambda30() throws Throwable {
		runtime.setAndCoerceProperty$Ex(deleteButtonSym, backgroundColorSym, transparentInt3, numberSym);
		runtime.setAndCoerceProperty$Ex(deleteButtonSym, fontBoldSym, Boolean.TRUE, booleanSym);
		runtime.setAndCoerceProperty$Ex(deleteButtonSym, fontItalicSym, Boolean.TRUE, booleanSym);
		return runtime.setAndCoerceProperty$Ex(deleteButtonSym, textCapSym, "\u5220\u9664", textSym);
	}

	static ModuleMethod thunk29 = null;

	static Object lambda31() throws Throwable {
		runtime.setAndCoerceProperty$Ex(deleteButtonSym, backgroundColorSym, transparentInt3, numberSym);
		runtime.setAndCoerceProperty$Ex(deleteButtonSym, fontBoldSym, Boolean.TRUE, booleanSym);
		runtime.setAndCoerceProperty$Ex(deleteButtonSym, fontItalicSym, Boolean.TRUE, booleanSym);
		return runtime.setAndCoerceProperty$Ex(deleteButtonSym, textCapSym, "\u5220\u9664", textSym);
	}

	static ModuleMethod thunk30 = null;

	/**
	 * Enters delete mode, mirroring 按钮_删除完成$Click. After either handler runs, exactly one of the
	 * two buttons is visible and the state matches it.
	 */
	public Object 按钮_删除$Click() throws Throwable {
		runtime.setThisForm();
		runtime.setAndCoerceProperty$Ex(deleteDoneButtonSym, visibleSym, Boolean.TRUE, booleanSym);
		runtime.setAndCoerceProperty$Ex(deleteButtonSym, visibleSym, Boolean.FALSE, booleanSym);
		return runtime.addGlobalVarToCurrentFormEnvironment(globalDeleteStateSym, Boolean.TRUE);
	}

	public final ModuleMethod 按钮_删除$Click;

	/**
	 * The edit button gets the same styling as 按钮_删除, with different text.
	 */
	static Object lambda32() throws Throwable {
		runtime.setAndCoerceProperty$Ex(editButtonSym, backgroundColorSym, transparentInt2, numberSym);
		runtime.setAndCoerceProperty$Ex(editButtonSym, fontBoldSym, Boolean.TRUE, booleanSym);
		runtime.setAndCoerceProperty$Ex(editButtonSym, fontItalicSym, Boolean.TRUE, booleanSym);
		return runtime.setAndCoerceProperty$Ex(editButtonSym, textCapSym, "\u6DFB\u52A0", textSym);
	}

	static ModuleMethod thunk31 = null;

	static Object lambda33() throws Throwable {
		runtime.setAndCoerceProperty$Ex(editButtonSym, backgroundColorSym, transparentInt2, numberSym);
		runtime.setAndCoerceProperty$Ex(editButtonSym, fontBoldSym, Boolean.TRUE, booleanSym);
		runtime.setAndCoerceProperty$Ex(editButtonSym, fontItalicSym, Boolean.TRUE, booleanSym);
		return runtime.setAndCoerceProperty$Ex(editButtonSym, textCapSym, "\u6DFB\u52A0", textSym);
	}

	static ModuleMethod thunk32 = null;

	/**
	 * Opens the screen named writing.
	 */
	public Object 按钮_编辑$Click() throws Throwable {
		runtime.setThisForm();
		return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("writing"), writingScreenLoc, "open another screen");
	}

	public final ModuleMethod 按钮_编辑$Click;

	/**
	 * Height uses the same -2 value that the first arrangement uses for its Width.
	 */
	static Object lambda34() throws Throwable {
		runtime.setAndCoerceProperty$Ex(listViewSym, backgroundColorSym, transparentInt1, numberSym);
		runtime.setAndCoerceProperty$Ex(listViewSym, heightSym, fillParentInt, numberSym);
		runtime.setAndCoerceProperty$Ex(listViewSym, selectionColorSym, selectionColorInt, numberSym);
		runtime.setAndCoerceProperty$Ex(listViewSym, showFilterBarSym, Boolean.TRUE, booleanSym);
		runtime.setAndCoerceProperty$Ex(listViewSym, textColorSym, textColorInt, numberSym);
		return runtime.setAndCoerceProperty$Ex(listViewSym, textSizeSym, textSizeInt, numberSym);
	}

	static ModuleMethod thunk33 = null;

	static Object lambda35() throws Throwable {
		runtime.setAndCoerceProperty$Ex(listViewSym, backgroundColorSym, transparentInt1, numberSym);
		runtime.setAndCoerceProperty$Ex(listViewSym, heightSym, fillParentInt, numberSym);
		runtime.setAndCoerceProperty$Ex(listViewSym, selectionColorSym, selectionColorInt, numberSym);
		runtime.setAndCoerceProperty$Ex(listViewSym, showFilterBarSym, Boolean.TRUE, booleanSym);
		runtime.setAndCoerceProperty$Ex(listViewSym, textColorSym, textColorInt, numberSym);
		return runtime.setAndCoerceProperty$Ex(listViewSym, textSizeSym, textSizeInt, numberSym);
	}

	static ModuleMethod thunk34 = null;

	/**
	 * Reacts to a pick only in delete mode. The state is compared with TRUE through the =
	 * primitive; any other value returns Values.empty and changes nothing. In delete mode it asks
	 * the notifier for a choose dialog.
	 */
	public Object 列表显示框1$AfterPicking() throws Throwable {
		runtime.setThisForm();
		if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(globalDeleteStateSym, runtime.$Stthe$Mnnull$Mnvalue$St), Boolean.TRUE), equalsCheckLoc, "=") != Boolean.FALSE) {
			// list1 creates the message, then chain4 appends the title, two button texts and FALSE
			// for "not cancelable". This gives the five arguments ShowChooseDialog takes, typed by
			// showDialogLoc as four texts and a boolean.
			Pair arguments = LList.list1("\u786E\u8BA4\u8981\u5220\u9664\uFF1F");
			LList.chain4(arguments, "\u8BF7\u9009\u62E9", "\u662F", "\u5426", Boolean.FALSE);
			return runtime.callComponentMethod(dialogNameSym, showChooseDialogSym, arguments, showDialogLoc);
		}
		return Values.empty;
	}

	public final ModuleMethod 列表显示框1$AfterPicking;

	/**
	 * Compares the sanitized choice with the text given as the second button in AfterPicking's
	 * dialog. On a match, the list view's Selection is reset to selectionDefaultInt as text and
	 * nothing is deleted. Any other choice applies the procedure under pDeleteSym. A choice that
	 * is a Package instance raises a runtime error naming choiceSym instead.
	 */
	public Object 对话框1$AfterChoosing(Object choice) throws Throwable {
		Object sanitizedChoice = runtime.sanitizeComponentData(choice);
		runtime.setThisForm();
		return (runtime.callYailPrimitive(strings.string$Eq$Qu, LList.list2((sanitizedChoice instanceof Package) ? runtime.signalRuntimeError(strings.stringAppend("\u53D8\u91CF ", runtime.getDisplayRepresentation(choiceSym), " \u672A\u5B9A\u4E49"), "\u8FD0\u884C\u9519\u8BEF") : sanitizedChoice, "\u5426"), textEqualsLoc, "text=") != Boolean.FALSE) ? runtime.setAndCoerceProperty$Ex(listViewSym, selectionSym, selectionDefaultInt, textSym) : Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(pDeleteSym, runtime.$Stthe$Mnnull$Mnvalue$St));
	}

	public final ModuleMethod 对话框1$AfterChoosing;

	/**
	 * Concatenates the names of the given symbols into one symbol; for example, the symbols top_
	 * and DDL give top_DDL. The strings are consed in reverse, and reverseInPlace restores
	 * argument order before string-append. A non-symbol argument raises WrongType naming
	 * symbol->string.
	 */
	public static SimpleSymbol symbolAppend(Object[] objectArray) throws Throwable {
		LList args = LList.makeList(objectArray, 0);
		LList symbolStrings = LList.Empty;
		Object rest = args;
		while (rest != LList.Empty) {
			Pair pair;
			try {
				pair = ((Pair)rest);
			} catch (ClassCastException e) {
				throw new WrongType(e, "arg0", -2, rest);
			}
			rest = pair.getCdr();
			Object car = pair.getCar();
			Symbol symbol;
			try {
				symbol = ((Symbol)car);
			} catch (ClassCastException e) {
				throw new WrongType(e, "symbol->string", 1, car);
			}
			symbolStrings = Pair.make(misc.symbol$To$String(symbol), symbolStrings);
		}
		Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(symbolStrings));
		CharSequence sequence;
		try {
			sequence = ((CharSequence)appended);
		} catch (ClassCastException e) {
			throw new WrongType(e, "string->symbol", 1, appended);
		}
		return misc.string$To$Symbol(sequence);
	}

	/**
	 * Names for the ModuleMethods built in the constructor.
	 */
	static final SimpleSymbol androidLogFormSym;

	static final SimpleSymbol addToFormEnvSym;

	static final SimpleSymbol lookupInFormEnvSym;

	static final SimpleSymbol isBoundInFormEnvSym;

	static final SimpleSymbol addToGlobalVarEnvSym;

	static final SimpleSymbol lookupInGlobalVarEnvSym;

	/**
	 * Maps component names to component objects and handler names to handler ModuleMethods.
	 * Created in run(ctx) and named after the screen.
	 */
	public Environment form$Mnenvironment;

	/**
	 * Holds the global variables and procedures. Created in run(ctx) with the name
	 * Screen1-global-vars.
	 */
	public Environment global$Mnvar$Mnenvironment;

	/**
	 * The four pending lists below are emptied at the start of run(ctx), filled as it runs, and
	 * consumed by $define.
	 */
	public LList events$Mnto$Mnregister;

	public LList components$Mnto$Mncreate;

	public LList global$Mnvars$Mnto$Mncreate;

	public LList form$Mndo$Mnafter$Mncreation;

	static final SimpleSymbol addToEventsSym;

	static final SimpleSymbol addToComponentsSym;

	static final SimpleSymbol addToGlobalVarsSym;

	static final SimpleSymbol addToFormDoAfterCreationSym;

	static final SimpleSymbol sendErrorSym;

	static final SimpleSymbol processExceptionSym;

	static final SimpleSymbol dispatchEventSym;

	static final SimpleSymbol lookupHandlerSym;

	/**
	 * Null from the start of run(ctx) until $define finishes evaluating the body.
	 */
	public static Screen1 Screen1;

	/**
	 * run(ctx) sets this to FALSE every time.
	 */
	public Boolean $Stdebug$Mnform$St;

	public Symbol form$Mnname$Mnsymbol;

	static final SimpleSymbol screenSym;

	/**
	 * Plain event names like this one are queued with addToEvents. Names of the form
	 * component$Event, like the next one, are the handler keys in the form environment.
	 */
	static final SimpleSymbol afterChoosingSym;

	static final SimpleSymbol dialogAfterChoosingSym;

	/**
	 * Used only by 对话框1$AfterChoosing, which sets it as the list view's Selection, coerced to
	 * text.
	 */
	static final IntNum selectionDefaultInt;

	static final SimpleSymbol selectionSym;

	static final SimpleSymbol textSym;

	/**
	 * Type list (text text) for the text= comparison in 对话框1$AfterChoosing. Like every
	 * PairWithPosition field here, it also records source positions.
	 */
	static final PairWithPosition textEqualsLoc;

	static final SimpleSymbol choiceSym;

	/**
	 * Component class names come in duplicate pairs, one for each branch of run().
	 */
	static final FString notifierClassName2;

	static final FString notifierClassName1;

	static final FString tinyDbClassName2;

	static final FString tinyDbClassName1;

	static final SimpleSymbol afterPickingSym;

	static final SimpleSymbol listAfterPickingSym;

	static final SimpleSymbol booleanSym;

	/**
	 * Types (text text text text boolean) for the five ShowChooseDialog arguments.
	 */
	static final PairWithPosition showDialogLoc;

	static final SimpleSymbol showChooseDialogSym;

	static final SimpleSymbol dialogNameSym;

	/**
	 * Types (any any) for the = test in 列表显示框1$AfterPicking.
	 */
	static final PairWithPosition equalsCheckLoc;

	static final FString listViewClassName1;

	static final IntNum textSizeInt;

	static final SimpleSymbol textSizeSym;

	static final IntNum textColorInt;

	static final SimpleSymbol textColorSym;

	static final SimpleSymbol showFilterBarSym;

	static final IntNum selectionColorInt;

	static final SimpleSymbol selectionColorSym;

	static final SimpleSymbol heightSym;

	static final IntNum transparentInt1;

	static final FString listViewClassName2;

	static final SimpleSymbol editButtonClickSym;

	static final PairWithPosition writingScreenLoc;

	static final FString buttonClassName1;

	static final IntNum transparentInt2;

	static final SimpleSymbol editButtonSym;

	static final FString buttonClassName2;

	static final SimpleSymbol deleteButtonClickSym;

	static final FString buttonClassName3;

	static final SimpleSymbol fontItalicSym;

	static final IntNum transparentInt3;

	static final FString buttonClassName4;

	static final SimpleSymbol deleteDoneClickSym;

	static final SimpleSymbol deleteButtonSym;

	static final FString buttonClassName5;

	static final SimpleSymbol visibleSym;

	static final SimpleSymbol deleteDoneButtonSym;

	static final FString buttonClassName6;

	static final FString horizArrClassName1;

	static final IntNum transparentInt4;

	static final SimpleSymbol horizLayout2Sym;

	static final FString horizArrClassName2;

	static final SimpleSymbol topFileClickSym;

	static final PairWithPosition fileScreenLoc;

	static final FString labelClassName1;

	static final IntNum fileWidthInt;

	static final SimpleSymbol topFileSym;

	static final FString labelClassName2;

	static final SimpleSymbol topClassClickSym;

	static final PairWithPosition classScreenLoc;

	static final FString labelClassName3;

	static final IntNum classWidthInt;

	static final SimpleSymbol topClassSym;

	static final FString labelClassName4;

	static final SimpleSymbol clickSym;

	static final SimpleSymbol topNoteClickSym;

	static final PairWithPosition noteScreenLoc;

	static final FString labelClassName5;

	static final IntNum noteWidthInt;

	static final IntNum fontSize20Int;

	static final SimpleSymbol topNoteSym;

	static final FString labelClassName6;

	static final FString labelClassName7;

	static final IntNum ddlWidthInt;

	static final SimpleSymbol textAlignmentSym;

	static final SimpleSymbol textCapSym;

	static final DFloNum fontSize22Double;

	static final SimpleSymbol fontSizeSym;

	static final SimpleSymbol fontBoldSym;

	static final SimpleSymbol topDdlSym;

	static final FString labelClassName8;

	static final FString horizArrClassName3;

	static final IntNum fillParentInt;

	static final SimpleSymbol widthSym;

	static final IntNum transparentInt5;

	static final SimpleSymbol backgroundColorSym;

	static final SimpleSymbol horizLayout1Sym;

	static final FString horizArrClassName4;

	static final SimpleSymbol initializeSym;

	static final SimpleSymbol screenInitializeSym;

	static final SimpleSymbol backPressedSym;

	static final SimpleSymbol screenBackPressedSym;

	static final SimpleSymbol versionNameSym;

	static final IntNum versionCodeValue;

	static final SimpleSymbol versionCodeSym;

	static final SimpleSymbol titleVisibleSym;

	static final SimpleSymbol titleSym;

	static final IntNum statusBarColorInt;

	static final SimpleSymbol statusBarColorSym;

	static final SimpleSymbol screenOrientationSym;

	static final IntNum primaryColorDarkInt;

	static final SimpleSymbol primaryColorDarkSym;

	static final IntNum primaryColorInt;

	static final SimpleSymbol primaryColorSym;

	static final SimpleSymbol packageNameSym;

	static final SimpleSymbol openScreenAnimSym;

	static final SimpleSymbol iconSym;

	static final SimpleSymbol closeScreenAnimSym;

	static final SimpleSymbol backgroundImageSym;

	static final SimpleSymbol appNameSym;

	static final SimpleSymbol actionBarSym;

	static final SimpleSymbol numberSym;

	static final IntNum accentColorInt;

	static final SimpleSymbol accentColorSym;

	static final SimpleSymbol aboutScreenSym;

	/**
	 * Types (text any) for GetValue(tag, default). getElementsLoc and elementsLoc1 hold the same
	 * list.
	 */
	static final PairWithPosition getElementsLoc;

	static final SimpleSymbol listSym;

	/**
	 * Types (list number any) for the "insert list item" primitive.
	 */
	static final PairWithPosition insertItemLoc2;

	static final PairWithPosition insertTextLoc2;

	static final SimpleSymbol elementsSym;

	static final PairWithPosition elementsLoc1;

	static final IntNum zeroInt;

	static final PairWithPosition insertItemLoc1;

	static final PairWithPosition insertTextLoc1;

	/**
	 * Global holding the list shown in the list view.
	 */
	static final SimpleSymbol globalListSym;

	/**
	 * Global that is TRUE while delete mode is on.
	 */
	static final SimpleSymbol globalDeleteStateSym;

	/**
	 * Types (text any) for StoreValue(tag, value).
	 */
	static final PairWithPosition storeTextLoc1;

	/**
	 * Types (number number) for the subtraction on the stored count.
	 */
	static final PairWithPosition subtractLoc4;

	static final PairWithPosition getTextLoc1;

	static final PairWithPosition subtractLoc1;

	static final PairWithPosition getTextLoc2;

	static final PairWithPosition getTextLoc3;

	static final PairWithPosition getTextLoc4;

	static final PairWithPosition plusLoc1;

	/**
	 * Global procedure applied at start-up and after each removal.
	 */
	static final SimpleSymbol pSaveSym;

	static final PairWithPosition storeTextLoc2;

	static final PairWithPosition subtractLoc2;

	static final PairWithPosition getTextLoc5;

	static final PairWithPosition subtractLoc3;

	static final PairWithPosition getTextLoc6;

	static final SimpleSymbol selectionIndexSym;

	static final SimpleSymbol listViewSym;

	static final PairWithPosition getTextLoc7;

	static final PairWithPosition getTextLoc8;

	static final PairWithPosition plusLoc2;

	static final IntNum oneInt;

	static final SimpleSymbol getValueSym;

	static final SimpleSymbol indexValueSym;

	static final SimpleSymbol storeValueSym;

	static final SimpleSymbol tinyDbSym;

	/**
	 * Global procedure applied when the dialog's choice is not the second button.
	 */
	static final SimpleSymbol pDeleteSym;

	/**
	 * Name under which $define binds thunk1's result.
	 */
	static final SimpleSymbol nullValueSym;

	/**
	 * Named part that processException applies to get an exception's message.
	 */
	static final SimpleSymbol getMessageSym;

	static {
		// readResolve swaps each new SimpleSymbol for the interned symbol of the same name. These
		// are then the same objects that misc.string$To$Symbol returns in dispatchEvent, so
		// environment lookups match them.
		try {
			anySym = ((SimpleSymbol)(new SimpleSymbol("any").readResolve()));
			lookupHandlerSym = ((SimpleSymbol)(new SimpleSymbol("lookup-handler").readResolve()));
			dispatchEventSym = ((SimpleSymbol)(new SimpleSymbol("dispatchEvent").readResolve()));
			processExceptionSym = ((SimpleSymbol)(new SimpleSymbol("process-exception").readResolve()));
			sendErrorSym = ((SimpleSymbol)(new SimpleSymbol("send-error").readResolve()));
			addToFormDoAfterCreationSym = ((SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation").readResolve()));
			addToGlobalVarsSym = ((SimpleSymbol)(new SimpleSymbol("add-to-global-vars").readResolve()));
			addToComponentsSym = ((SimpleSymbol)(new SimpleSymbol("add-to-components").readResolve()));
			addToEventsSym = ((SimpleSymbol)(new SimpleSymbol("add-to-events").readResolve()));
			lookupInGlobalVarEnvSym = ((SimpleSymbol)(new SimpleSymbol("lookup-in-global-var-environment").readResolve()));
			addToGlobalVarEnvSym = ((SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment").readResolve()));
			isBoundInFormEnvSym = ((SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment").readResolve()));
			lookupInFormEnvSym = ((SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment").readResolve()));
			addToFormEnvSym = ((SimpleSymbol)(new SimpleSymbol("add-to-form-environment").readResolve()));
			androidLogFormSym = ((SimpleSymbol)(new SimpleSymbol("android-log-form").readResolve()));
			afterChoosingSym = ((SimpleSymbol)(new SimpleSymbol("AfterChoosing").readResolve()));
			dialogAfterChoosingSym = ((SimpleSymbol)(new SimpleSymbol("\u5BF9\u8BDD\u68461$AfterChoosing").readResolve()));
			selectionDefaultInt = IntNum.make(-4144960);
			selectionSym = ((SimpleSymbol)(new SimpleSymbol("Selection").readResolve()));
			textSym = ((SimpleSymbol)(new SimpleSymbol("text").readResolve()));
			textEqualsLoc = PairWithPosition.make(textSym, PairWithPosition.make(textSym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 753764), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 753758);
			choiceSym = ((SimpleSymbol)(new SimpleSymbol("$choice").readResolve()));
			notifierClassName2 = new FString("com.google.appinventor.components.runtime.Notifier");
			notifierClassName1 = new FString("com.google.appinventor.components.runtime.Notifier");
			tinyDbClassName2 = new FString("com.google.appinventor.components.runtime.TinyDB");
			tinyDbClassName1 = new FString("com.google.appinventor.components.runtime.TinyDB");
			afterPickingSym = ((SimpleSymbol)(new SimpleSymbol("AfterPicking").readResolve()));
			listAfterPickingSym = ((SimpleSymbol)(new SimpleSymbol("\u5217\u8868\u663E\u793A\u68461$AfterPicking").readResolve()));
			booleanSym = ((SimpleSymbol)(new SimpleSymbol("boolean").readResolve()));
			// Nested pairs build the five-element type list from the tail outward, with the
			// boolean last.
			showDialogLoc = PairWithPosition.make(textSym, PairWithPosition.make(textSym, PairWithPosition.make(textSym, PairWithPosition.make(textSym, PairWithPosition.make(booleanSym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 704795), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 704790), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 704785), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 704780), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 704774);
			showChooseDialogSym = ((SimpleSymbol)(new SimpleSymbol("ShowChooseDialog").readResolve()));
			dialogNameSym = ((SimpleSymbol)(new SimpleSymbol("\u5BF9\u8BDD\u68461").readResolve()));
			equalsCheckLoc = PairWithPosition.make(anySym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 704601), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 704596);
			listViewClassName1 = new FString("com.google.appinventor.components.runtime.ListView");
			textSizeInt = IntNum.make(18);
			textSizeSym = ((SimpleSymbol)(new SimpleSymbol("TextSize").readResolve()));
			// Built from two 32-bit words, low word first. The extra 0 word keeps the value
			// positive, so it is 0xFF000000 as a positive number rather than a negative int.
			textColorInt = IntNum.make(new int[] {-16777216, 0});
			textColorSym = ((SimpleSymbol)(new SimpleSymbol("TextColor").readResolve()));
			showFilterBarSym = ((SimpleSymbol)(new SimpleSymbol("ShowFilterBar").readResolve()));
			selectionColorInt = IntNum.make(new int[] {-20561, 0});
			selectionColorSym = ((SimpleSymbol)(new SimpleSymbol("SelectionColor").readResolve()));
			heightSym = ((SimpleSymbol)(new SimpleSymbol("Height").readResolve()));
			transparentInt1 = IntNum.make(16777215);
			listViewClassName2 = new FString("com.google.appinventor.components.runtime.ListView");
			editButtonClickSym = ((SimpleSymbol)(new SimpleSymbol("\u6309\u94AE_\u7F16\u8F91$Click").readResolve()));
			writingScreenLoc = PairWithPosition.make(textSym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 626766);
			buttonClassName1 = new FString("com.google.appinventor.components.runtime.Button");
			transparentInt2 = IntNum.make(16777215);
			editButtonSym = ((SimpleSymbol)(new SimpleSymbol("\u6309\u94AE_\u7F16\u8F91").readResolve()));
			buttonClassName2 = new FString("com.google.appinventor.components.runtime.Button");
			deleteButtonClickSym = ((SimpleSymbol)(new SimpleSymbol("\u6309\u94AE_\u5220\u9664$Click").readResolve()));
			buttonClassName3 = new FString("com.google.appinventor.components.runtime.Button");
			fontItalicSym = ((SimpleSymbol)(new SimpleSymbol("FontItalic").readResolve()));
			transparentInt3 = IntNum.make(16777215);
			buttonClassName4 = new FString("com.google.appinventor.components.runtime.Button");
			deleteDoneClickSym = ((SimpleSymbol)(new SimpleSymbol("\u6309\u94AE_\u5220\u9664\u5B8C\u6210$Click").readResolve()));
			deleteButtonSym = ((SimpleSymbol)(new SimpleSymbol("\u6309\u94AE_\u5220\u9664").readResolve()));
			buttonClassName5 = new FString("com.google.appinventor.components.runtime.Button");
			visibleSym = ((SimpleSymbol)(new SimpleSymbol("Visible").readResolve()));
			deleteDoneButtonSym = ((SimpleSymbol)(new SimpleSymbol("\u6309\u94AE_\u5220\u9664\u5B8C\u6210").readResolve()));
			buttonClassName6 = new FString("com.google.appinventor.components.runtime.Button");
			horizArrClassName1 = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
			transparentInt4 = IntNum.make(16777215);
			horizLayout2Sym = ((SimpleSymbol)(new SimpleSymbol("\u6C34\u5E73\u5E03\u5C402").readResolve()));
			horizArrClassName2 = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
			topFileClickSym = ((SimpleSymbol)(new SimpleSymbol("top_\u6587\u4EF6$Click").readResolve()));
			fileScreenLoc = PairWithPosition.make(textSym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 430155);
			labelClassName1 = new FString("com.google.appinventor.components.runtime.Label");
			fileWidthInt = IntNum.make(-1024);
			topFileSym = ((SimpleSymbol)(new SimpleSymbol("top_\u6587\u4EF6").readResolve()));
			labelClassName2 = new FString("com.google.appinventor.components.runtime.Label");
			topClassClickSym = ((SimpleSymbol)(new SimpleSymbol("top_\u8BFE\u8868$Click").readResolve()));
			classScreenLoc = PairWithPosition.make(textSym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 368720);
			labelClassName3 = new FString("com.google.appinventor.components.runtime.Label");
			classWidthInt = IntNum.make(-1023);
			topClassSym = ((SimpleSymbol)(new SimpleSymbol("top_\u8BFE\u8868").readResolve()));
			labelClassName4 = new FString("com.google.appinventor.components.runtime.Label");
			clickSym = ((SimpleSymbol)(new SimpleSymbol("Click").readResolve()));
			topNoteClickSym = ((SimpleSymbol)(new SimpleSymbol("top_\u8BB0\u4E8B$Click").readResolve()));
			noteScreenLoc = PairWithPosition.make(textSym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 307277);
			labelClassName5 = new FString("com.google.appinventor.components.runtime.Label");
			noteWidthInt = IntNum.make(-1023);
			fontSize20Int = IntNum.make(20);
			topNoteSym = ((SimpleSymbol)(new SimpleSymbol("top_\u8BB0\u4E8B").readResolve()));
			labelClassName6 = new FString("com.google.appinventor.components.runtime.Label");
			labelClassName7 = new FString("com.google.appinventor.components.runtime.Label");
			ddlWidthInt = IntNum.make(-1022);
			textAlignmentSym = ((SimpleSymbol)(new SimpleSymbol("TextAlignment").readResolve()));
			textCapSym = ((SimpleSymbol)(new SimpleSymbol("Text").readResolve()));
			fontSize22Double = DFloNum.make(22);
			fontSizeSym = ((SimpleSymbol)(new SimpleSymbol("FontSize").readResolve()));
			fontBoldSym = ((SimpleSymbol)(new SimpleSymbol("FontBold").readResolve()));
			topDdlSym = ((SimpleSymbol)(new SimpleSymbol("top_DDL").readResolve()));
			labelClassName8 = new FString("com.google.appinventor.components.runtime.Label");
			horizArrClassName3 = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
			fillParentInt = IntNum.make(-2);
			widthSym = ((SimpleSymbol)(new SimpleSymbol("Width").readResolve()));
			transparentInt5 = IntNum.make(16777215);
			backgroundColorSym = ((SimpleSymbol)(new SimpleSymbol("BackgroundColor").readResolve()));
			horizLayout1Sym = ((SimpleSymbol)(new SimpleSymbol("\u6C34\u5E73\u5E03\u5C401").readResolve()));
			horizArrClassName4 = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
			initializeSym = ((SimpleSymbol)(new SimpleSymbol("Initialize").readResolve()));
			screenInitializeSym = ((SimpleSymbol)(new SimpleSymbol("Screen1$Initialize").readResolve()));
			backPressedSym = ((SimpleSymbol)(new SimpleSymbol("BackPressed").readResolve()));
			screenBackPressedSym = ((SimpleSymbol)(new SimpleSymbol("Screen1$BackPressed").readResolve()));
			versionNameSym = ((SimpleSymbol)(new SimpleSymbol("VersionName").readResolve()));
			versionCodeValue = IntNum.make(2);
			versionCodeSym = ((SimpleSymbol)(new SimpleSymbol("VersionCode").readResolve()));
			titleVisibleSym = ((SimpleSymbol)(new SimpleSymbol("TitleVisible").readResolve()));
			titleSym = ((SimpleSymbol)(new SimpleSymbol("Title").readResolve()));
			statusBarColorInt = IntNum.make(new int[] {-2625551, 0});
			statusBarColorSym = ((SimpleSymbol)(new SimpleSymbol("StatusBarColor").readResolve()));
			screenOrientationSym = ((SimpleSymbol)(new SimpleSymbol("ScreenOrientation").readResolve()));
			primaryColorDarkInt = IntNum.make(new int[] {-16777216, 0});
			primaryColorDarkSym = ((SimpleSymbol)(new SimpleSymbol("PrimaryColorDark").readResolve()));
			primaryColorInt = IntNum.make(new int[] {-7829368, 0});
			primaryColorSym = ((SimpleSymbol)(new SimpleSymbol("PrimaryColor").readResolve()));
			packageNameSym = ((SimpleSymbol)(new SimpleSymbol("PackageName").readResolve()));
			openScreenAnimSym = ((SimpleSymbol)(new SimpleSymbol("OpenScreenAnimation").readResolve()));
			iconSym = ((SimpleSymbol)(new SimpleSymbol("Icon").readResolve()));
			closeScreenAnimSym = ((SimpleSymbol)(new SimpleSymbol("CloseScreenAnimation").readResolve()));
			backgroundImageSym = ((SimpleSymbol)(new SimpleSymbol("BackgroundImage").readResolve()));
			appNameSym = ((SimpleSymbol)(new SimpleSymbol("AppName").readResolve()));
			actionBarSym = ((SimpleSymbol)(new SimpleSymbol("ActionBar").readResolve()));
			numberSym = ((SimpleSymbol)(new SimpleSymbol("number").readResolve()));
			accentColorInt = IntNum.make(new int[] {-21298, 0});
			accentColorSym = ((SimpleSymbol)(new SimpleSymbol("AccentColor").readResolve()));
			aboutScreenSym = ((SimpleSymbol)(new SimpleSymbol("AboutScreen").readResolve()));
			getElementsLoc = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45515), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45509);
			listSym = ((SimpleSymbol)(new SimpleSymbol("list").readResolve()));
			insertItemLoc2 = PairWithPosition.make(listSym, PairWithPosition.make(numberSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45401), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45394), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45388);
			insertTextLoc2 = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45380), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45374);
			elementsSym = ((SimpleSymbol)(new SimpleSymbol("Elements").readResolve()));
			elementsLoc1 = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45515), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45509);
			zeroInt = IntNum.make(0);
			insertItemLoc1 = PairWithPosition.make(listSym, PairWithPosition.make(numberSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45401), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45394), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45388);
			insertTextLoc1 = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45380), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 45374);
			// Global variable symbols here carry a g$ prefix and procedures a p$ prefix; both go
			// into the global variable environment.
			globalListSym = ((SimpleSymbol)(new SimpleSymbol("g$\u5217\u8868").readResolve()));
			globalDeleteStateSym = ((SimpleSymbol)(new SimpleSymbol("g$\u5220\u9664\u72B6\u6001").readResolve()));
			storeTextLoc1 = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33524), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33518);
			subtractLoc4 = PairWithPosition.make(numberSym, PairWithPosition.make(numberSym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33503), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33495);
			getTextLoc1 = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33485), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33479);
			subtractLoc1 = PairWithPosition.make(numberSym, PairWithPosition.make(numberSym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33262), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33254);
			getTextLoc2 = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33244), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33238);
			getTextLoc3 = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33068), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33062);
			getTextLoc4 = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33054), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33048);
			plusLoc1 = PairWithPosition.make(numberSym, PairWithPosition.make(numberSym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33028), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33020);
			pSaveSym = ((SimpleSymbol)(new SimpleSymbol("p$\u50A8\u5B58").readResolve()));
			storeTextLoc2 = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33524), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33518);
			subtractLoc2 = PairWithPosition.make(numberSym, PairWithPosition.make(numberSym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33503), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33495);
			getTextLoc5 = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33485), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33479);
			subtractLoc3 = PairWithPosition.make(numberSym, PairWithPosition.make(numberSym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33262), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33254);
			getTextLoc6 = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33244), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33238);
			selectionIndexSym = ((SimpleSymbol)(new SimpleSymbol("SelectionIndex").readResolve()));
			listViewSym = ((SimpleSymbol)(new SimpleSymbol("\u5217\u8868\u663E\u793A\u68461").readResolve()));
			getTextLoc7 = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33068), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33062);
			getTextLoc8 = PairWithPosition.make(textSym, PairWithPosition.make(anySym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33054), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33048);
			plusLoc2 = PairWithPosition.make(numberSym, PairWithPosition.make(numberSym, LList.Empty, "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33028), "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/Screen1.yail", 33020);
			oneInt = IntNum.make(1);
			getValueSym = ((SimpleSymbol)(new SimpleSymbol("GetValue").readResolve()));
			// Name reported in the error raised when a loop index is a Package instance.
			indexValueSym = ((SimpleSymbol)(new SimpleSymbol("$\u7D22\u5F15\u503C").readResolve()));
			storeValueSym = ((SimpleSymbol)(new SimpleSymbol("StoreValue").readResolve()));
			tinyDbSym = ((SimpleSymbol)(new SimpleSymbol("\u5FAE\u6570\u636E\u5E931").readResolve()));
			pDeleteSym = ((SimpleSymbol)(new SimpleSymbol("p$\u5220\u9664").readResolve()));
			nullValueSym = ((SimpleSymbol)(new SimpleSymbol("*the-null-value*").readResolve()));
			getMessageSym = ((SimpleSymbol)(new SimpleSymbol("getMessage").readResolve()));
			screenSym = ((SimpleSymbol)(new SimpleSymbol("Screen1").readResolve()));
		} catch (Throwable throwable) {
			// Any failure while building the constants escapes unchecked.
			throw rethrow$(throwable);
		}
	}

	@Override
	public void run() {
		CallContext $ctx = CallContext.getInstance();
		Consumer $result = $ctx.consumer;
		$ctx.consumer = VoidConsumer.instance;
		Throwable failure;
		try {
			run($ctx);
			failure = null;
		} catch (Throwable $ex) {
			failure = $ex;
		}
		ModuleBody.runCleanup($ctx, failure, $result);
	}

	/**
	 * Evaluates the screen's module body. Every step is written twice: when the runtime's
	 * this-is-the-repl flag is not FALSE, the step acts at once on the current form; otherwise it
	 * only queues the work for $define. Queue order is globals, screen properties, the screen's
	 * handlers, then each component followed by its handlers and events.
	 */
	public final void run(CallContext $ctx) throws Throwable {
		Consumer $result = $ctx.consumer;
		// Initialises the shared runtime module first. It is run again below, after the lists are
		// reset.
		runtime.$instance.run();
		{
			Boolean isDebuggingForm = Boolean.FALSE;
			$Stdebug$Mnform$St = isDebuggingForm;
		}
		{
			String formName = misc.symbol$To$String(screenSym);
			Environment environment = Environment.make(formName);
			form$Mnenvironment = environment;
		}
		{
			// The global environment's name is the screen name followed by -global-vars.
			FString globalVarsName = strings.stringAppend(misc.symbol$To$String(screenSym), "-global-vars");
			Environment environment = Environment.make(((globalVarsName == null) ? null : globalVarsName.toString()));
			global$Mnvar$Mnenvironment = environment;
		}
		// Cleared here; $define sets it again once this body returns.
		Screen1 = null;
		form$Mnname$Mnsymbol = screenSym;
		// Reset so that evaluating the body again does not queue duplicates.
		events$Mnto$Mnregister = LList.Empty;
		components$Mnto$Mncreate = LList.Empty;
		global$Mnvars$Mnto$Mncreate = LList.Empty;
		form$Mndo$Mnafter$Mncreation = LList.Empty;
		runtime.$instance.run();
		// Global procedures and variables come first, so they are queued before any component.
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(pDeleteSym, thunk2), $result);
		} else {
			addToGlobalVars(pDeleteSym, thunk4);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(globalDeleteStateSym, Boolean.FALSE), $result);
		} else {
			addToGlobalVars(globalDeleteStateSym, thunk7);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(globalListSym, runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.Empty, LList.Empty, "make a list")), $result);
		} else {
			addToGlobalVars(globalListSym, thunk8);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(pSaveSym, thunk9), $result);
		} else {
			addToGlobalVars(pSaveSym, thunk11);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.setAndCoerceProperty$Ex(screenSym, aboutScreenSym, "\u672C\u5E94\u7528\u7531\u793A\u4F8B\u56E2\u961F\u5236\u4F5C", textSym);
			runtime.setAndCoerceProperty$Ex(screenSym, accentColorSym, accentColorInt, numberSym);
			runtime.setAndCoerceProperty$Ex(screenSym, actionBarSym, Boolean.TRUE, booleanSym);
			runtime.setAndCoerceProperty$Ex(screenSym, appNameSym, "\u5DE5\u4F5C\u52A9\u624B", textSym);
			runtime.setAndCoerceProperty$Ex(screenSym, backgroundImageSym, "4a2f7d305f5fe7bf6f7480a85d481a44.jpeg", textSym);
			runtime.setAndCoerceProperty$Ex(screenSym, closeScreenAnimSym, "none", textSym);
			runtime.setAndCoerceProperty$Ex(screenSym, iconSym, "title.png", textSym);
			runtime.setAndCoerceProperty$Ex(screenSym, openScreenAnimSym, "none", textSym);
			runtime.setAndCoerceProperty$Ex(screenSym, packageNameSym, "welnelio.", textSym);
			runtime.setAndCoerceProperty$Ex(screenSym, primaryColorSym, primaryColorInt, numberSym);
			runtime.setAndCoerceProperty$Ex(screenSym, primaryColorDarkSym, primaryColorDarkInt, numberSym);
			runtime.setAndCoerceProperty$Ex(screenSym, screenOrientationSym, "portrait", textSym);
			runtime.setAndCoerceProperty$Ex(screenSym, statusBarColorSym, statusBarColorInt, numberSym);
			runtime.setAndCoerceProperty$Ex(screenSym, titleSym, "\u4E3B\u5C4F\u5E55", textSym);
			runtime.setAndCoerceProperty$Ex(screenSym, titleVisibleSym, Boolean.FALSE, booleanSym);
			runtime.setAndCoerceProperty$Ex(screenSym, versionCodeSym, versionCodeValue, numberSym);
			Values.writeValues(runtime.setAndCoerceProperty$Ex(screenSym, versionNameSym, "1.02", textSym), $result);
		} else {
			// The screen's own properties are deferred as a promise and applied after the globals
			// are bound, since the form is not in the components list.
			Object thunk = new Promise(thunk14);
			addToFormDoAfterCreation(thunk);
		}
		// Handlers are bound under their full event name whichever branch runs; only the binding
		// call differs between the branches.
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(screenBackPressedSym, Screen1$BackPressed);
		} else {
			addToFormEnvironment(screenBackPressedSym, Screen1$BackPressed);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation(((HandlesEventDispatching)runtime.$Stthis$Mnform$St), "Screen1", "BackPressed");
		} else {
			addToEvents(screenSym, backPressedSym);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(screenInitializeSym, Screen1$Initialize);
		} else {
			addToFormEnvironment(screenInitializeSym, Screen1$Initialize);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation(((HandlesEventDispatching)runtime.$Stthis$Mnform$St), "Screen1", "Initialize");
		} else {
			addToEvents(screenSym, initializeSym);
		}
		// Each component field is cleared before its component is queued; $define fills it later.
		水平布局1 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(screenSym, horizArrClassName4, horizLayout1Sym, thunk15), $result);
		} else {
			// Container for the four tab labels. It is queued before them so it already exists
			// when they are created.
			addToComponents(screenSym, horizArrClassName3, horizLayout1Sym, thunk16);
		}
		top_DDL = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(horizLayout1Sym, labelClassName8, topDdlSym, thunk17), $result);
		} else {
			addToComponents(horizLayout1Sym, labelClassName7, topDdlSym, thunk18);
		}
		top_记事 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(horizLayout1Sym, labelClassName6, topNoteSym, thunk19), $result);
		} else {
			addToComponents(horizLayout1Sym, labelClassName5, topNoteSym, thunk20);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(topNoteClickSym, top_记事$Click);
		} else {
			addToFormEnvironment(topNoteClickSym, top_记事$Click);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation(((HandlesEventDispatching)runtime.$Stthis$Mnform$St), "top_记事", "Click");
		} else {
			addToEvents(topNoteSym, clickSym);
		}
		top_课表 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(horizLayout1Sym, labelClassName4, topClassSym, thunk21), $result);
		} else {
			addToComponents(horizLayout1Sym, labelClassName3, topClassSym, thunk22);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(topClassClickSym, top_课表$Click);
		} else {
			addToFormEnvironment(topClassClickSym, top_课表$Click);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation(((HandlesEventDispatching)runtime.$Stthis$Mnform$St), "top_课表", "Click");
		} else {
			addToEvents(topClassSym, clickSym);
		}
		top_文件 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(horizLayout1Sym, labelClassName2, topFileSym, thunk23), $result);
		} else {
			addToComponents(horizLayout1Sym, labelClassName1, topFileSym, thunk24);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(topFileClickSym, top_文件$Click);
		} else {
			addToFormEnvironment(topFileClickSym, top_文件$Click);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation(((HandlesEventDispatching)runtime.$Stthis$Mnform$St), "top_文件", "Click");
		} else {
			addToEvents(topFileSym, clickSym);
		}
		水平布局2 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(screenSym, horizArrClassName2, horizLayout2Sym, thunk25), $result);
		} else {
			// Second arrangement, the parent of the three buttons, created on the screen after the
			// labels.
			addToComponents(screenSym, horizArrClassName1, horizLayout2Sym, thunk26);
		}
		按钮_删除完成 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(horizLayout2Sym, buttonClassName6, deleteDoneButtonSym, thunk27), $result);
		} else {
			addToComponents(horizLayout2Sym, buttonClassName5, deleteDoneButtonSym, thunk28);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(deleteDoneClickSym, 按钮_删除完成$Click);
		} else {
			addToFormEnvironment(deleteDoneClickSym, 按钮_删除完成$Click);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation(((HandlesEventDispatching)runtime.$Stthis$Mnform$St), "按钮_删除完成", "Click");
		} else {
			addToEvents(deleteDoneButtonSym, clickSym);
		}
		按钮_删除 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(horizLayout2Sym, buttonClassName4, deleteButtonSym, thunk29), $result);
		} else {
			addToComponents(horizLayout2Sym, buttonClassName3, deleteButtonSym, thunk30);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(deleteButtonClickSym, 按钮_删除$Click);
		} else {
			addToFormEnvironment(deleteButtonClickSym, 按钮_删除$Click);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation(((HandlesEventDispatching)runtime.$Stthis$Mnform$St), "按钮_删除", "Click");
		} else {
			addToEvents(deleteButtonSym, clickSym);
		}
		按钮_编辑 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(horizLayout2Sym, buttonClassName2, editButtonSym, thunk31), $result);
		} else {
			addToComponents(horizLayout2Sym, buttonClassName1, editButtonSym, thunk32);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(editButtonClickSym, 按钮_编辑$Click);
		} else {
			addToFormEnvironment(editButtonClickSym, 按钮_编辑$Click);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation(((HandlesEventDispatching)runtime.$Stthis$Mnform$St), "按钮_编辑", "Click");
		} else {
			addToEvents(editButtonSym, clickSym);
		}
		列表显示框1 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(screenSym, listViewClassName2, listViewSym, thunk33), $result);
		} else {
			// The list view sits directly on the screen, after both arrangements.
			addToComponents(screenSym, listViewClassName1, listViewSym, thunk34);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(listAfterPickingSym, 列表显示框1$AfterPicking);
		} else {
			addToFormEnvironment(listAfterPickingSym, 列表显示框1$AfterPicking);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation(((HandlesEventDispatching)runtime.$Stthis$Mnform$St), "列表显示框1", "AfterPicking");
		} else {
			addToEvents(listViewSym, afterPickingSym);
		}
		微数据库1 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			// TinyDB and Notifier are queued with FALSE as their thunk, so $define sets no
			// properties on them.
			Values.writeValues(runtime.addComponentWithinRepl(screenSym, tinyDbClassName1, tinyDbSym, Boolean.FALSE), $result);
		} else {
			addToComponents(screenSym, tinyDbClassName2, tinyDbSym, Boolean.FALSE);
		}
		对话框1 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(screenSym, notifierClassName1, dialogNameSym, Boolean.FALSE), $result);
		} else {
			addToComponents(screenSym, notifierClassName2, dialogNameSym, Boolean.FALSE);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(dialogAfterChoosingSym, 对话框1$AfterChoosing);
		} else {
			addToFormEnvironment(dialogAfterChoosingSym, 对话框1$AfterChoosing);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation(((HandlesEventDispatching)runtime.$Stthis$Mnform$St), "对话框1", "AfterChoosing");
		} else {
			addToEvents(dialogNameSym, afterChoosingSym);
		}
		// Runs after all queuing is done.
		runtime.initRuntime();
	}

	/**
	 * Throws any Throwable unchecked: the unchecked cast to T lets checked exceptions escape
	 * without a throws clause. It never returns; callers write "throw rethrow$(t)" only so the
	 * statement ends in a throw that Java's flow analysis accepts.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
		throw (T)throwable;
	}
}
