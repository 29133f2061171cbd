/*
 * Sets up a screen holding one horizontal row of four labels that act as tabs. The label for this
 * screen is bold and larger, and the other three each open another screen when clicked.
 * run(CallContext) only describes the screen: it queues component descriptors, event registrations
 * and after-creation promises in LList fields, and binds the Click procedures by symbol in
 * formEnvironment. $define then carries out that plan. It creates the components in the order they
 * were declared, forces the promises, runs each component's property thunk and calls
 * callInitialize. Later, dispatchEvent maps a component and event name to the bound handler and
 * applies it, and any failure is shown through processException.
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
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
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.math.DFloNum;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.standard.Scheme;

/**
 * The 课表 screen: the tab bar the other screens share, its labels opening Screen1, RECORD and FILE.
 */
public class classlist extends Form implements Runnable {
  /**
   * Used only as the file name carried by the three click type lists below.
   */
  static final String YAIL = "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/classlist.yail";
  /**
   * Names formEnvironment, is the symbol the form binds itself under, and is the row's container
   * symbol.
   */
  static final SimpleSymbol FORM_SYMBOL = (SimpleSymbol) new SimpleSymbol("classlist").readResolve();
  static final SimpleSymbol GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
  static final SimpleSymbol TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
  static final SimpleSymbol NUMBER_TYPE = (SimpleSymbol) new SimpleSymbol("number").readResolve();
  static final SimpleSymbol BOOLEAN_TYPE = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
  static final SimpleSymbol CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
  static final SimpleSymbol TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
  static final SimpleSymbol TITLE_VISIBLE = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
  static final SimpleSymbol BACKGROUND_COLOR = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
  static final SimpleSymbol WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
  static final SimpleSymbol FONT_BOLD = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
  static final SimpleSymbol FONT_SIZE = (SimpleSymbol) new SimpleSymbol("FontSize").readResolve();
  static final SimpleSymbol TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
  static final SimpleSymbol TEXT_ALIGNMENT = (SimpleSymbol) new SimpleSymbol("TextAlignment").readResolve();
  static final SimpleSymbol ARRANGEMENT_NAME = (SimpleSymbol) new SimpleSymbol("水平布局1").readResolve();
  static final SimpleSymbol DDL_LABEL_NAME = (SimpleSymbol) new SimpleSymbol("top_DDL").readResolve();
  static final SimpleSymbol NOTE_LABEL_NAME = (SimpleSymbol) new SimpleSymbol("top_记事").readResolve();
  static final SimpleSymbol TIMETABLE_LABEL_NAME = (SimpleSymbol) new SimpleSymbol("top_课表").readResolve();
  static final SimpleSymbol FILE_LABEL_NAME = (SimpleSymbol) new SimpleSymbol("top_文件").readResolve();
  static final SimpleSymbol DDL_CLICK_NAME = (SimpleSymbol) new SimpleSymbol("top_DDL$Click").readResolve();
  static final SimpleSymbol NOTE_CLICK_NAME = (SimpleSymbol) new SimpleSymbol("top_记事$Click").readResolve();
  static final SimpleSymbol FILE_CLICK_NAME = (SimpleSymbol) new SimpleSymbol("top_文件$Click").readResolve();
  static final FString ARRANGEMENT_TYPE = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
  static final FString LABEL_TYPE = new FString("com.google.appinventor.components.runtime.Label");
  /**
   * Numeric property values are passed to the runtime unchanged and coerced there as numbers.
   */
  static final IntNum ARRANGEMENT_BACKGROUND_VALUE = IntNum.make(16777215);
  static final IntNum FILL_PARENT_VALUE = IntNum.make(-2);
  static final IntNum FONT_SIZE_VALUE = IntNum.make(20);
  /**
   * Font size of the current tab: 22, against FONT_SIZE_VALUE's 20 for the other three tabs.
   */
  static final DFloNum CURRENT_FONT_SIZE_VALUE = DFloNum.make(22);
  static final IntNum TEXT_ALIGNMENT_VALUE = IntNum.make(1);
  /**
   * The two middle tabs share MIDDLE_WIDTH_VALUE, and each outer tab has its own width.
   */
  static final IntNum DDL_WIDTH_VALUE = IntNum.make(-1022);
  static final IntNum MIDDLE_WIDTH_VALUE = IntNum.make(-1023);
  static final IntNum FILE_WIDTH_VALUE = IntNum.make(-1024);
  /**
   * Each is the one-element list (text), tagged with a position in YAIL. A Click handler passes it
   * to callYailPrimitive as the type list for its single screen-name argument.
   */
  static final PairWithPosition DDL_CLICK_POSITION = PairWithPosition.make(TEXT_TYPE, LList.Empty, YAIL, 61502);
  static final PairWithPosition NOTE_CLICK_POSITION = PairWithPosition.make(TEXT_TYPE, LList.Empty, YAIL, 122940);
  static final PairWithPosition FILE_CLICK_POSITION = PairWithPosition.make(TEXT_TYPE, LList.Empty, YAIL, 245820);

