/*
 * Hosts a screen's components in a vertical LinearLayout inside a FrameLayout that becomes the
 * content view, builds them through $define() in onCreate, and posts start-up work to a
 * main-looper Handler so it runs after onCreate returns. Lifecycle callbacks fan out to listeners
 * that components register, and activity and permission results go to handlers keyed by request
 * code. setLayoutSize turns component sizes into pixels and remembers percentage sizes per view,
 * so recomputeLayout can apply them again after an orientation change. Events go out through
 * EventDispatcher, and several fall back to a dialog when dispatch reports them unhandled.
 */
package com.google.appinventor.components.runtime;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.MediaUtil;
import com.google.appinventor.components.runtime.util.OnInitializeListener;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A screen: the Activity that holds the components. onCreate runs the generated $define(), then
 * raises Initialize once the screen has been laid out.
 */
public class Form extends Activity implements Component, ComponentContainer, HandlesEventDispatching {
  private static final String LOG_TAG = "Form";

  /**
   * The screen most recently created or resumed: both onCreate and onResume set it, and
   * getActiveForm returns it.
   */
  static Form activeForm;
  /**
   * Static, so every screen shares it; Sizing sets it to true only for exactly "Fixed".
   */
  static boolean fixedSizing;

  /**
   * Bound to the main looper, so each Runnable posted here runs on the UI thread, in the order it
   * was posted, after the current message finishes.
   */
  final Handler handler = new Handler(Looper.getMainLooper());
  FrameLayout frameLayout;
  View frameWithTitle;
  private LinearLayout viewLayout;
  boolean screenInitialized;
  /**
   * A LinkedHashSet, so a listener added twice is kept once, and listeners stay in the order they
   * were added.
   */
  final Set<OnInitializeListener> onInitializeListeners = new LinkedHashSet<OnInitializeListener>();

  private String aboutScreen = "";
  private String appName = "";
  private int primaryColor;
  private boolean actionBar;

  /**
   * Static and locked on itself in addPopup, removePopup and closePopups, so those three may be
   * called from any thread.
   */
  private static final Set<Dialog> popups = new LinkedHashSet<Dialog>();
  /**
   * Holds one listener per request code: registering again with the same code replaces the earlier
   * listener.
   */
  private final Map<Integer, ActivityResultListener> activityResultListeners =
      new HashMap<Integer, ActivityResultListener>();
  /**
   * Each lifecycle callback walks a copy of its list, so a listener can register another listener
   * while it is being called without causing a ConcurrentModificationException.
   */
  private final List<OnResumeListener> onResumeListeners = new ArrayList<OnResumeListener>();
  private final List<OnPauseListener> onPauseListeners = new ArrayList<OnPauseListener>();
  private final List<OnDestroyListener> onDestroyListeners = new ArrayList<OnDestroyListener>();

