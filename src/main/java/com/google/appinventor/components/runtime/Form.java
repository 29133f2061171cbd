package com.google.appinventor.components.runtime;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.OnInitializeListener;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A screen: the Activity that holds the components. onCreate runs the generated $define(), then
 * raises Initialize once the screen has been laid out.
 */
public class Form extends Activity implements Component, ComponentContainer, HandlesEventDispatching {
  private static final String LOG_TAG = "Form";

  static Form activeForm;
  static boolean fixedSizing;

  final Handler handler = new Handler(Looper.getMainLooper());
  FrameLayout frameLayout;
  View frameWithTitle;
  private LinearLayout viewLayout;
  boolean screenInitialized;
  final Set<OnInitializeListener> onInitializeListeners = new LinkedHashSet<OnInitializeListener>();

  private String aboutScreen = "";
  private String appName = "";
  private String backgroundImage = "";
  private String openScreenAnimation = "default";
  private String closeScreenAnimation = "default";
  private String icon = "";
  private String packageName = "";
  private String versionName = "";
  private int versionCode = 1;
  private int accentColor;
  private int primaryColor;
  private int primaryColorDark;
  private int statusBarColor;
  private boolean actionBar;
  private String sizing = "Responsive";

  private static final Set<Dialog> popups = new LinkedHashSet<Dialog>();
  private final Map<Integer, ActivityResultListener> activityResultListeners =
      new HashMap<Integer, ActivityResultListener>();
  private final List<OnResumeListener> onResumeListeners = new ArrayList<OnResumeListener>();
  private final List<OnPauseListener> onPauseListeners = new ArrayList<OnPauseListener>();
  private final List<OnDestroyListener> onDestroyListeners = new ArrayList<OnDestroyListener>();

  @Override
  protected void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    activeForm = this;
    Log.i(LOG_TAG, "Form " + getClass().getName() + " got onCreate");
    viewLayout = new LinearLayout(this);
    viewLayout.setOrientation(LinearLayout.VERTICAL);
    frameLayout = new FrameLayout(this);
    frameLayout.addView(viewLayout, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    frameWithTitle = frameLayout;
    setContentView(frameLayout);
    $define();
    Initialize();
  }

