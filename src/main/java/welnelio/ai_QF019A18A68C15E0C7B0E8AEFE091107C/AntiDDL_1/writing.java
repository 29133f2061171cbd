/*
 * Builds the writing screen for the App Inventor runtime and runs its two handlers.
 * run(CallContext) records three consed lists: the components to create, the events to register
 * and the thunks to force. $define then replays them in declaration order. After that,
 * dispatchEvent routes each delivered event to the handler stored in formEnvironment under the
 * component and event name. The handlers read and write a TinyDB that keeps a counter under 序列 and
 * each entry under its number; its namespace comes from the start value when that is not empty.
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.TinyDB;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.AddOp;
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
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.standard.Scheme;

/**
 * Where a new entry is written: its button stores the text as the entry after the last one and
 * opens the list screen again. The start value names the screen that opened it when that is not
 * Screen1; its entries, kept under the same name, get the new one.
 */
public class writing extends Form implements Runnable {
  /**
   * Source path that the PairWithPosition constants below record alongside their positions.
   */
  static final String YAIL = "/dev/shm/welnelio/1568893871993_0.5322000246427775-0/youngandroidproject/../src/welnelio/ai_QF019A18A68C15E0C7B0E8AEFE091107C/AntiDDL_1/writing.yail";
  static final SimpleSymbol FORM_SYMBOL = (SimpleSymbol) new SimpleSymbol("writing").readResolve();
  static final SimpleSymbol GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
  static final SimpleSymbol TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
  static final SimpleSymbol NUMBER_TYPE = (SimpleSymbol) new SimpleSymbol("number").readResolve();
  static final SimpleSymbol BOOLEAN_TYPE = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
  static final SimpleSymbol ANY_TYPE = (SimpleSymbol) new SimpleSymbol("any").readResolve();
  static final SimpleSymbol INITIALIZE = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
  static final SimpleSymbol CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
  static final SimpleSymbol TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
  static final SimpleSymbol WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
  static final SimpleSymbol FONT_BOLD = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
  static final SimpleSymbol TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
  static final SimpleSymbol NAMESPACE = (SimpleSymbol) new SimpleSymbol("Namespace").readResolve();
  static final SimpleSymbol GET_VALUE = (SimpleSymbol) new SimpleSymbol("GetValue").readResolve();
  static final SimpleSymbol STORE_VALUE = (SimpleSymbol) new SimpleSymbol("StoreValue").readResolve();
  static final SimpleSymbol TEXT_BOX_NAME = (SimpleSymbol) new SimpleSymbol("文本输入框1").readResolve();
  static final SimpleSymbol BUTTON_NAME = (SimpleSymbol) new SimpleSymbol("按钮_确定").readResolve();
  static final SimpleSymbol TINY_DB_NAME = (SimpleSymbol) new SimpleSymbol("微数据库1").readResolve();
  static final SimpleSymbol INITIALIZE_NAME = (SimpleSymbol) new SimpleSymbol("writing$Initialize").readResolve();
  static final SimpleSymbol BUTTON_CLICK_NAME = (SimpleSymbol) new SimpleSymbol("按钮_确定$Click").readResolve();
  /**
   * Class names that $define passes to Invoke.make to build each component.
   */
  static final FString TEXT_BOX_TYPE = new FString("com.google.appinventor.components.runtime.TextBox");
  static final FString BUTTON_TYPE = new FString("com.google.appinventor.components.runtime.Button");
  static final FString TINY_DB_TYPE = new FString("com.google.appinventor.components.runtime.TinyDB");
  static final IntNum FILL_PARENT_VALUE = IntNum.make(-2);
  static final IntNum ZERO = IntNum.make(0);
  static final IntNum ONE = IntNum.make(1);
  /**
   * Argument-type lists, each paired with a source position, handed to callYailPrimitive and
   * callComponentMethod along with the arguments they describe.
   */
  static final PairWithPosition EQUALS_POSITION = PairWithPosition.make(ANY_TYPE, PairWithPosition.make(ANY_TYPE, LList.Empty, YAIL, 61446), YAIL, 61441);
  static final PairWithPosition GET_VALUE_POSITION = PairWithPosition.make(TEXT_TYPE, PairWithPosition.make(ANY_TYPE, LList.Empty, YAIL, 122886), YAIL, 122880);
  static final PairWithPosition PLUS_POSITION = PairWithPosition.make(NUMBER_TYPE, PairWithPosition.make(NUMBER_TYPE, LList.Empty, YAIL, 122904), YAIL, 122897);
  static final PairWithPosition STORE_VALUE_POSITION = PairWithPosition.make(TEXT_TYPE, PairWithPosition.make(ANY_TYPE, LList.Empty, YAIL, 122950), YAIL, 122944);
  static final PairWithPosition OPEN_POSITION = PairWithPosition.make(TEXT_TYPE, LList.Empty, YAIL, 184330);