  @Override
  protected void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    activeForm = this;
    Log.i(LOG_TAG, "Form " + getClass().getName() + " got onCreate");
    // The layout must exist before $define runs, because $add puts each component's view into
    // viewLayout.
    viewLayout = new LinearLayout(this);
    viewLayout.setOrientation(LinearLayout.VERTICAL);
    frameLayout = new FrameLayout(this);
    frameLayout.addView(viewLayout, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // frameWithTitle is the view that updateLayoutForOrientation asks to lay out again; here it is
    // the frame itself.
    frameWithTitle = frameLayout;
    setContentView(frameLayout);
    $define();
    // Posted rather than called, so FormInitRunnable runs only after onCreate has returned and the
    // content view is in place.
    handler.post(new FormInitRunnable(this));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Set again here so that coming back to this screen from another one makes it the active
    // screen.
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

  public void registerForOnInitialize(OnInitializeListener listener) {
    onInitializeListeners.add(listener);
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
    // A result whose request code has no registered listener is ignored.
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
      // Dismissing and clearing happen under one lock, so no dialog can be added between the two
      // steps and then lost by the clear.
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
    // runOnUiThread runs the Runnable at once when already on the UI thread and posts it
    // otherwise, so background work can report errors through this method.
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
    // The alert is shown only when dispatchEvent returns false, meaning no ErrorOccurred handler
    // took the event.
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
    // This class reports every event as unhandled.
    return false;
  }

  /**
   * Runs a component's own Initialize method, if it has one, after all properties are set.
   */
  public void callInitialize(Object component) throws Throwable {
    Method method;
    try {
      // getMethod finds only public methods, inherited ones included, so a component without a
      // public no-argument Initialize is silently skipped.
      method = component.getClass().getMethod("Initialize");
    } catch (NoSuchMethodException e) {
      return;
    }
    try {
      method.invoke(component);
    } catch (InvocationTargetException e) {
      // Rethrows the exception that Initialize itself threw, not the reflection wrapper, so
      // callers see the component's own error.
      throw e.getTargetException();
    }
  }

  public static Form getActiveForm() {
    return activeForm;
  }

  @Override
  public void onBackPressed() {
    // The default back action, which finishes this screen, runs only when no BackPressed handler
    // reports the event as handled.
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
    // The class name is this screen's package plus the given name: from a screen in package a.b,
    // "Screen2" becomes a.b.Screen2.
    Intent intent = new Intent().setClassName(this, getClass().getPackage().getName() + "." + nextFormName);
    // resolveActivity returns null when no activity with that class is declared in the manifest;
    // that case becomes a runtime error instead of letting startActivity throw.
    if (getPackageManager().resolveActivity(intent, 0) == null) {
      throw new YailRuntimeError("Screen not found: " + nextFormName, "Screen not found");
    }
    if (startValue != null) {
      // The start value travels as text under the APP_INVENTOR_START extra, made with
      // String.valueOf; a null start value adds no extra at all.
      intent.putExtra("APP_INVENTOR_START", String.valueOf(startValue));
    }
    startActivity(intent);
  }

  public void closeApplication() {
    // finishAffinity finishes this activity and every activity below it in the task that shares
    // its affinity.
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
    // Each component goes to the end of the vertical layout, sized to its content until
    // setChildWidth or setChildHeight changes that.
    viewLayout.addView(component.getView(), new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  public void setChildWidth(AndroidViewComponent component, int width) {
    // frameLayout reports a width of 0 before its first layout pass, which is exactly when a
    // percentage cannot yet be turned into pixels.
    int formWidth = frameLayout == null ? 0 : frameLayout.getWidth();
    if (width <= -1000 && formWidth == 0) {
      // Percentages need the screen's width: try again once the screen is laid out.
      handler.post(new ChildWidthRunnable(this, component, width));
      return;
    }
    // Sizes that are not percentages need no screen size, so they are applied at once.
    setLayoutSize(component.getView(), true, width, formWidth);
  }

  public void setChildHeight(AndroidViewComponent component, int height) {
    int formHeight = frameLayout == null ? 0 : frameLayout.getHeight();
    if (height <= -1000 && formHeight == 0) {
      // The same deferral as in setChildWidth, measured against the screen's height.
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
    // percentSizes maps each sized view to a pair of codes, {width, height}, each holding a
    // percentage code or 0. It is a WeakHashMap, so this map alone does not keep a discarded view
    // alive.
    int[] percents = percentSizes.get(view);
    if (percents == null) {
      percents = new int[2];
      percentSizes.put(view, percents);
    }
    // Only percentage codes are remembered, so recomputeLayout reapplies percentages and leaves
    // fixed and automatic sizes alone.
    percents[isWidth ? 0 : 1] = size <= -1000 ? size : 0;
    int pixels;
    if (size == -1) {
      pixels = ViewGroup.LayoutParams.WRAP_CONTENT;
    } else if (size == -2) {
      pixels = ViewGroup.LayoutParams.MATCH_PARENT;
    } else if (size <= -1000) {
      // For example, size -1050 against a whole of 720 pixels gives 720 * 50 / 100 = 360 pixels;
      // multiplying first keeps integer division from dropping the percentage.
      pixels = whole * (-size - 1000) / 100;
    } else {
      // Density-independent sizes scale by the display density: 100 at density 2.0 becomes 200
      // pixels, with any fraction truncated toward zero.
      pixels = (int) (size * deviceDensity());
    }
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params == null) {
      // A view not yet placed in a layout has no params, so new wrap-content params are made
      // before one dimension is set.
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
    // Any value other than exactly "Fixed", null included, turns fixed sizing off.
    fixedSizing = "Fixed".equals(sizingName);
  }

  public void AboutScreen(String aboutScreen) {
    this.aboutScreen = aboutScreen;
  }

  // AccentColor, the screen animations, Icon, PackageName, VersionCode and VersionName are the
  // designer's and the build's settings: nothing here shows them.
  public void AccentColor(int color) {
  }

  public void ActionBar(boolean enabled) {
    actionBar = enabled;
  }

  public void AppName(String appName) {
    this.appName = appName;
  }

  public void BackgroundImage(String path) {
    // A null or empty path clears the background right away, without loading anything.
    if (path == null || path.length() == 0) {
      frameLayout.setBackground(null);
      return;
    }
    final String media = path;
    // The image loads asynchronously; the success callback moves to the UI thread with
    // runOnUiThread, because views may only be changed there.
    MediaUtil.getBitmapDrawableAsync(this, media, new MediaUtil.MediaCallback() {
      @Override
      public void onSuccess(final Object drawable) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            frameLayout.setBackground((Drawable) drawable);
          }
        });
      }

      @Override
      public void onFailure(String message) {
        Log.e(LOG_TAG, "Unable to load " + media + ": " + message);
        // A failed load is logged and raised as error number 701, with the path as its message
        // argument.
        dispatchErrorOccurredEvent(Form.this, "BackgroundImage", 701, media);
      }
    });
  }