  @Override
  protected void onResume() {
    super.onResume();
    activeForm = this;
    for (OnResumeListener listener : new ArrayList<OnResumeListener>(onResumeListeners)) {
      listener.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    for (OnPauseListener listener : new ArrayList<OnPauseListener>(onPauseListeners)) {
      listener.onPause();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    for (OnDestroyListener listener : new ArrayList<OnDestroyListener>(onDestroyListeners)) {
      listener.onDestroy();
    }
  }

  public void registerForOnResume(OnResumeListener listener) {
    onResumeListeners.add(listener);
  }

  public void registerForOnPause(OnPauseListener listener) {
    onPauseListeners.add(listener);
  }

  public void registerForOnDestroy(OnDestroyListener listener) {
    onDestroyListeners.add(listener);
  }

  /**
   * Hands the result of an activity started with this request code to the listener.
   */
  public void registerForActivityResult(ActivityResultListener listener, int requestCode) {
    activityResultListeners.put(requestCode, listener);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ActivityResultListener listener = activityResultListeners.get(requestCode);
    if (listener != null) {
      listener.resultReturned(requestCode, resultCode, data);
    }
  }

  /** Dialogs that a crash or a screen change closes. */
  public static void addPopup(Dialog dialog) {
    synchronized (popups) {
      popups.add(dialog);
    }
  }

  public static void removePopup(Dialog dialog) {
    synchronized (popups) {
      popups.remove(dialog);
    }
  }

  public static void closePopups() {
    synchronized (popups) {
      for (Dialog dialog : popups) {
        dialog.dismiss();
      }
      popups.clear();
    }
  }

  /**
   * Raises ErrorOccurred on the UI thread; callable from any thread.
   */
  public void dispatchErrorOccurredEvent(Component component, String functionName, int errorNumber,
      Object... messageArgs) {
    runOnUiThread(new ErrorOccurredRunnable(this, errorNumber, messageArgs, component, functionName));
  }

  /**
   * Raises ErrorOccurred; with no handler on the screen the error shows in a dialog.
   */
  public void ErrorOccurred(Component component, String functionName, int errorNumber, String message) {
    ErrorOccurredDialog(component, functionName, errorNumber, message, "错误：" + functionName, "知道了");
  }

  public void ErrorOccurredDialog(Component component, String functionName, int errorNumber,
      String message, String title, String buttonText) {
    if (!EventDispatcher.dispatchEvent(this, "ErrorOccurred", component, functionName, errorNumber, message)) {
      RuntimeErrorAlert.alert(this, message, title, buttonText);
    }
  }

  /** True when the screen has an action bar, as the dialog libraries need. */
  public boolean isAppCompatMode() {
    return actionBar;
  }

  /**
   * Filled in by each generated screen: creates the components and binds the handlers.
   */
  public void $define() {
  }

  /**
   * Raises Initialize once the screen has a size.
   */
  public void Initialize() {
    handler.post(new InitializeWhenReadyRunnable(this));
  }

  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    return false;
  }

  /**
   * Runs a component's own Initialize method, if it has one, after all properties are set.
   */
  public void callInitialize(Object component) throws Throwable {
    Method method;
    try {
      method = component.getClass().getMethod("Initialize");
    } catch (NoSuchMethodException e) {
      return;
    }
    try {
      method.invoke(component);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  public static Form getActiveForm() {
    return activeForm;
  }

  @Override
  public void onBackPressed() {
    if (!BackPressed()) {
      super.onBackPressed();
    }
  }

  public boolean BackPressed() {
    return EventDispatcher.dispatchEvent(this, "BackPressed");
  }

  /**
   * Starts the screen with the given name, a class of this screen's package. A screen the app
   * does not declare is a runtime error.
   */
  public void startNewForm(String nextFormName, Object startValue) {
    Intent intent = new Intent().setClassName(this, getClass().getPackage().getName() + "." + nextFormName);
    if (getPackageManager().resolveActivity(intent, 0) == null) {
      throw new YailRuntimeError("Screen not found: " + nextFormName, "Screen not found");
    }
    if (startValue != null) {
      intent.putExtra("APP_INVENTOR_START", String.valueOf(startValue));
    }
    startActivity(intent);
  }

  public void closeApplication() {
    finishAffinity();
  }

  // ComponentContainer

  public Form $form() {
    return this;
  }

  public Activity $context() {
    return this;
  }

  public void $add(AndroidViewComponent component) {
    viewLayout.addView(component.getView(), new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  public void setChildWidth(AndroidViewComponent component, int width) {
    int formWidth = frameLayout == null ? 0 : frameLayout.getWidth();
    if (width <= -1000 && formWidth == 0) {
      // Percentages need the screen's width: try again once the screen is laid out.
      handler.post(new ChildWidthRunnable(this, component, width));
      return;
    }
    setLayoutSize(component.getView(), true, width, formWidth);
  }

  public void setChildHeight(AndroidViewComponent component, int height) {
    int formHeight = frameLayout == null ? 0 : frameLayout.getHeight();
    if (height <= -1000 && formHeight == 0) {
      handler.post(new ChildHeightRunnable(this, component, height));
      return;
    }
    setLayoutSize(component.getView(), false, height, formHeight);
  }

  /**
   * Sets a view's width or height from a component size: -1 automatic, -2 fill parent, -1000 less
   * a percentage of the given whole (pixels), else density-independent pixels.
   */
  void setLayoutSize(View view, boolean isWidth, int size, int whole) {
    int pixels;
    if (size == -1) {
      pixels = ViewGroup.LayoutParams.WRAP_CONTENT;
    } else if (size == -2) {
      pixels = ViewGroup.LayoutParams.MATCH_PARENT;
    } else if (size <= -1000) {
      pixels = whole * (-size - 1000) / 100;
    } else {
      pixels = (int) (size * deviceDensity());
    }
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params == null) {
      params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    if (isWidth) {
      params.width = pixels;
    } else {
      params.height = pixels;
    }
    view.setLayoutParams(params);
  }

  public float deviceDensity() {
    return getResources().getDisplayMetrics().density;
  }

  // Screen properties

  public void Sizing(String sizingName) {
    sizing = sizingName;
    fixedSizing = "Fixed".equals(sizingName);
  }

  public void AboutScreen(String aboutScreen) {
    this.aboutScreen = aboutScreen;
  }

  public String AboutScreen() {
    return aboutScreen;
  }

  public void AccentColor(int color) {
    accentColor = color;
  }

  public void ActionBar(boolean enabled) {
    actionBar = enabled;
  }

  public void AppName(String appName) {
    this.appName = appName;
  }

  public void BackgroundImage(String path) {
    backgroundImage = path == null ? "" : path;
    if (backgroundImage.length() == 0) {
      frameLayout.setBackground(null);
      return;
    }
    try (InputStream in = getAssets().open(backgroundImage)) {
      frameLayout.setBackground(new BitmapDrawable(getResources(), in));
    } catch (java.io.IOException e) {
      Log.e(LOG_TAG, "Unable to load " + backgroundImage);
    }
  }

  public void CloseScreenAnimation(String animation) {
    closeScreenAnimation = animation;
  }

  public void Icon(String name) {
    icon = name;
  }

  public void OpenScreenAnimation(String animation) {
    openScreenAnimation = animation;
  }

  public void PackageName(String name) {
    packageName = name;
  }

  public void PrimaryColor(int color) {
    primaryColor = color;
  }

  public void PrimaryColorDark(int color) {
    primaryColorDark = color;
  }

  public void ScreenOrientation(String orientation) {
    if ("portrait".equals(orientation)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else if ("landscape".equals(orientation)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
  }

  public void StatusBarColor(int color) {
    statusBarColor = color;
    getWindow().setStatusBarColor(color);
  }

  public void Title(String title) {
    setTitle(title);
  }

  public String Title() {
    return String.valueOf(getTitle());
  }

  public void TitleVisible(boolean visible) {
    ActionBar bar = getActionBar();
    if (bar != null) {
      if (visible) {
        bar.show();
      } else {
        bar.hide();
      }
    }
  }

  public void VersionCode(int code) {
    versionCode = code;
  }

  public void VersionName(String name) {
    versionName = name;
  }
}