  /**
   * Binds symbols to the form, its components and its handler procedures; it is null until
   * run(CallContext) creates it.
   */
  public Environment formEnvironment;
  /**
   * All three lists grow by prepending. $define reverses components and after-creation thunks
   * before using them, but walks events as stored.
   */
  public LList eventsToRegister;
  public LList componentsToCreate;
  public LList formDoAfterCreation;
  /**
   * These stay null until $define creates each component and stores it through SlotSet by its
   * symbol's name, so a field name must equal its component symbol.
   */
  public HorizontalArrangement 水平布局1;
  public Label top_DDL;
  public Label top_记事;
  public Label top_课表;
  public Label top_文件;

  /**
   * The thunk selectors must match the cases in classlist$frame.apply0.
   */
  static ModuleMethod screenPropertiesThunk;
  static ModuleMethod arrangementPropertiesThunk;
  static ModuleMethod ddlLabelPropertiesThunk;
  static ModuleMethod noteLabelPropertiesThunk;
  static ModuleMethod timetableLabelPropertiesThunk;
  static ModuleMethod fileLabelPropertiesThunk;
  /**
   * Bound in formEnvironment under their own names, which is where lookupHandler finds them.
   */
  public final ModuleMethod top_DDL$Click;
  public final ModuleMethod top_记事$Click;
  public final ModuleMethod top_文件$Click;

  public classlist() {
    ModuleInfo.register(this);
    // The frame gets $main before any method exists, because cases 4, 6 and 9 call through it.
    classlist$frame frame = new classlist$frame();
    frame.$main = this;
    // The second argument is the selector the frame switches on, and the last is the argument
    // count, 0 here, as the frame's match0 requires.
    screenPropertiesThunk = new ModuleMethod(frame, 1, null, 0);
    arrangementPropertiesThunk = new ModuleMethod(frame, 2, null, 0);
    ddlLabelPropertiesThunk = new ModuleMethod(frame, 3, null, 0);
    top_DDL$Click = new ModuleMethod(frame, 4, DDL_CLICK_NAME, 0);
    noteLabelPropertiesThunk = new ModuleMethod(frame, 5, null, 0);
    top_记事$Click = new ModuleMethod(frame, 6, NOTE_CLICK_NAME, 0);
    timetableLabelPropertiesThunk = new ModuleMethod(frame, 7, null, 0);
    fileLabelPropertiesThunk = new ModuleMethod(frame, 8, null, 0);
    top_文件$Click = new ModuleMethod(frame, 9, FILE_CLICK_NAME, 0);
  }

  /**
   * Requires formEnvironment to exist, meaning run(CallContext) has run.
   */
  public void addToFormEnvironment(Symbol symbol, Object object) {
    formEnvironment.put(symbol, object);
  }