  public void CloseScreenAnimation(String animation) {
  }

  public void Icon(String name) {
  }

  public void OpenScreenAnimation(String animation) {
  }

  public void PackageName(String name) {
  }

  public void PrimaryColor(int color) {
    primaryColor = color;
    // RefreshRunnable applies the colour to the action bar on a later turn of the main looper, not
    // inside this call.
    handler.post(new RefreshRunnable(this));
  }

  public void PrimaryColorDark(int color) {
    // PrimaryColorDark and StatusBarColor both go through setStatusBar, so whichever is set last
    // decides the status bar colour.
    setStatusBar(color);
  }

  public void ScreenOrientation(String orientation) {
    if ("portrait".equals(orientation)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else if ("landscape".equals(orientation)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else {
      // Any other value, null included, leaves the orientation to the system.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
  }

  public void StatusBarColor(int color) {
    setStatusBar(color);
  }

  public void Title(String title) {
    setTitle(title);
  }

  public void TitleVisible(boolean visible) {
    // getActionBar returns null when the window has no action bar, and then visibility stays as it
    // is.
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
  }

  public void VersionName(String name) {
  }

  // Start-up, sizing and orientation

  private final Map<View, int[]> percentSizes = new WeakHashMap<View, int[]>();

  /** Runs after onCreate: starts Initialize and the first sizing pass. */
  void performInit() {
    // Both runnables go on the same handler, so InitializeStartRunnable, given this screen's
    // private preferences and the current time, runs before FormDeferredRunnable.
    handler.post(new InitializeStartRunnable(this, getPreferences(MODE_PRIVATE), System.currentTimeMillis()));
    handler.post(new FormDeferredRunnable(this));
  }

  /** Applies Sizing and the percentage sizes once the screen has a size. */
  void runDeferred() {
    // Posted again rather than run here, so sizing waits one more turn of the main looper.
    handler.post(new SizingRunnable(this));
  }

  /** Applies the action bar's theme colour. */
  void refresh() {
    ActionBar bar = getActionBar();
    if (bar != null) {
      // Uses the colour most recently set by PrimaryColor; the field starts as 0.
      bar.setBackgroundDrawable(new ColorDrawable(primaryColor));
    }
  }

  /** Sizes given as percentages of the screen follow its current size. */
  void recomputeLayout() {
    // Iterates a snapshot of the entries, because setLayoutSize reads percentSizes, and a
    // WeakHashMap may drop cleared entries on any access while the loop runs.
    for (Map.Entry<View, int[]> entry : new ArrayList<Map.Entry<View, int[]>>(percentSizes.entrySet())) {
      // A code of 0 means that dimension was not given as a percentage, so it is skipped.
      if (entry.getValue()[0] != 0) {
        setLayoutSize(entry.getKey(), true, entry.getValue()[0], frameLayout.getWidth());
      }
      if (entry.getValue()[1] != 0) {
        setLayoutSize(entry.getKey(), false, entry.getValue()[1], frameLayout.getHeight());
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Layout is redone on a later turn, with newConfig.orientation passed to
    // ScreenOrientationRunnable.
    handler.post(new ScreenOrientationRunnable(this, newConfig.orientation));
  }

  void updateLayoutForOrientation() {
    recomputeLayout();
    // After the percentage sizes change, frameWithTitle is asked to lay out again.
    frameWithTitle.requestLayout();
  }

  public void ScreenOrientationChanged(int rotation) {
    EventDispatcher.dispatchEvent(this, "ScreenOrientationChanged", rotation);
  }

  // Permissions

  /** When the last batch request (code 1) was made. */
  static final class PermissionRequest {
    /**
     * Milliseconds from System.currentTimeMillis, compared in onRequestPermissionsResult.
     */
    long timestamp;
  }

  /**
   * Static, so every screen shares one timestamp.
   */
  static final PermissionRequest permissionRequest = new PermissionRequest();
  /**
   * Handlers by request code; onRequestPermissionsResult removes each one when its answer arrives.
   */
  final Map<Integer, PermissionResultHandler> permissionHandlers = new HashMap<Integer, PermissionResultHandler>();

  public void askPermission(String permission, PermissionResultHandler responseHandler) {
    handler.post(new AskPermissionRunnable(this, permission, responseHandler, this));
  }

  public void askPermissions(String[] permissions) {
    handler.post(new RequestPermissionsRunnable(this, permissions));
  }

  public void AskForPermission(String permissionName) {
    askPermission(permissionName, new PermissionResponseHandler(this));
  }

  public void PermissionGranted(String permissionName) {
    EventDispatcher.dispatchEvent(this, "PermissionGranted", permissionName);
  }

  /** Raises PermissionDenied; with no handler, offers the app's settings. */
  public void PermissionDenied(Component component, String functionName, String permissionName) {
    if (!EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName)) {
      showPermissionSettings(permissionName);
    }
  }

  public void dispatchPermissionDeniedEvent(Component component, String functionName, String permissionName) {
    runOnUiThread(new PermissionDeniedRunnable(this, component, functionName, permissionName));
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The answered request's code is free again for the next request.
    PermissionResultHandler responseHandler = permissionHandlers.remove(requestCode);
    // A batch denied at once was not shown to the user: only the app's settings can allow it.
    boolean autoDenied = requestCode == 1 && System.currentTimeMillis() - permissionRequest.timestamp < 500;
    // A request with its own handler sends every answer there. Otherwise a grant raises
    // PermissionGranted, a batch with code 1 denied within 500 ms of its timestamp opens the
    // settings dialog, and any other denial raises PermissionDenied on the UI thread. For example,
    // a batch answered 200 ms after its timestamp counts as auto-denied, and one answered after 3
    // s does not.
    for (int i = 0; i < permissions.length; i++) {
      boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
      if (responseHandler != null) {
        responseHandler.HandlePermissionResponse(permissions[i], granted);
      } else if (granted) {
        PermissionGranted(permissions[i]);
      } else if (autoDenied) {
        showPermissionSettings(permissions[i]);
      } else {
        dispatchPermissionDeniedEvent(this, "RequestPermissions", permissions[i]);
      }
    }
  }

  void showPermissionSettings(String permissionName) {
    // The positive button posts OpenSettingsAndExitRunnable; the negative button only closes the
    // dialog.
    new AlertDialog.Builder(this)
        .setTitle("需要权限")
        .setMessage("请在应用设置中允许：" + permissionName)
        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            handler.post(new OpenSettingsAndExitRunnable(Form.this));
          }
        })
        .setNegativeButton("知道了", null)
        .show();
  }

  public void OpenAppSettings() {
    // Opens the system's details page for this app's own package, where its permissions can be
    // changed.
    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", getPackageName(), null)));
  }

  /** Raises ErrorOccurred on the UI thread, shown in a dialog when the screen has no handler. */
  public void dispatchErrorOccurredEventDialog(Component component, String functionName, int errorNumber,
      Object... messageArgs) {
    // The same hand-off to the UI thread as dispatchErrorOccurredEvent, but through
    // ErrorOccurredDialogRunnable.
    runOnUiThread(new ErrorOccurredDialogRunnable(this, errorNumber, messageArgs, component, functionName));
  }

  // Menu

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Both items use Menu.NONE as their id, so each has its own click listener; the order values 1
    // and 2 put the exit item first.
    menu.add(Menu.NONE, Menu.NONE, 1, "退出").setOnMenuItemClickListener(new FormMenuItemListener(this));
    menu.add(Menu.NONE, Menu.NONE, 2, "关于").setOnMenuItemClickListener(new FormMenuItemOtherListener(this));
    return true;
  }

  void handleMenuItem() {
    // The exit item closes every screen through closeApplication, not just this one.
    closeApplication();
  }

  void handleOtherMenuItem() {
    // Shows the AboutScreen text under a title built from AppName; both are empty until the screen
    // sets them.
    new AlertDialog.Builder(this)
        .setTitle("关于" + appName)
        .setMessage(aboutScreen)
        .setNeutralButton("知道了", null)
        .show();
  }

  // Status bar

  /** Colours the status bar, with dark icons on a light colour. */
  void setStatusBar(int color) {
    StatusBarHelper.setStatusBarColor(getWindow(), color);
    // A weighted brightness whose weights sum to 1000, compared with 128 on that scale: white
    // gives 255000 and gets dark icons, while pure red gives 76245 and gets light icons.
    int luma = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114;
    StatusBarDarkMode.setDarkStatusIcons(getWindow(), luma > 128 * 1000);
  }
}
