/*
 * Builds one screen of an app on the component runtime: a row of four labels, a button, a notifier
 * and two activity starters, each placed in a named container and set up from property values kept
 * in the static block. run either applies properties, components and click bindings at once
 * through the runtime, or queues them when the flag runtime.$Stthis$Mnis$Mnthe$Mnrepl$St is FALSE.
 * $define calls run, then drains the queues in a fixed order: register events, create components,
 * evaluate globals, force deferred screen settings, apply per-component properties, call
 * Initialize. Afterwards dispatchEvent routes each delivered event to a handler found in the form
 * environment under a symbol such as top_DDL$Click. Three label handlers open other screens by
 * name, and the button handler launches an activity through the first starter.
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import com.google.appinventor.components.runtime.ActivityStarter;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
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
 * Implements Runnable so that run() performs the screen setup under a Kawa CallContext. $define is
 * the entry point that runs that setup and then builds the components that run queued.
 */
public class FILE extends Form implements Runnable {
  /**
   * The shown code sets this to null at the start of run and to the live instance in $define, only
   * after run returns. Code reading it in between therefore sees null.
   */
  public static FILE FILE;
  /**
   * These static thunks are assigned in the constructor, not at their declaration. Each new
   * instance replaces them with methods bound to its own frame, so the last form built owns them.
   */
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod screenPropertiesThunk = null;
  /**
   * Each component has a pair of property thunks. The Repl one is passed to
   * runtime.addComponentWithinRepl, and the other is queued with addToComponents. Their bodies set
   * the same values.
   */
  static ModuleMethod arrangementPropertiesReplThunk = null;
  static ModuleMethod arrangementPropertiesThunk = null;
  static ModuleMethod ddlLabelPropertiesReplThunk = null;
  static ModuleMethod ddlLabelPropertiesThunk = null;
  static ModuleMethod noteLabelPropertiesReplThunk = null;
  static ModuleMethod noteLabelPropertiesThunk = null;
  static ModuleMethod timetableLabelPropertiesReplThunk = null;
  static ModuleMethod timetableLabelPropertiesThunk = null;
  static ModuleMethod fileLabelPropertiesReplThunk = null;
  static ModuleMethod fileLabelPropertiesThunk = null;
  static ModuleMethod buttonPropertiesReplThunk = null;
  static ModuleMethod buttonPropertiesThunk = null;
  /**
   * All symbols are interned through readResolve, so they are identical to the symbols the runtime
   * and string->symbol produce. That lets environment lookups and the == test in dispatchEvent
   * match on them.
   */
  static final SimpleSymbol LOOKUP_HANDLER_NAME;
  static final SimpleSymbol DISPATCH_EVENT_NAME;
  static final SimpleSymbol PROCESS_EXCEPTION_NAME;
  static final SimpleSymbol SEND_ERROR_NAME;
  static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_NAME;
  static final SimpleSymbol ADD_TO_GLOBAL_VARS_NAME;
  static final SimpleSymbol ADD_TO_COMPONENTS_NAME;
  static final SimpleSymbol ADD_TO_EVENTS_NAME;
  static final SimpleSymbol LOOKUP_IN_GLOBAL_VAR_ENVIRONMENT_NAME;
  static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT_NAME;
  static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT_NAME;
  static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT_NAME;
  static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT_NAME;
  static final SimpleSymbol ANDROID_LOG_FORM_NAME;
  /**
   * Full Java class names of the components, as FStrings. $define passes them to Invoke.make to
   * construct each component reflectively.
   */
  static final FString STARTER2_TYPE;
  static final SimpleSymbol STARTER2_NAME;
  static final FString STARTER2_TYPE_REPL;
  static final FString STARTER1_TYPE;
  static final FString STARTER1_TYPE_REPL;
  static final FString NOTIFIER_TYPE;
  static final SimpleSymbol NOTIFIER_NAME;
  static final FString NOTIFIER_TYPE_REPL;
  static final SimpleSymbol BUTTON_CLICK_NAME;
  static final SimpleSymbol START_ACTIVITY;
  static final SimpleSymbol DATA_URI;
  static final SimpleSymbol ACTIVITY_CLASS;
  static final SimpleSymbol ACTIVITY_PACKAGE;
  static final SimpleSymbol ACTION;
  static final SimpleSymbol STARTER1_NAME;
  static final FString BUTTON_TYPE;
  static final SimpleSymbol FONT_ITALIC;
  /**
   * Numeric property values are held as Kawa numbers and passed with the number type symbol, so
   * setAndCoerceProperty$Ex coerces them before it sets the component property.
   */
  static final IntNum BUTTON_BACKGROUND_VALUE;
  static final SimpleSymbol BUTTON_NAME;
  static final FString BUTTON_TYPE_REPL;
  static final FString FILE_LABEL_TYPE;
  static final IntNum FILE_WIDTH_VALUE;
  static final IntNum FILE_FONT_SIZE_VALUE;
  static final SimpleSymbol FONT_BOLD;
  static final SimpleSymbol FILE_LABEL_NAME;
  static final FString FILE_LABEL_TYPE_REPL;
  static final SimpleSymbol TIMETABLE_CLICK_NAME;
  static final SimpleSymbol TEXT_TYPE;
  /**
   * A one-element list holding the text type symbol, with a source position attached. It serves as
   * the argument-type list for the single screen-name argument in topTimetableClick.
   */
  static final PairWithPosition TIMETABLE_CLICK_POSITION;
  static final FString TIMETABLE_LABEL_TYPE;
  static final IntNum TIMETABLE_WIDTH_VALUE;
  static final SimpleSymbol TIMETABLE_LABEL_NAME;
  static final FString TIMETABLE_LABEL_TYPE_REPL;
  static final SimpleSymbol NOTE_CLICK_NAME;
  static final PairWithPosition NOTE_CLICK_POSITION;
  static final FString NOTE_LABEL_TYPE;
  static final IntNum NOTE_WIDTH_VALUE;
  static final IntNum LABEL_FONT_SIZE_VALUE;
  static final SimpleSymbol NOTE_LABEL_NAME;
  static final FString NOTE_LABEL_TYPE_REPL;
  static final SimpleSymbol CLICK;
  static final SimpleSymbol DDL_CLICK_NAME;
  static final PairWithPosition DDL_CLICK_POSITION;
  static final FString DDL_LABEL_TYPE;
  static final IntNum DDL_WIDTH_VALUE;
  static final IntNum TEXT_ALIGNMENT_VALUE;
  static final SimpleSymbol TEXT_ALIGNMENT;
  static final SimpleSymbol TEXT;
  static final DFloNum DDL_FONT_SIZE_VALUE;
  static final SimpleSymbol FONT_SIZE;
  static final SimpleSymbol DDL_LABEL_NAME;
  static final FString DDL_LABEL_TYPE_REPL;
  static final FString ARRANGEMENT_TYPE;
  static final IntNum ARRANGEMENT_WIDTH_VALUE;
  static final SimpleSymbol WIDTH;
  static final IntNum ARRANGEMENT_BACKGROUND_VALUE;
  static final SimpleSymbol BACKGROUND_COLOR;
  static final SimpleSymbol ARRANGEMENT_NAME;
  static final FString ARRANGEMENT_TYPE_REPL;
  static final SimpleSymbol VERSION_NAME;
  static final SimpleSymbol TITLE_VISIBLE;
  static final SimpleSymbol TITLE;
  static final IntNum STATUS_BAR_COLOR_VALUE;
  static final SimpleSymbol STATUS_BAR_COLOR;
  static final SimpleSymbol SCREEN_ORIENTATION;
  static final IntNum PRIMARY_COLOR_DARK_VALUE;
  static final SimpleSymbol PRIMARY_COLOR_DARK;
  static final IntNum PRIMARY_COLOR_VALUE;
  static final SimpleSymbol PRIMARY_COLOR;
  static final SimpleSymbol PACKAGE_NAME;
  static final SimpleSymbol OPEN_SCREEN_ANIMATION;
  static final SimpleSymbol CLOSE_SCREEN_ANIMATION;
  static final SimpleSymbol BACKGROUND_IMAGE;
  static final SimpleSymbol APP_NAME;
  static final SimpleSymbol BOOLEAN_TYPE;
  static final SimpleSymbol ACTION_BAR;
  static final SimpleSymbol NUMBER_TYPE;
  static final IntNum ACCENT_COLOR_VALUE;
  static final SimpleSymbol ACCENT_COLOR;
  static final SimpleSymbol THE_NULL_VALUE;
  static final SimpleSymbol GET_MESSAGE;
  static final SimpleSymbol FORM_SYMBOL;
  /**
   * Set to FALSE by run. No shown method reads it.
   */
  public Boolean debugForm;
  /**
   * Each component field stays null until $define creates the component and stores it with SlotSet
   * under the component's symbol name. So every field name must equal the name string used in its
   * symbol constant.
   */
  public ActivityStarter Activity启动器1;
  public ActivityStarter Activity启动器2;
  /**
   * The four queues are built by consing onto the front, so each holds its entries newest first.
   * $define reverses three of them before use, but it walks eventsToRegister as it stands.
   */
  public LList componentsToCreate;
  public LList eventsToRegister;
  public LList formDoAfterCreation;
  /**
   * Holds the form itself, every created component and each click handler, all keyed by symbol. It
   * is created in run, and the add and isBound methods fail until then.
   */
  public Environment formEnvironment;
  public Symbol formNameSymbol;
  /**
   * Holds values keyed by symbol for global variables and for handlers of events that have no
   * component name.
   */
  public Environment globalVarEnvironment;
  public LList globalVarsToCreate;
  public Label top_DDL;
  public Label top_文件;
  public Label top_记事;
  public Label top_课表;
  public Notifier 对话框1;
  public Button 查看微信文件;
  public HorizontalArrangement 水平布局1;
  /**
   * Wraps instance methods as Kawa procedures. Each is a frame plus a selector number, set up in
   * the constructor.
   */
  public final ModuleMethod androidLogFormMethod;
  public final ModuleMethod addToFormEnvironmentMethod;
  public final ModuleMethod lookupInFormEnvironmentMethod;
  public final ModuleMethod isBoundInFormEnvironmentMethod;
  public final ModuleMethod addToGlobalVarEnvironmentMethod;
  public final ModuleMethod lookupInGlobalVarEnvironmentMethod;
  public final ModuleMethod addToEventsMethod;
  public final ModuleMethod addToComponentsMethod;
  public final ModuleMethod addToGlobalVarsMethod;
  public final ModuleMethod addToFormDoAfterCreationMethod;
  public final ModuleMethod sendErrorMethod;
  public final ModuleMethod processExceptionMethod;
  public final ModuleMethod dispatchEventMethod;
  public final ModuleMethod lookupHandlerMethod;
  public final ModuleMethod defineMethod;
  public final ModuleMethod topDdlClickMethod;
  public final ModuleMethod topNoteClickMethod;
  public final ModuleMethod topTimetableClickMethod;
  public final ModuleMethod buttonClickMethod;