  /**
   * Returns defaultValue both before formEnvironment exists and for an unbound symbol. The
   * one-argument form uses Boolean.FALSE as that default.
   */
  public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
    return formEnvironment != null && formEnvironment.isBound(symbol) ? formEnvironment.get(symbol) : defaultValue;
  }

  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return formEnvironment.isBound(symbol);
  }

  public void addToEvents(Object componentName, Object eventName) {
    // Each entry is a pair (componentName . eventName), newest first.
    eventsToRegister = lists.cons(lists.cons(componentName, eventName), eventsToRegister);
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    // Each descriptor is a four-element list: container symbol, class-name string, component
    // symbol and property thunk. $define reads them back with car, cadr, caddr and cadddr.
    componentsToCreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), componentsToCreate);
  }

  public void addToFormDoAfterCreation(Object thunk) {
    // Thunks queued here are forced after every component exists but before the property thunks
    // run.
    formDoAfterCreation = lists.cons(thunk, formDoAfterCreation);
  }

  public void processException(Object exception) {
    try {
      // The parameter is typed Object, so the message is fetched by looking up the exception's
      // getMessage part by name and applying it.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, GET_MESSAGE));
      // A YailRuntimeError supplies its own error type as the alert title; anything else gets a
      // fixed title. A null message is passed as null.
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "运行错误", "知道了");
    } catch (Throwable th) {
      // A failure while reporting is rethrown unchecked rather than reported again.
      throw rethrow(th);
    }
  }

  /**
   * Accepts an event only when the name is bound to this very component object and its handler
   * applies without throwing.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    SimpleSymbol registeredSymbol = misc.string$To$Symbol(componentName);
    // An unbound name is not a component of this form, so delegation of that event to the form is
    // removed.
    if (!isBoundInFormEnvironment(registeredSymbol)) {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      return false;
    } else if (lookupInFormEnvironment(registeredSymbol) != component) {
      return false;
    }
    try {
      // The handler is found by name. For example, top_DDL with Click gives the symbol run bound
      // to the top_DDL$Click procedure, and args become its argument list. An unbound handler
      // comes back as Boolean.FALSE, and applying that throws into the catch below.
      Scheme.apply.apply2(lookupHandler(componentName, eventName), LList.makeList(args, 0));
      return true;
    } catch (Throwable th) {
      // A handler failure is shown as an alert and the event counts as not handled.
      processException(th);
      return false;
    }
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName.toString(), eventName.toString())));
  }

  /**
   * Sends output to VoidConsumer while run(CallContext) executes, then gives runCleanup any
   * failure together with the saved consumer.
   */
  @Override
  public void run() {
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
    ModuleBody.runCleanup(instance, failure, consumer);
  }

  public final void run(CallContext callContext) throws Throwable {
    // The runtime module runs first, before any of its procedures are used below.
    runtime.$instance.run();
    // Resetting the lists means a repeated run starts from empty queues.
    formEnvironment = Environment.make(misc.symbol$To$String(FORM_SYMBOL));
    eventsToRegister = LList.Empty;
    componentsToCreate = LList.Empty;
    formDoAfterCreation = LList.Empty;
    // Screen properties go through a Promise in the after-creation list, so they are applied after
    // the components exist.
    addToFormDoAfterCreation(new Promise(screenPropertiesThunk));
    // Each component field is cleared before its descriptor is queued; $define fills it in later.
    水平布局1 = null;
    addToComponents(FORM_SYMBOL, ARRANGEMENT_TYPE, ARRANGEMENT_NAME, arrangementPropertiesThunk);
    top_DDL = null;
    addToComponents(ARRANGEMENT_NAME, LABEL_TYPE, DDL_LABEL_NAME, ddlLabelPropertiesThunk);
    addToFormEnvironment(DDL_CLICK_NAME, top_DDL$Click);
    addToEvents(DDL_LABEL_NAME, CLICK);
    top_记事 = null;
    addToComponents(ARRANGEMENT_NAME, LABEL_TYPE, NOTE_LABEL_NAME, noteLabelPropertiesThunk);
    addToFormEnvironment(NOTE_CLICK_NAME, top_记事$Click);
    addToEvents(NOTE_LABEL_NAME, CLICK);
    top_课表 = null;
    // The current-screen tab is queued like the others but gets no Click binding or event
    // registration.
    addToComponents(ARRANGEMENT_NAME, LABEL_TYPE, TIMETABLE_LABEL_NAME, timetableLabelPropertiesThunk);
    top_文件 = null;
    addToComponents(ARRANGEMENT_NAME, LABEL_TYPE, FILE_LABEL_NAME, fileLabelPropertiesThunk);
    addToFormEnvironment(FILE_CLICK_NAME, top_文件$Click);
    addToEvents(FILE_LABEL_NAME, CLICK);
    runtime.initRuntime();
  }

  static Object setScreenProperties() throws Throwable {
    // The title is set, but TitleVisible false hides it.
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, TITLE, "课表", TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, TITLE_VISIBLE, Boolean.FALSE, BOOLEAN_TYPE);
  }

  static Object setArrangementProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, BACKGROUND_COLOR, ARRANGEMENT_BACKGROUND_VALUE, NUMBER_TYPE);
    return runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, WIDTH, FILL_PARENT_VALUE, NUMBER_TYPE);
  }

  /**
   * Shared by the three tabs other than the current one. It returns the result of the last
   * property set, the width.
   */
  static Object setTabProperties(SimpleSymbol label, String text, IntNum width) throws Throwable {
    runtime.setAndCoerceProperty$Ex(label, FONT_SIZE, FONT_SIZE_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(label, TEXT, text, TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(label, TEXT_ALIGNMENT, TEXT_ALIGNMENT_VALUE, NUMBER_TYPE);
    return runtime.setAndCoerceProperty$Ex(label, WIDTH, width, NUMBER_TYPE);
  }

  static Object setDdlLabelProperties() throws Throwable {
    return setTabProperties(DDL_LABEL_NAME, "DDL", DDL_WIDTH_VALUE);
  }

  static Object setNoteLabelProperties() throws Throwable {
    return setTabProperties(NOTE_LABEL_NAME, "记事", MIDDLE_WIDTH_VALUE);
  }

  // The current tab: bold and larger, as on the other screens.
  static Object setTimetableLabelProperties() throws Throwable {
    // Sets the same properties as setTabProperties, plus FontBold and the larger size.
    runtime.setAndCoerceProperty$Ex(TIMETABLE_LABEL_NAME, FONT_BOLD, Boolean.TRUE, BOOLEAN_TYPE);
    runtime.setAndCoerceProperty$Ex(TIMETABLE_LABEL_NAME, FONT_SIZE, CURRENT_FONT_SIZE_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(TIMETABLE_LABEL_NAME, TEXT, "课表", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(TIMETABLE_LABEL_NAME, TEXT_ALIGNMENT, TEXT_ALIGNMENT_VALUE, NUMBER_TYPE);
    return runtime.setAndCoerceProperty$Ex(TIMETABLE_LABEL_NAME, WIDTH, MIDDLE_WIDTH_VALUE, NUMBER_TYPE);
  }

  static Object setFileLabelProperties() throws Throwable {
    return setTabProperties(FILE_LABEL_NAME, "文件", FILE_WIDTH_VALUE);
  }

  public Object top_DDL$Click() throws Throwable {
    // Marks this form as the current one before calling the primitive. The three handlers differ
    // only in screen name and type list, and "open another screen" names the block in error
    // reports.
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), DDL_CLICK_POSITION, "open another screen");
  }

  public Object top_记事$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("RECORD"), NOTE_CLICK_POSITION, "open another screen");
  }

  public Object top_文件$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("FILE"), FILE_CLICK_POSITION, "open another screen");
  }

  /**
   * Builds the form from the queues that run(CallContext) fills, in a fixed order: bind the form,
   * register events, create components, force the promises, run property thunks, then initialize.
   */
  @Override
  public void $define() {
    try {
      // Scheme must be the default language before run evaluates anything.
      Language.setDefaults(Scheme.getInstance());
      try {
        run();
      } catch (Exception e) {
        // A failure in run is shown, and setup continues with whatever run had queued.
        processException(e);
      }
      // The form is bound before the component loop because the row's container symbol is
      // FORM_SYMBOL.
      addToFormEnvironment(FORM_SYMBOL, this);
      for (Object events = eventsToRegister; events != LList.Empty; events = ((Pair) events).getCdr()) {
        Object eventInfo = ((Pair) events).getCar();
        EventDispatcher.registerEventForDelegation(this, lists.car.apply1(eventInfo).toString(), lists.cdr.apply1(eventInfo).toString());
      }
      try {
        // Reversing restores declaration order. The row is therefore created and bound before the
        // four labels look it up as their container.
        LList components = lists.reverse(componentsToCreate);
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
          Object componentInfo = ((Pair) descriptors).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          Object container = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
          // Instantiates the class named by the descriptor's type string, passing the container as
          // the constructor argument.
          Object componentObject = Invoke.make.apply2(lists.cadr.apply1(componentInfo), container);
          // Storing the object both in its field and under its symbol is what lets dispatchEvent's
          // identity check match it.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          addToFormEnvironment((Symbol) componentName, componentObject);
        }
        // After-creation promises run once all components exist; here that is the screen
        // properties.
        for (Object thunks = lists.reverse(formDoAfterCreation); thunks != LList.Empty; thunks = ((Pair) thunks).getCdr()) {
          misc.force(((Pair) thunks).getCar());
        }
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
          Object initThunk = lists.cadddr.apply1(((Pair) descriptors).getCar());
          // A Boolean.FALSE thunk means no properties and is skipped.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
          // Each component is read back from its field for callInitialize, in declaration order.
          callInitialize(SlotGet.field.apply2(this, lists.caddr.apply1(((Pair) descriptors).getCar())));
        }
      } catch (YailRuntimeError e) {
        processException(e);
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Throws any Throwable unchecked through an erased generic cast. The RuntimeException return
   * type lets callers write throw rethrow(th) so the compiler sees the path end.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