  /**
   * Maps component names, handler names and the form's own symbol to their objects;
   * run(CallContext) makes a fresh one each time.
   */
  public Environment formEnvironment;
  /**
   * These three lists are built by consing, so they hold entries newest first; $define reverses
   * the component and thunk lists before using them.
   */
  public LList eventsToRegister;
  public LList componentsToCreate;
  public LList formDoAfterCreation;
  public TextBox 文本输入框1;
  public Button 按钮_确定;
  public TinyDB 微数据库1;

  /**
   * These are static although the constructor assigns them, so each new writing replaces them;
   * run(CallContext) reads them when queuing setters.
   */
  static ModuleMethod screenPropertiesThunk;
  static ModuleMethod textBoxPropertiesThunk;
  static ModuleMethod buttonPropertiesThunk;
  public final ModuleMethod writing$Initialize;
  public final ModuleMethod 按钮_确定$Click;

  /**
   * The selector numbers given here must match the cases in writing$frame.apply0, or a call would
   * run the wrong setter or handler.
   */
  public writing() {
    ModuleInfo.register(this);
    writing$frame frame = new writing$frame();
    frame.$main = this;
    screenPropertiesThunk = new ModuleMethod(frame, 1, null, 0);
    writing$Initialize = new ModuleMethod(frame, 2, INITIALIZE_NAME, 0);
    textBoxPropertiesThunk = new ModuleMethod(frame, 3, null, 0);
    buttonPropertiesThunk = new ModuleMethod(frame, 4, null, 0);
    按钮_确定$Click = new ModuleMethod(frame, 5, BUTTON_CLICK_NAME, 0);
  }

  public void addToFormEnvironment(Symbol symbol, Object object) {
    formEnvironment.put(symbol, object);
  }