  static {
    // Any failure while building the constants is rethrown unchanged, so class initialisation
    // fails and none of the constants exist.
    try {
      LOOKUP_HANDLER_NAME = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      DISPATCH_EVENT_NAME = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      PROCESS_EXCEPTION_NAME = (SimpleSymbol) new SimpleSymbol("process-exception").readResolve();
      SEND_ERROR_NAME = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      ADD_TO_FORM_DO_AFTER_CREATION_NAME = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      ADD_TO_GLOBAL_VARS_NAME = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      ADD_TO_COMPONENTS_NAME = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      ADD_TO_EVENTS_NAME = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      LOOKUP_IN_GLOBAL_VAR_ENVIRONMENT_NAME = (SimpleSymbol) new SimpleSymbol("lookup-in-global-var-environment").readResolve();
      ADD_TO_GLOBAL_VAR_ENVIRONMENT_NAME = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      IS_BOUND_IN_FORM_ENVIRONMENT_NAME = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      LOOKUP_IN_FORM_ENVIRONMENT_NAME = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      ADD_TO_FORM_ENVIRONMENT_NAME = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      ANDROID_LOG_FORM_NAME = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      STARTER2_TYPE = new FString("com.google.appinventor.components.runtime.ActivityStarter");
      STARTER2_NAME = (SimpleSymbol) new SimpleSymbol("Activity启动器2").readResolve();
      STARTER2_TYPE_REPL = new FString("com.google.appinventor.components.runtime.ActivityStarter");
      STARTER1_TYPE = new FString("com.google.appinventor.components.runtime.ActivityStarter");
      STARTER1_TYPE_REPL = new FString("com.google.appinventor.components.runtime.ActivityStarter");
      NOTIFIER_TYPE = new FString("com.google.appinventor.components.runtime.Notifier");
      NOTIFIER_NAME = (SimpleSymbol) new SimpleSymbol("对话框1").readResolve();
      NOTIFIER_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Notifier");
      BUTTON_CLICK_NAME = (SimpleSymbol) new SimpleSymbol("查看微信文件$Click").readResolve();
      START_ACTIVITY = (SimpleSymbol) new SimpleSymbol("StartActivity").readResolve();
      DATA_URI = (SimpleSymbol) new SimpleSymbol("DataUri").readResolve();
      ACTIVITY_CLASS = (SimpleSymbol) new SimpleSymbol("ActivityClass").readResolve();
      ACTIVITY_PACKAGE = (SimpleSymbol) new SimpleSymbol("ActivityPackage").readResolve();
      ACTION = (SimpleSymbol) new SimpleSymbol("Action").readResolve();
      STARTER1_NAME = (SimpleSymbol) new SimpleSymbol("Activity启动器1").readResolve();
      BUTTON_TYPE = new FString("com.google.appinventor.components.runtime.Button");
      FONT_ITALIC = (SimpleSymbol) new SimpleSymbol("FontItalic").readResolve();
      BUTTON_BACKGROUND_VALUE = IntNum.make(new int[] {-2625551, 0});
      BUTTON_NAME = (SimpleSymbol) new SimpleSymbol("查看微信文件").readResolve();
      BUTTON_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Button");
      FILE_LABEL_TYPE = new FString("com.google.appinventor.components.runtime.Label");
      FILE_WIDTH_VALUE = IntNum.make(-1024);
      FILE_FONT_SIZE_VALUE = IntNum.make(22);
      FONT_BOLD = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
      FILE_LABEL_NAME = (SimpleSymbol) new SimpleSymbol("top_文件").readResolve();
      FILE_LABEL_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Label");
      TIMETABLE_CLICK_NAME = (SimpleSymbol) new SimpleSymbol("top_课表$Click").readResolve();
      TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      TIMETABLE_CLICK_POSITION = PairWithPosition.make(TEXT_TYPE, LList.Empty,
          "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/FILE.yail",
          323664);
      TIMETABLE_LABEL_TYPE = new FString("com.google.appinventor.components.runtime.Label");
      TIMETABLE_WIDTH_VALUE = IntNum.make(-1023);
      TIMETABLE_LABEL_NAME = (SimpleSymbol) new SimpleSymbol("top_课表").readResolve();
      TIMETABLE_LABEL_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Label");
      NOTE_CLICK_NAME = (SimpleSymbol) new SimpleSymbol("top_记事$Click").readResolve();
      NOTE_CLICK_POSITION = PairWithPosition.make(TEXT_TYPE, LList.Empty,
          "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/FILE.yail",
          262221);
      NOTE_LABEL_TYPE = new FString("com.google.appinventor.components.runtime.Label");
      NOTE_WIDTH_VALUE = IntNum.make(-1023);
      LABEL_FONT_SIZE_VALUE = IntNum.make(20);
      NOTE_LABEL_NAME = (SimpleSymbol) new SimpleSymbol("top_记事").readResolve();
      NOTE_LABEL_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Label");
      CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      DDL_CLICK_NAME = (SimpleSymbol) new SimpleSymbol("top_DDL$Click").readResolve();
      DDL_CLICK_POSITION = PairWithPosition.make(TEXT_TYPE, LList.Empty,
          "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/FILE.yail",
          200782);
      DDL_LABEL_TYPE = new FString("com.google.appinventor.components.runtime.Label");
      DDL_WIDTH_VALUE = IntNum.make(-1022);
      TEXT_ALIGNMENT_VALUE = IntNum.make(1);
      TEXT_ALIGNMENT = (SimpleSymbol) new SimpleSymbol("TextAlignment").readResolve();
      TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      DDL_FONT_SIZE_VALUE = DFloNum.make(20);
      FONT_SIZE = (SimpleSymbol) new SimpleSymbol("FontSize").readResolve();
      DDL_LABEL_NAME = (SimpleSymbol) new SimpleSymbol("top_DDL").readResolve();
      DDL_LABEL_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Label");
      ARRANGEMENT_TYPE = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      ARRANGEMENT_WIDTH_VALUE = IntNum.make(-2);
      WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      ARRANGEMENT_BACKGROUND_VALUE = IntNum.make(16777215);
      BACKGROUND_COLOR = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      ARRANGEMENT_NAME = (SimpleSymbol) new SimpleSymbol("水平布局1").readResolve();
      ARRANGEMENT_TYPE_REPL = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      VERSION_NAME = (SimpleSymbol) new SimpleSymbol("VersionName").readResolve();
      TITLE_VISIBLE = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
      TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      STATUS_BAR_COLOR_VALUE = IntNum.make(new int[] {-2625551, 0});
      STATUS_BAR_COLOR = (SimpleSymbol) new SimpleSymbol("StatusBarColor").readResolve();
      SCREEN_ORIENTATION = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
      PRIMARY_COLOR_DARK_VALUE = IntNum.make(new int[] {-16777216, 0});
      PRIMARY_COLOR_DARK = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
      PRIMARY_COLOR_VALUE = IntNum.make(new int[] {-7829368, 0});
      PRIMARY_COLOR = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
      PACKAGE_NAME = (SimpleSymbol) new SimpleSymbol("PackageName").readResolve();
      OPEN_SCREEN_ANIMATION = (SimpleSymbol) new SimpleSymbol("OpenScreenAnimation").readResolve();
      CLOSE_SCREEN_ANIMATION = (SimpleSymbol) new SimpleSymbol("CloseScreenAnimation").readResolve();
      BACKGROUND_IMAGE = (SimpleSymbol) new SimpleSymbol("BackgroundImage").readResolve();
      APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      BOOLEAN_TYPE = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      ACTION_BAR = (SimpleSymbol) new SimpleSymbol("ActionBar").readResolve();
      NUMBER_TYPE = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      ACCENT_COLOR_VALUE = IntNum.make(new int[] {-21298, 0});
      ACCENT_COLOR = (SimpleSymbol) new SimpleSymbol("AccentColor").readResolve();
      THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      FORM_SYMBOL = (SimpleSymbol) new SimpleSymbol("FILE").readResolve();
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * The body is empty, so calls to it have no effect beyond evaluating their argument. The
   * formatted messages built by the add methods are discarded.
   */
  public void androidLogForm(Object object) {
  }

  /**
   * Binds symbol to object in formEnvironment. Handlers are bound here under names like
   * top_DDL$Click, and components under their own names. formEnvironment must already exist (run
   * creates it), otherwise put throws NullPointerException.
   */
  public void addToFormEnvironment(Symbol symbol, Object object) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, formEnvironment, object));
    formEnvironment.put(symbol, object);
  }

  public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
    int isMissing;
    if (this.formEnvironment == null) {
      isMissing = 1;
    } else {
      isMissing = 0;
    }
    // true when the environment exists
    boolean hasEnvironment = ((isMissing + 1) & 1) != 0;
    // isBound is called only when the environment exists. Trace with no environment: isMissing is
    // 1, (1 + 1) & 1 is 0, the test is false and defaultValue is returned. With an environment and
    // an unbound symbol, defaultValue is returned as well.
    return (hasEnvironment ? this.formEnvironment.isBound(symbol) : hasEnvironment) ? this.formEnvironment.get(symbol) : defaultValue;
  }

  /**
   * Unlike the lookup, there is no null guard here. It throws if called before run has created
   * formEnvironment.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return this.formEnvironment.isBound(symbol);
  }

  /**
   * Same as addToFormEnvironment, but for globalVarEnvironment. $define uses it to store each
   * queued global's computed value.
   */
  public void addToGlobalVarEnvironment(Symbol symbol, Object object) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, globalVarEnvironment, object));
    globalVarEnvironment.put(symbol, object);
  }

  public Object lookupInGlobalVarEnvironment(Symbol symbol, Object defaultValue) {
    int isMissing;
    if (this.globalVarEnvironment == null) {
      isMissing = 1;
    } else {
      isMissing = 0;
    }
    // true when the environment exists
    boolean hasEnvironment = ((isMissing + 1) & 1) != 0;
    // Same short-circuit trace as the form lookup: a missing environment or an unbound symbol both
    // give defaultValue.
    return (hasEnvironment ? this.globalVarEnvironment.isBound(symbol) : hasEnvironment) ? this.globalVarEnvironment.get(symbol) : defaultValue;
  }

  /**
   * One-argument form lookups default to FALSE, while global ones default to null. Callers
   * must test against the matching default.
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  /**
   * A null default lets dispatchEvent treat null as "no handler" for events without a component
   * name.
   */
  public Object lookupInGlobalVarEnvironment(Symbol symbol) {
    return lookupInGlobalVarEnvironment(symbol, null);
  }

  /**
   * Stores a (component . event) pair at the head of eventsToRegister. $define registers every
   * pair with this form through EventDispatcher.
   */
  public void addToEvents(Object componentName, Object eventName) {
    this.eventsToRegister = lists.cons(lists.cons(componentName, eventName), this.eventsToRegister);
  }

  /**
   * Queues a four-element list (container, type, name, init thunk) at the head. $define reads it
   * back by position, with car, cadr, caddr and cadddr, so the element order is fixed.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    this.componentsToCreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.componentsToCreate);
  }

  /**
   * Queues a (variable thunk) list. $define calls the thunk with no arguments and binds the
   * variable to the result.
   */
  public void addToGlobalVars(Object var, Object valueThunk) {
    this.globalVarsToCreate = lists.cons(LList.list2(var, valueThunk), this.globalVarsToCreate);
  }

  /**
   * Queues a thunk, here a Promise, for $define to force after components and globals exist and
   * before the per-component property thunks run.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.formDoAfterCreation = lists.cons(thunk, this.formDoAfterCreation);
  }

  /**
   * A null error is passed on as null. Anything else is sent as its toString text.
   */
  public void sendError(Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * Gets the exception's message by applying its getMessage named part. It then shows a runtime
   * alert: a YailRuntimeError supplies its own error type as the title, any other throwable gets
   * the fixed "运行错误" title, and "知道了" labels the button. A failure inside this handler is rethrown
   * unchanged.
   */
  public void processException(Object exception) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, GET_MESSAGE));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "运行错误", "知道了");
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    // A null component name marks an event with no component. Its handler is looked up by event
    // name alone in globalVarEnvironment, and a missing handler yields false.
    if (componentName == null) {
      Object handler = lookupInGlobalVarEnvironment(misc.string$To$Symbol(eventName));
      if (handler != null) {
        try {
          // The event arguments become a Scheme list starting at index 0, and the handler is
          // applied to them. True means the handler ran without throwing.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          return true;
        } catch (Throwable th) {
          // A throwing handler is reported through an alert instead of propagating, and the event
          // counts as not handled.
          processException(th);
          return false;
        }
      } else {
        return false;
      }
    } else {
      SimpleSymbol registeredSymbol = misc.string$To$Symbol(componentName);
      // If no component by this name is bound in the form, the event is unregistered so this form
      // stops receiving it.
      if (!isBoundInFormEnvironment(registeredSymbol)) {
        EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
        return false;
      } else if (lookupInFormEnvironment(registeredSymbol) != component) {
        return false;
      } else {
        Object handler = lookupHandler(componentName, eventName);
        try {
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          return true;
        } catch (Throwable th) {
          // Handler failure is logged (a no-op), printed to the error stream, then shown through
          // processException. Only after all three does dispatch report false.
          androidLogForm(th.getMessage());
          th.printStackTrace();
          processException(th);
          return false;
        }
      }
    }
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // Builds the full event name from component and event names, with null kept as null. For
    // dispatch to find a handler, that name must equal the symbol it was bound under, such as
    // top_DDL$Click for component top_DDL and event Click.
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
  }

  public FILE() {
    // Registers this module with Kawa, then creates the frame that carries out the
    // selector-numbered calls. The frame gets a back-reference to this form so its cases can reach
    // instance methods.
    ModuleInfo.register(this);
    FILE$frame formFrame = new FILE$frame();
    formFrame.form = this;
    // The last argument packs arity as min | (max << 12). So 4097 is exactly one argument, 8194
    // exactly two, 8193 one or two (the second is the optional default), 16388 exactly four, and 0
    // none. Selector numbers must match the cases in FILE$frame.
    androidLogFormMethod = new ModuleMethod(formFrame, 1, ANDROID_LOG_FORM_NAME, 4097);
    addToFormEnvironmentMethod = new ModuleMethod(formFrame, 2, ADD_TO_FORM_ENVIRONMENT_NAME, 8194);
    lookupInFormEnvironmentMethod = new ModuleMethod(formFrame, 3, LOOKUP_IN_FORM_ENVIRONMENT_NAME, 8193);
    isBoundInFormEnvironmentMethod = new ModuleMethod(formFrame, 5, IS_BOUND_IN_FORM_ENVIRONMENT_NAME, 4097);
    addToGlobalVarEnvironmentMethod = new ModuleMethod(formFrame, 6, ADD_TO_GLOBAL_VAR_ENVIRONMENT_NAME, 8194);
    lookupInGlobalVarEnvironmentMethod = new ModuleMethod(formFrame, 7, LOOKUP_IN_GLOBAL_VAR_ENVIRONMENT_NAME, 8193);
    addToEventsMethod = new ModuleMethod(formFrame, 9, ADD_TO_EVENTS_NAME, 8194);
    addToComponentsMethod = new ModuleMethod(formFrame, 10, ADD_TO_COMPONENTS_NAME, 16388);
    addToGlobalVarsMethod = new ModuleMethod(formFrame, 11, ADD_TO_GLOBAL_VARS_NAME, 8194);
    addToFormDoAfterCreationMethod = new ModuleMethod(formFrame, 12, ADD_TO_FORM_DO_AFTER_CREATION_NAME, 4097);
    sendErrorMethod = new ModuleMethod(formFrame, 13, SEND_ERROR_NAME, 4097);
    processExceptionMethod = new ModuleMethod(formFrame, 14, PROCESS_EXCEPTION_NAME, 4097);
    dispatchEventMethod = new ModuleMethod(formFrame, 15, DISPATCH_EVENT_NAME, 16388);
    lookupHandlerMethod = new ModuleMethod(formFrame, 16, LOOKUP_HANDLER_NAME, 8194);
    ModuleMethod moduleMethod = new ModuleMethod(formFrame, 17, null, 0);
    // The property records a source location for the null-value thunk. It is metadata only and not
    // used by the shown logic.
    moduleMethod.setProperty("source-location", "/dev/shm/welnelio/runtime4211608864484087335.scm:568");
    nullValueThunk = moduleMethod;
    defineMethod = new ModuleMethod(formFrame, 18, "$define", 0);
    // Nameless zero-argument thunks, one per property setup and one for the screen properties. run
    // hands them to the runtime or to the queues by reference, so they are not called here.
    screenPropertiesThunk = new ModuleMethod(formFrame, 19, null, 0);
    arrangementPropertiesReplThunk = new ModuleMethod(formFrame, 20, null, 0);
    arrangementPropertiesThunk = new ModuleMethod(formFrame, 21, null, 0);
    ddlLabelPropertiesReplThunk = new ModuleMethod(formFrame, 22, null, 0);
    ddlLabelPropertiesThunk = new ModuleMethod(formFrame, 23, null, 0);
    topDdlClickMethod = new ModuleMethod(formFrame, 24, DDL_CLICK_NAME, 0);
    noteLabelPropertiesReplThunk = new ModuleMethod(formFrame, 25, null, 0);
    noteLabelPropertiesThunk = new ModuleMethod(formFrame, 26, null, 0);
    topNoteClickMethod = new ModuleMethod(formFrame, 27, NOTE_CLICK_NAME, 0);
    timetableLabelPropertiesReplThunk = new ModuleMethod(formFrame, 28, null, 0);
    timetableLabelPropertiesThunk = new ModuleMethod(formFrame, 29, null, 0);
    topTimetableClickMethod = new ModuleMethod(formFrame, 30, TIMETABLE_CLICK_NAME, 0);
    fileLabelPropertiesReplThunk = new ModuleMethod(formFrame, 31, null, 0);
    fileLabelPropertiesThunk = new ModuleMethod(formFrame, 32, null, 0);
    buttonPropertiesReplThunk = new ModuleMethod(formFrame, 33, null, 0);
    buttonPropertiesThunk = new ModuleMethod(formFrame, 34, null, 0);
    buttonClickMethod = new ModuleMethod(formFrame, 35, BUTTON_CLICK_NAME, 0);
  }

  @Override
  public void run() {
    // Swaps the context's output consumer for a VoidConsumer, so values written during setup are
    // dropped.
    CallContext instance = CallContext.getInstance();
    Consumer consumer = instance.consumer;
    instance.consumer = VoidConsumer.instance;
    Throwable failure;
    try {
      run(instance);
      failure = null;
    } catch (Throwable th) {
      failure = th;
    }
    // Whether run succeeded or threw, ModuleBody.runCleanup receives the saved consumer and the
    // failure, which is null on success.
    ModuleBody.runCleanup(instance, failure, consumer);
  }

  public final void run(CallContext callContext) throws Throwable {
    Consumer consumer = callContext.consumer;
    runtime.$instance.run();
    this.debugForm = Boolean.FALSE;
    // Creates the form environment named after the FILE symbol, then a separate global one named
    // by appending "-global-vars" to it, giving "FILE-global-vars".
    this.formEnvironment = Environment.make(misc.symbol$To$String(FORM_SYMBOL));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(FORM_SYMBOL), "-global-vars");
    this.globalVarEnvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    FILE = null;
    this.formNameSymbol = FORM_SYMBOL;
    // Resets all four queues so they only hold entries from this run. $define drains them right
    // after.
    this.eventsToRegister = LList.Empty;
    this.componentsToCreate = LList.Empty;
    this.globalVarsToCreate = LList.Empty;
    this.formDoAfterCreation = LList.Empty;
    runtime.$instance.run();
    // Any value other than FALSE selects the branch that applies settings at once. The value of
    // the last property set is written to the consumer, which run() has replaced with a
    // VoidConsumer.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, ACCENT_COLOR, ACCENT_COLOR_VALUE, NUMBER_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, ACTION_BAR, Boolean.TRUE, BOOLEAN_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, APP_NAME, "AntiDDL", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, BACKGROUND_IMAGE, "4a2f7d305f5fe7bf6f7480a85d481a44.jpeg", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, CLOSE_SCREEN_ANIMATION, "none", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, OPEN_SCREEN_ANIMATION, "none", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, PACKAGE_NAME, "welnelio.", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, PRIMARY_COLOR, PRIMARY_COLOR_VALUE, NUMBER_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, PRIMARY_COLOR_DARK, PRIMARY_COLOR_DARK_VALUE, NUMBER_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, SCREEN_ORIENTATION, "portrait", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, STATUS_BAR_COLOR, STATUS_BAR_COLOR_VALUE, NUMBER_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, TITLE, "主屏幕", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, TITLE_VISIBLE, Boolean.FALSE, BOOLEAN_TYPE);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, VERSION_NAME, "1.01", TEXT_TYPE), consumer);
    } else {
      // Otherwise the screen settings are deferred. The Promise is forced in $define after all
      // components are created.
      addToFormDoAfterCreation(new Promise(screenPropertiesThunk));
    }
    this.水平布局1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_SYMBOL, ARRANGEMENT_TYPE_REPL, ARRANGEMENT_NAME, arrangementPropertiesReplThunk), consumer);
    } else {
      // The arrangement's container is the form symbol, which $define binds to this form before
      // creating components.
      addToComponents(FORM_SYMBOL, ARRANGEMENT_TYPE, ARRANGEMENT_NAME, arrangementPropertiesThunk);
    }
    this.top_DDL = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(ARRANGEMENT_NAME, DDL_LABEL_TYPE_REPL, DDL_LABEL_NAME, ddlLabelPropertiesReplThunk), consumer);
    } else {
      // The labels name the arrangement as their container, so the arrangement must be queued
      // before them. The reversal in $define then creates it first.
      addToComponents(ARRANGEMENT_NAME, DDL_LABEL_TYPE, DDL_LABEL_NAME, ddlLabelPropertiesThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(DDL_CLICK_NAME, topDdlClickMethod);
    } else {
      // Binds the click handler under top_DDL$Click, the name lookupHandler builds for a Click on
      // top_DDL.
      addToFormEnvironment(DDL_CLICK_NAME, topDdlClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // On the immediate branch the event is registered right away with the runtime's current
      // form. Otherwise it is queued for $define to register with this form.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "top_DDL", "Click");
    } else {
      addToEvents(DDL_LABEL_NAME, CLICK);
    }
    this.top_记事 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(ARRANGEMENT_NAME, NOTE_LABEL_TYPE_REPL, NOTE_LABEL_NAME, noteLabelPropertiesReplThunk), consumer);
    } else {
      addToComponents(ARRANGEMENT_NAME, NOTE_LABEL_TYPE, NOTE_LABEL_NAME, noteLabelPropertiesThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(NOTE_CLICK_NAME, topNoteClickMethod);
    } else {
      addToFormEnvironment(NOTE_CLICK_NAME, topNoteClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "top_记事", "Click");
    } else {
      addToEvents(NOTE_LABEL_NAME, CLICK);
    }
    this.top_课表 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(ARRANGEMENT_NAME, TIMETABLE_LABEL_TYPE_REPL, TIMETABLE_LABEL_NAME, timetableLabelPropertiesReplThunk), consumer);
    } else {
      addToComponents(ARRANGEMENT_NAME, TIMETABLE_LABEL_TYPE, TIMETABLE_LABEL_NAME, timetableLabelPropertiesThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(TIMETABLE_CLICK_NAME, topTimetableClickMethod);
    } else {
      addToFormEnvironment(TIMETABLE_CLICK_NAME, topTimetableClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "top_课表", "Click");
    } else {
      addToEvents(TIMETABLE_LABEL_NAME, CLICK);
    }
    // This label gets properties but no click binding or event registration, so Click events from
    // it are never routed to a handler.
    this.top_文件 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(ARRANGEMENT_NAME, FILE_LABEL_TYPE_REPL, FILE_LABEL_NAME, fileLabelPropertiesReplThunk), consumer);
    } else {
      addToComponents(ARRANGEMENT_NAME, FILE_LABEL_TYPE, FILE_LABEL_NAME, fileLabelPropertiesThunk);
    }
    this.查看微信文件 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_SYMBOL, BUTTON_TYPE_REPL, BUTTON_NAME, buttonPropertiesReplThunk), consumer);
    } else {
      addToComponents(FORM_SYMBOL, BUTTON_TYPE, BUTTON_NAME, buttonPropertiesThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(BUTTON_CLICK_NAME, buttonClickMethod);
    } else {
      addToFormEnvironment(BUTTON_CLICK_NAME, buttonClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "查看微信文件", "Click");
    } else {
      addToEvents(BUTTON_NAME, CLICK);
    }
    this.对话框1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Notifier and activity starters are queued with FALSE instead of an init thunk. $define
      // skips their property step, and they keep their defaults.
      Values.writeValues(runtime.addComponentWithinRepl(FORM_SYMBOL, NOTIFIER_TYPE_REPL, NOTIFIER_NAME, Boolean.FALSE), consumer);
    } else {
      addToComponents(FORM_SYMBOL, NOTIFIER_TYPE, NOTIFIER_NAME, Boolean.FALSE);
    }
    this.Activity启动器1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_SYMBOL, STARTER1_TYPE_REPL, STARTER1_NAME, Boolean.FALSE), consumer);
    } else {
      addToComponents(FORM_SYMBOL, STARTER1_TYPE, STARTER1_NAME, Boolean.FALSE);
    }
    this.Activity启动器2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_SYMBOL, STARTER2_TYPE_REPL, STARTER2_NAME, Boolean.FALSE), consumer);
    } else {
      addToComponents(FORM_SYMBOL, STARTER2_TYPE, STARTER2_NAME, Boolean.FALSE);
    }
    // Called last, after all setup and queuing for this screen.
    runtime.initRuntime();
  }

  /**
   * Sets the same fourteen screen values as the immediate branch of run, in the same order. A
   * changed value must be changed in both places or the two paths diverge. It returns the result
   * of the final VersionName set.
   */
  static Object setScreenProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, ACCENT_COLOR, ACCENT_COLOR_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, ACTION_BAR, Boolean.TRUE, BOOLEAN_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, APP_NAME, "AntiDDL", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, BACKGROUND_IMAGE, "4a2f7d305f5fe7bf6f7480a85d481a44.jpeg", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, CLOSE_SCREEN_ANIMATION, "none", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, OPEN_SCREEN_ANIMATION, "none", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, PACKAGE_NAME, "welnelio.", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, PRIMARY_COLOR, PRIMARY_COLOR_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, PRIMARY_COLOR_DARK, PRIMARY_COLOR_DARK_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, SCREEN_ORIENTATION, "portrait", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, STATUS_BAR_COLOR, STATUS_BAR_COLOR_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, TITLE, "主屏幕", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, TITLE_VISIBLE, Boolean.FALSE, BOOLEAN_TYPE);
    return runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, VERSION_NAME, "1.01", TEXT_TYPE);
  }

  /**
   * Sets background colour and width on the horizontal arrangement that holds the four labels.
   */
  static Object setArrangementPropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, BACKGROUND_COLOR, ARRANGEMENT_BACKGROUND_VALUE, NUMBER_TYPE);
    return runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, WIDTH, ARRANGEMENT_WIDTH_VALUE, NUMBER_TYPE);
  }

  static Object setArrangementProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, BACKGROUND_COLOR, ARRANGEMENT_BACKGROUND_VALUE, NUMBER_TYPE);
    return runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, WIDTH, ARRANGEMENT_WIDTH_VALUE, NUMBER_TYPE);
  }

  /**
   * Sets font size, text, alignment and width on the DDL label. Its font size is a DFloNum and the
   * other labels use IntNums, but both are coerced as numbers.
   */
  static Object setDdlLabelPropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(DDL_LABEL_NAME, FONT_SIZE, DDL_FONT_SIZE_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(DDL_LABEL_NAME, TEXT, "DDL", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(DDL_LABEL_NAME, TEXT_ALIGNMENT, TEXT_ALIGNMENT_VALUE, NUMBER_TYPE);
    return runtime.setAndCoerceProperty$Ex(DDL_LABEL_NAME, WIDTH, DDL_WIDTH_VALUE, NUMBER_TYPE);
  }

  static Object setDdlLabelProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(DDL_LABEL_NAME, FONT_SIZE, DDL_FONT_SIZE_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(DDL_LABEL_NAME, TEXT, "DDL", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(DDL_LABEL_NAME, TEXT_ALIGNMENT, TEXT_ALIGNMENT_VALUE, NUMBER_TYPE);
    return runtime.setAndCoerceProperty$Ex(DDL_LABEL_NAME, WIDTH, DDL_WIDTH_VALUE, NUMBER_TYPE);
  }

  /**
   * setThisForm comes first so the runtime acts on this form. The next call opens the screen named
   * "Screen1". Its one-element argument list lines up with the one-element type list
   * DDL_CLICK_POSITION, and the last string describes the call in error reports.
   */
  public Object topDdlClick() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), DDL_CLICK_POSITION, "open another screen");
  }

  static Object setNoteLabelPropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(NOTE_LABEL_NAME, FONT_SIZE, LABEL_FONT_SIZE_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(NOTE_LABEL_NAME, TEXT, "记事", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(NOTE_LABEL_NAME, TEXT_ALIGNMENT, TEXT_ALIGNMENT_VALUE, NUMBER_TYPE);
    return runtime.setAndCoerceProperty$Ex(NOTE_LABEL_NAME, WIDTH, NOTE_WIDTH_VALUE, NUMBER_TYPE);
  }

  static Object setNoteLabelProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(NOTE_LABEL_NAME, FONT_SIZE, LABEL_FONT_SIZE_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(NOTE_LABEL_NAME, TEXT, "记事", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(NOTE_LABEL_NAME, TEXT_ALIGNMENT, TEXT_ALIGNMENT_VALUE, NUMBER_TYPE);
    return runtime.setAndCoerceProperty$Ex(NOTE_LABEL_NAME, WIDTH, NOTE_WIDTH_VALUE, NUMBER_TYPE);
  }

  /**
   * Same pattern as topDdlClick, but opens the screen named "RECORD". The name must match an
   * existing screen exactly.
   */
  public Object topNoteClick() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("RECORD"), NOTE_CLICK_POSITION, "open another screen");
  }

  static Object setTimetableLabelPropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(TIMETABLE_LABEL_NAME, FONT_SIZE, LABEL_FONT_SIZE_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(TIMETABLE_LABEL_NAME, TEXT, "课表", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(TIMETABLE_LABEL_NAME, TEXT_ALIGNMENT, TEXT_ALIGNMENT_VALUE, NUMBER_TYPE);
    return runtime.setAndCoerceProperty$Ex(TIMETABLE_LABEL_NAME, WIDTH, TIMETABLE_WIDTH_VALUE, NUMBER_TYPE);
  }

  static Object setTimetableLabelProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(TIMETABLE_LABEL_NAME, FONT_SIZE, LABEL_FONT_SIZE_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(TIMETABLE_LABEL_NAME, TEXT, "课表", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(TIMETABLE_LABEL_NAME, TEXT_ALIGNMENT, TEXT_ALIGNMENT_VALUE, NUMBER_TYPE);
    return runtime.setAndCoerceProperty$Ex(TIMETABLE_LABEL_NAME, WIDTH, TIMETABLE_WIDTH_VALUE, NUMBER_TYPE);
  }

  /**
   * Same pattern, but opens the screen named "classlist".
   */
  public Object topTimetableClick() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("classlist"), TIMETABLE_CLICK_POSITION, "open another screen");
  }

  /**
   * The file label differs from the other three labels by being bold and using font size 22
   * instead of 20.
   */
  static Object setFileLabelPropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(FILE_LABEL_NAME, FONT_BOLD, Boolean.TRUE, BOOLEAN_TYPE);
    runtime.setAndCoerceProperty$Ex(FILE_LABEL_NAME, FONT_SIZE, FILE_FONT_SIZE_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(FILE_LABEL_NAME, TEXT, "文件", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(FILE_LABEL_NAME, TEXT_ALIGNMENT, TEXT_ALIGNMENT_VALUE, NUMBER_TYPE);
    return runtime.setAndCoerceProperty$Ex(FILE_LABEL_NAME, WIDTH, FILE_WIDTH_VALUE, NUMBER_TYPE);
  }

  static Object setFileLabelProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(FILE_LABEL_NAME, FONT_BOLD, Boolean.TRUE, BOOLEAN_TYPE);
    runtime.setAndCoerceProperty$Ex(FILE_LABEL_NAME, FONT_SIZE, FILE_FONT_SIZE_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(FILE_LABEL_NAME, TEXT, "文件", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(FILE_LABEL_NAME, TEXT_ALIGNMENT, TEXT_ALIGNMENT_VALUE, NUMBER_TYPE);
    return runtime.setAndCoerceProperty$Ex(FILE_LABEL_NAME, WIDTH, FILE_WIDTH_VALUE, NUMBER_TYPE);
  }

  /**
   * Sets background colour, bold, italic and text on the button, whose text equals its component
   * name.
   */
  static Object setButtonPropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(BUTTON_NAME, BACKGROUND_COLOR, BUTTON_BACKGROUND_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(BUTTON_NAME, FONT_BOLD, Boolean.TRUE, BOOLEAN_TYPE);
    runtime.setAndCoerceProperty$Ex(BUTTON_NAME, FONT_ITALIC, Boolean.TRUE, BOOLEAN_TYPE);
    return runtime.setAndCoerceProperty$Ex(BUTTON_NAME, TEXT, "查看微信文件", TEXT_TYPE);
  }

  static Object setButtonProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(BUTTON_NAME, BACKGROUND_COLOR, BUTTON_BACKGROUND_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(BUTTON_NAME, FONT_BOLD, Boolean.TRUE, BOOLEAN_TYPE);
    runtime.setAndCoerceProperty$Ex(BUTTON_NAME, FONT_ITALIC, Boolean.TRUE, BOOLEAN_TYPE);
    return runtime.setAndCoerceProperty$Ex(BUTTON_NAME, TEXT, "查看微信文件", TEXT_TYPE);
  }

  /**
   * Fills in action, package, class and data URI on Activity启动器1, then calls its StartActivity
   * method with no arguments and no argument types. The properties are set first so the start call
   * uses them.
   */
  public Object buttonClick() throws Throwable {
    runtime.setThisForm();
    runtime.setAndCoerceProperty$Ex(STARTER1_NAME, ACTION, "android.intent.action.MAIN", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(STARTER1_NAME, ACTIVITY_PACKAGE, "com.android.fileexplorer", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(STARTER1_NAME, ACTIVITY_CLASS, "com.android.fileexplorer.FileExplorerTabActivity", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(STARTER1_NAME, DATA_URI, "storage/emulated/0/tencent/MicroMsg/Download/", TEXT_TYPE);
    return runtime.callComponentMethod(STARTER1_NAME, START_ACTIVITY, LList.Empty, LList.Empty);
  }

  /**
   * Joins the names of the argument symbols into one new symbol. For example, symbols foo and bar
   * give foobar. A non-symbol argument throws WrongType naming symbol->string.
   */
  public static SimpleSymbol symbolAppend$V(Object[] args) throws Throwable {
    LList symbols = LList.makeList(args, 0);
    Procedure procedure = Scheme.apply;
    ModuleMethod stringAppend = strings.string$Mnappend;
    LList names = LList.Empty;
    Object rest = symbols;
    // Walks the argument list. An improper tail, meaning a non-Pair before the end, throws
    // WrongType.
    while (rest != LList.Empty) {
      Pair pair;
      try {
        pair = (Pair) rest;
      } catch (ClassCastException e) {
        throw new WrongType(e, "arg0", -2, rest);
      }
      rest = pair.getCdr();
      Object car = pair.getCar();
      Symbol symbol;
      try {
        symbol = (Symbol) car;
      } catch (ClassCastException e) {
        throw new WrongType(e, "symbol->string", 1, car);
      }
      // Names are prepended here, then reversed in place below so they join in argument order.
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    // Applies string-append to the reversed name list, so the joined text follows argument order.
    // The result must be a CharSequence before it becomes a symbol.
    Object joined = procedure.apply2(stringAppend, LList.reverseInPlace(names));
    CharSequence sequence;
    try {
      sequence = (CharSequence) joined;
    } catch (ClassCastException e) {
      throw new WrongType(e, "string->symbol", 1, joined);
    }
    return misc.string$To$Symbol(sequence);
  }

  /**
   * Returns null for the global *the-null-value*.
   */
  static Object nullValue() {
    return null;
  }

  @Override
  public void $define() {
    try {
      // Sets Scheme as the default language before run, since the setup calls into Scheme
      // procedures.
      Language.setDefaults(Scheme.getInstance());
      try {
        // An Exception from run is logged and shown, and $define still goes on to build whatever
        // run queued before failing.
        run();
      } catch (Exception e) {
        androidLogForm(e.getMessage());
        processException(e);
      }
      // The static FILE is published and the form is bound under its own symbol. Components whose
      // container is the form symbol can then find it during creation.
      FILE = this;
      addToFormEnvironment(FORM_SYMBOL, this);
      Pair eventPair;
      // Registers each queued (component . event) pair with this form. The list is not reversed,
      // so the last-queued event is registered first.
      for (Object events = this.eventsToRegister; events != LList.Empty; events = eventPair.getCdr()) {
        try {
          eventPair = (Pair) events;
        } catch (ClassCastException e) {
          throw new WrongType(e, "arg0", -2, events);
        }
        Object eventInfo = eventPair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameText = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameText, eventName == null ? null : eventName.toString());
      }
      try {
        // Reversal restores queue order: arrangement, four labels, button, notifier, then both
        // starters. Containers come before their children.
        LList components = lists.reverse(this.componentsToCreate);
        // Binds *the-null-value* to null as a global. It is prepended after run finished, so after
        // the reverse below it is created after any variables run queued.
        addToGlobalVars(THE_NULL_VALUE, nullValueThunk);
        // create every component inside its container and bind it to its field
        Pair componentPair;
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = componentPair.getCdr()) {
          try {
            componentPair = (Pair) descriptors;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, descriptors);
          }
          Object componentInfo = componentPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          // The init thunk is read here but discarded. It is used in the later property pass.
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol) containerName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }
          // The container is found by symbol in the form environment, so it must already be bound.
          // The form itself is bound above, and the arrangement is queued before its labels, so
          // after the reverse it is created first. If a child were queued before its container,
          // this lookup would return the FALSE default instead of a component.
          Object container = lookupInFormEnvironment(containerSymbol);
          // Constructs the component from its class-name string, with the container object as the
          // constructor argument.
          Object componentObject = Invoke.make.apply2(componentType, container);
          // Stores the new component in the field whose name matches the component symbol. A name
          // with no matching field would fail here.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol) componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          // This binding is the object dispatchEvent compares by identity against each event's
          // source.
          addToFormEnvironment(componentSymbol, componentObject);
        }
        // Globals are evaluated in queue order after every component exists. Here the only entry
        // queued is *the-null-value*, whose value comes from nullValueThunk.
        LList varValuePairs = lists.reverse(this.globalVarsToCreate);
        Pair varPair;
        for (Object vars = varValuePairs; vars != LList.Empty; vars = varPair.getCdr()) {
          try {
            varPair = (Pair) vars;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, vars);
          }
          Object varValue = varPair.getCar();
          Object var = lists.car.apply1(varValue);
          Object valueThunk = lists.cadr.apply1(varValue);
          Symbol varSymbol;
          try {
            varSymbol = (Symbol) var;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valueThunk));
        }
        Pair thunkPair;
        for (Object thunks = lists.reverse(this.formDoAfterCreation); thunks != LList.Empty; thunks = thunkPair.getCdr()) {
          try {
            thunkPair = (Pair) thunks;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, thunks);
          }
          // Forcing each promise runs its thunk. On the queued path this is where the screen
          // properties are applied, after components exist but before their own properties.
          misc.force(thunkPair.getCar());
        }
        Pair initPair;
        // Second pass over the same ordered component list. It runs each component's property
        // thunk.
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = initPair.getCdr()) {
          try {
            initPair = (Pair) descriptors;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, descriptors);
          }
          Object componentInfo = initPair.getCar();
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // FALSE marks a component with no property thunk (the notifier and both starters), so
          // nothing is applied to it.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        Pair initializePair;
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = initializePair.getCdr()) {
          try {
            initializePair = (Pair) descriptors;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, descriptors);
          }
          Object componentInfo = initializePair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          // Initialize runs last, after every component has its properties. Each component is read
          // back from the field that the first loop filled.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
        // Normal exit after Initialize has been called on every component.
        return;
      } catch (YailRuntimeError e) {
        // A YailRuntimeError from any creation step is shown as an alert, and the remaining steps
        // are skipped. Other throwables go to the outer handler and are rethrown.
        processException(e);
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  // Rethrows any throwable without wrapping it or declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so any Throwable, checked or not, leaves unchanged
    // without a throws clause. Callers write "throw rethrow(th)" so Java treats the call site as
    // ending in a throw.
    throw (T) thrown;
  }
}