  public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
    // Returns defaultValue when the environment has not been made yet or the symbol is unbound.
    return formEnvironment != null && formEnvironment.isBound(symbol) ? formEnvironment.get(symbol) : defaultValue;
  }

  public Object lookupInFormEnvironment(Symbol symbol) {
    // Boolean.FALSE stands for no value, the same marker that addToComponents uses for a component
    // with no property thunk.
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return formEnvironment.isBound(symbol);
  }

  public void addToEvents(Object componentName, Object eventName) {
    // Each pair is componentName . eventName; $define reads it back with car and cdr.
    eventsToRegister = lists.cons(lists.cons(componentName, eventName), eventsToRegister);
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    // Each descriptor is (container, type, name, initThunk); $define reads it with car, cadr,
    // caddr and cadddr.
    componentsToCreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), componentsToCreate);
  }

  public void addToFormDoAfterCreation(Object thunk) {
    formDoAfterCreation = lists.cons(thunk, formDoAfterCreation);
  }

  public void processException(Object exception) {
    try {
      // Calls getMessage on the exception by name, so any object with that method yields its
      // message here.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, GET_MESSAGE));
      // A failure that is not a YailRuntimeError is shown with a fixed error-type string instead
      // of its own type.
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "运行错误", "知道了");
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    // An unbound name means the component is not on this form, so the delegation is dropped. A
    // name bound to a different object is ignored without unregistering.
    SimpleSymbol registeredSymbol = misc.string$To$Symbol(componentName);
    if (!isBoundInFormEnvironment(registeredSymbol)) {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      return false;
    } else if (lookupInFormEnvironment(registeredSymbol) != component) {
      return false;
    }
    try {
      // The handler gets the event arguments as a Scheme list. Any throw is reported through
      // processException, and the event then counts as not handled.
      Scheme.apply.apply2(lookupHandler(componentName, eventName), LList.makeList(args, 0));
      return true;
    } catch (Throwable th) {
      processException(th);
      return false;
    }
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // run(CallContext) stores handlers under names of the form component$Event, such as
    // 按钮_确定$Click, so the key built here from the two names must equal those.
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName.toString(), eventName.toString())));
  }

  @Override
  public void run() {
    // Output goes to VoidConsumer while the module body runs. runCleanup then gets any failure
    // together with the previous consumer.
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
    // Starts the shared runtime before any of this form's registrations are made.
    runtime.$instance.run();
    // A fresh environment and empty lists make a second run start from nothing instead of
    // appending to the last one.
    formEnvironment = Environment.make(misc.symbol$To$String(FORM_SYMBOL));
    eventsToRegister = LList.Empty;
    componentsToCreate = LList.Empty;
    formDoAfterCreation = LList.Empty;
    // The screen title setter is wrapped in a Promise, so $define forces it only after every
    // component exists.
    addToFormDoAfterCreation(new Promise(screenPropertiesThunk));
    addToFormEnvironment(INITIALIZE_NAME, writing$Initialize);
    addToEvents(FORM_SYMBOL, INITIALIZE);
    // The field stays null until $define creates the component and fills the field of that name
    // through SlotSet.
    文本输入框1 = null;
    addToComponents(FORM_SYMBOL, TEXT_BOX_TYPE, TEXT_BOX_NAME, textBoxPropertiesThunk);
    按钮_确定 = null;
    addToComponents(FORM_SYMBOL, BUTTON_TYPE, BUTTON_NAME, buttonPropertiesThunk);
    addToFormEnvironment(BUTTON_CLICK_NAME, 按钮_确定$Click);
    addToEvents(BUTTON_NAME, CLICK);
    微数据库1 = null;
    // Boolean.FALSE marks that the TinyDB has no property thunk, so the init pass in $define skips
    // it.
    addToComponents(FORM_SYMBOL, TINY_DB_TYPE, TINY_DB_NAME, Boolean.FALSE);
    runtime.initRuntime();
  }

  static Object setScreenProperties() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, TITLE, "添加", TEXT_TYPE);
  }

  static Object setTextBoxProperties() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(TEXT_BOX_NAME, WIDTH, FILL_PARENT_VALUE, NUMBER_TYPE);
  }

  static Object setButtonProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(BUTTON_NAME, FONT_BOLD, Boolean.TRUE, BOOLEAN_TYPE);
    return runtime.setAndCoerceProperty$Ex(BUTTON_NAME, TEXT, "确定", TEXT_TYPE);
  }

  static boolean startedFromScreen1() throws Throwable {
    // True only when the start value equals the empty string under yail-equal; any other start
    // value counts as naming the opening screen.
    return runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(runtime.callYailPrimitive(runtime.get$Mnstart$Mnvalue, LList.Empty, LList.Empty, "get start value"), ""), EQUALS_POSITION, "=") != Boolean.FALSE;
  }

  // Opened from another list screen, the entries are those kept under that screen's name.
  public Object writing$Initialize() throws Throwable {
    // Makes this form the one that the runtime's component calls act on, before any property is
    // touched.
    runtime.setThisForm();
    // With an empty start value, the TinyDB keeps its default namespace.
    if (!startedFromScreen1()) {
      return runtime.setAndCoerceProperty$Ex(TINY_DB_NAME, NAMESPACE, runtime.callYailPrimitive(runtime.get$Mnstart$Mnvalue, LList.Empty, LList.Empty, "get start value"), TEXT_TYPE);
    }
    return Values.empty;
  }

  static Object nextIndex() throws Throwable {
    // Reads the counter under 序列, using 0 when nothing is stored, and adds 1. For example, a
    // stored 3 gives 4, and an empty database gives 1.
    return runtime.callYailPrimitive(AddOp.$Pl, LList.list2(runtime.callComponentMethod(TINY_DB_NAME, GET_VALUE, LList.list2("序列", ZERO), GET_VALUE_POSITION), ONE), PLUS_POSITION, "+");
  }

  // Stores the text under 序列+1, raises 序列, and opens the list screen so it lists the entry.
  public Object 按钮_确定$Click() throws Throwable {
    runtime.setThisForm();
    // The text is stored under nextIndex before the counter moves, so with 序列 at 3 the entry goes
    // under 4.
    runtime.callComponentMethod(TINY_DB_NAME, STORE_VALUE, LList.list2(nextIndex(), runtime.get$Mnproperty.apply2(TEXT_BOX_NAME, TEXT)), STORE_VALUE_POSITION);
    // This second nextIndex still reads 3 and stores 4, so 序列 ends up as the number of the newest
    // entry. With these two lines swapped, the text would land under 5.
    runtime.callComponentMethod(TINY_DB_NAME, STORE_VALUE, LList.list2("序列", nextIndex()), STORE_VALUE_POSITION);
    // Goes back to Screen1 when the start value was empty, and otherwise to the screen whose name
    // the start value holds.
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1(startedFromScreen1() ? "Screen1" : runtime.callYailPrimitive(runtime.get$Mnstart$Mnvalue, LList.Empty, LList.Empty, "get start value")), OPEN_POSITION, "open another screen");
  }

  @Override
  public void $define() {
    try {
      // Scheme must be the default language before run builds its lists and symbols.
      Language.setDefaults(Scheme.getInstance());
      try {
        // A failure while recording is reported, and creation still goes ahead with whatever had
        // been recorded.
        run();
      } catch (Exception e) {
        processException(e);
      }
      // The form is bound under its own symbol because every component descriptor names it as the
      // container, which is looked up just below.
      addToFormEnvironment(FORM_SYMBOL, this);
      // Registration order does not matter, so this list is read newest first without reversing.
      for (Object events = eventsToRegister; events != LList.Empty; events = ((Pair) events).getCdr()) {
        Object eventInfo = ((Pair) events).getCar();
        EventDispatcher.registerEventForDelegation(this, lists.car.apply1(eventInfo).toString(), lists.cdr.apply1(eventInfo).toString());
      }
      try {
        // Reversed once into declaration order (text box, button, TinyDB); the same list drives
        // the three passes below.
        LList components = lists.reverse(componentsToCreate);
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
          Object componentInfo = ((Pair) descriptors).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          Object container = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
          // Invoke.make builds the component from its class name, with the container as the
          // constructor argument. SlotSet then fills the field that has the same name.
          Object componentObject = Invoke.make.apply2(lists.cadr.apply1(componentInfo), container);
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          addToFormEnvironment((Symbol) componentName, componentObject);
        }
        // Deferred thunks run only after all components exist, and before the per-component
        // property setters.
        for (Object thunks = lists.reverse(formDoAfterCreation); thunks != LList.Empty; thunks = ((Pair) thunks).getCdr()) {
          misc.force(((Pair) thunks).getCar());
        }
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
          Object initThunk = lists.cadddr.apply1(((Pair) descriptors).getCar());
          // A descriptor holding Boolean.FALSE, as the TinyDB's does, has no setter to run.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
          // Initialize runs last, after all properties are set; each component is read back from
          // its field.
          callInitialize(SlotGet.field.apply2(this, lists.caddr.apply1(((Pair) descriptors).getCar())));
        }
      } catch (YailRuntimeError e) {
        processException(e);
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
