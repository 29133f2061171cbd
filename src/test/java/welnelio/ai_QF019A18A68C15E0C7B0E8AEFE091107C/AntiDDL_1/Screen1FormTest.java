/*
 * Tests Form behaviour as Screen1 runs it: the timing of Initialize and how sizes follow the
 * screen, listeners waiting for Initialize, and turning the device. It also covers permission
 * requests and their answers, a denied batch that leads to the app settings, errors sent to a
 * handler or a dialog, the options menu, status bar colours, and background images from assets and
 * from a URL. The helpers bind recording handlers, step the main looper one task at a time, and
 * feed permission answers back through the activity result.
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.sun.net.httpserver.HttpServer;

import gnu.mapping.Procedure;
import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Form's own behaviour, on Screen1 as the app runs it. */
@RunWith(RobolectricTestRunner.class)
public class Screen1FormTest {
  /** Binds a Screen1 event handler as the screen does; returns its calls. */
  static List<Object[]> handle(Screen1 screen, String event) {
    final List<Object[]> calls = new ArrayList<Object[]>();
    // The handler is found under the symbol "Screen1$" plus the event name, and applyN receives
    // every argument of the call.
    screen.addToFormEnvironment(misc.string$To$Symbol("Screen1$" + event), new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        calls.add(args);
        return null;
      }
    });
    // Registering the screen as the event's delegate lets the dispatcher pass the event to it, and
    // the screen then looks up the bound procedure.
    EventDispatcher.registerEventForDelegation(screen, "Screen1", event);
    return calls;
  }

  /** Runs main-looper tasks (some repost themselves) until done. */
  static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
    // When the looper has nothing queued, it sleeps 10 ms so background threads can post work;
    // after 500 rounds the final assertion fails if the condition still does not hold.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      if (!shadowOf(Looper.getMainLooper()).isIdle()) {
        shadowOf(Looper.getMainLooper()).runOneTask();
      } else {
        Thread.sleep(10);
      }
    }
    assertTrue(done.getAsBoolean());
  }

  @Test
  public void initializeRunsAfterLayoutAndSizesFollowTheScreen() {
    Screens.store("TinyDB1", "交报告");
    Screen1 screen = Screens.start(Screen1.class);
    assertEquals(Arrays.asList("交报告"), Screens.items(screen.列表显示框1));
    // Start-up writes a positive "start" value to the screen's private preferences.
    assertTrue(screen.getPreferences(Context.MODE_PRIVATE).getLong("start", 0) > 0);
    int width = screen.findViewById(android.R.id.content).getWidth();
    // The tab's width is 22 percent of the content width, using integer division: a 480-pixel
    // content width gives 10560 / 100 = 105.
    assertEquals(width * 22 / 100, screen.top_DDL.getView().getLayoutParams().width);
  }

  @Test
  public void aListenerRegisteredForInitializeIsToldOnceInitializeHasRun() {
    // The screen is only created, so Initialize has not run when the listener is added.
    ActivityController<Screen1> controller = Robolectric.buildActivity(Screen1.class).create();
    Screen1 screen = controller.get();
    List<Object[]> initialized = handle(screen, "Initialize");
    List<Integer> told = new ArrayList<Integer>();
    // The listener notes how many Initialize calls had happened when it was told; [1] means it was
    // told once, after the handler ran.
    screen.registerForOnInitialize(() -> told.add(initialized.size()));
    assertEquals(0, told.size());
    controller.start().resume().visible();
    Screens.idle();
    assertEquals(Arrays.asList(1), told);
  }

  @Test
  public void turningTheDeviceRaisesScreenOrientationChangedAndRelaysOut() throws Exception {
    ActivityController<Screen1> controller = Robolectric.buildActivity(Screen1.class).setup().visible();
    Screens.idle();
    Screen1 screen = controller.get();
    List<Object[]> calls = handle(screen, "ScreenOrientationChanged");
    RuntimeEnvironment.setQualifiers("+land");
    controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    View content = screen.findViewById(android.R.id.content);
    // The event comes through posted tasks, so the looper is stepped until the handler has a call.
    runUntil(() -> !calls.isEmpty());
    assertTrue(content.getWidth() > content.getHeight());
    assertEquals(content.getWidth() * 22 / 100, screen.top_DDL.getView().getLayoutParams().width);
  }

  /** Asks for a permission from the blocks and answers as Android does, through the activity's result. */
  static ShadowActivity.PermissionsRequest askAndAnswer(Screen1 screen, String permission, int answer) {
    screen.AskForPermission(permission);
    Screens.idle();
    ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
    // The extras carry the requested names and one result for each, under the names that Android's
    // permission-request result uses.
    Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {answer});
    // Feeding the result to the intent that was started for it lets the screen's activity-result
    // path raise the event.
    shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    return request;
  }

  @Test
  public void permissionAnswersRaiseGrantedOrDeniedAndFreeTheirCode() {
    Screen1 screen = Screens.start(Screen1.class);
    List<Object[]> granted = handle(screen, "PermissionGranted");
    List<Object[]> denied = handle(screen, "PermissionDenied");
    ShadowActivity.PermissionsRequest request = askAndAnswer(screen, "android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);
    assertEquals(Arrays.asList("android.permission.CAMERA"), Arrays.asList(request.requestedPermissions));
    assertEquals("android.permission.CAMERA", granted.get(0)[0]);

    // Each request was answered before the next, so each takes code 2 again.
    assertEquals(2, askAndAnswer(screen, "android.permission.RECORD_AUDIO", PackageManager.PERMISSION_DENIED).requestCode);
    // PermissionDenied gets the screen, "RequestPermission" and the permission.
    assertEquals(Arrays.asList(screen, "RequestPermission", "android.permission.RECORD_AUDIO"),
        Arrays.asList(denied.get(0)));
    assertEquals(2, askAndAnswer(screen, "android.permission.CAMERA", PackageManager.PERMISSION_GRANTED).requestCode);
    assertEquals(2, granted.size());
  }

  @Test
  public void aBatchDeniedAtOnceOffersTheAppSettings() {
    Screen1 screen = Screens.start(Screen1.class);
    // A batch request uses code 1, not the 2 that the single requests took.
    screen.askPermissions(new String[] {"android.permission.CAMERA"});
    Screens.idle();
    assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
    // The answer is fed straight to onRequestPermissionsResult with the batch's code 1.
    screen.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {PackageManager.PERMISSION_DENIED});
    AlertDialog dialog = Screens.dialog();
    assertTrue(shadowOf(dialog).getMessage().toString().contains("android.permission.CAMERA"));
    assertEquals("去设置", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    // The button then ends the process: open the settings as it does first.
    screen.OpenAppSettings();
    Intent intent = shadowOf(screen).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
  }

  @Test
  public void errorOccurredGoesToTheHandlerElseToADialog() {
    Screen1 screen = Screens.start(Screen1.class);
    // With no handler bound, error 701 with "a.png" becomes an alert whose message is the
    // formatted text and whose title names the property.
    screen.dispatchErrorOccurredEvent(screen, "BackgroundImage", 701, "a.png");
    Screens.idle();
    AlertDialog dialog = Screens.dialog();
    assertEquals("Unable to load a.png.", shadowOf(dialog).getMessage().toString());
    assertEquals("错误：BackgroundImage", shadowOf(dialog).getTitle().toString());

    // Clearing the last alert means the null check below sees only what the second report shows.
    ShadowAlertDialog.reset();
    List<Object[]> calls = handle(screen, "ErrorOccurred");
    screen.dispatchErrorOccurredEvent(screen, "BackgroundImage", 701, "b.png");
    Screens.idle();
    // The handler gets the screen, the property name, the code and the formatted message rather
    // than the bare file name, and no alert appears.
    assertEquals(Arrays.asList(screen, "BackgroundImage", 701, "Unable to load b.png."), Arrays.asList(calls.get(0)));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void menuShowsAboutAndStops() {
    Screen1 screen = Screens.start(Screen1.class);
    RoboMenu menu = new RoboMenu(screen);
    // Item 1 shows the about message and item 0 finishes the screen.
    screen.onCreateOptionsMenu(menu);
    ((RoboMenuItem) menu.getItem(1)).click();
    Screens.idle();
    assertEquals("本应用由示例团队制作", shadowOf(Screens.dialog()).getMessage().toString());
    ((RoboMenuItem) menu.getItem(0)).click();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void statusBarTakesTheScreenColoursWithDarkIconsOnLight() {
    Screen1 screen = Screens.start(Screen1.class);
    Window window = screen.getWindow();
    // The status bar starts in the screen's colour, with the light-status-bar flag set for dark
    // icons; a black colour clears the flag.
    assertEquals(0xFFD7EFF1, window.getStatusBarColor());
    assertTrue((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    screen.PrimaryColorDark(0xFF000000);
    assertEquals(0xFF000000, window.getStatusBarColor());
    assertFalse((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
  }

  @Test
  @Config(qualifiers = "xhdpi")
  public void backgroundImageLoadsFromAssetsAndFromAUrlScaledToTheDensity() throws Exception {
    Screen1 screen = Screens.start(Screen1.class);
    View frame = ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    // The asset background is set some time after start, so runUntil waits for a bitmap, which is
    // 128 pixels wide at xhdpi.
    runUntil(() -> frame.getBackground() instanceof BitmapDrawable);
    assertEquals(128, ((BitmapDrawable) frame.getBackground()).getBitmap().getWidth());

    byte[] png;
    // The served bytes are the title.png asset, read once before the server starts.
    try (java.io.InputStream in = screen.getAssets().open("title.png")) {
      png = in.readAllBytes();
    }
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/bg.png", exchange -> {
      exchange.sendResponseHeaders(200, png.length);
      exchange.getResponseBody().write(png);
      exchange.close();
    });
    server.start();
    try {
      screen.BackgroundImage("http://127.0.0.1:" + server.getAddress().getPort() + "/bg.png");
      // Waiting for width 96 tells the URL image apart from the 128-pixel asset background.
      runUntil(() -> ((BitmapDrawable) frame.getBackground()).getBitmap().getWidth() == 96);
    } finally {
      server.stop(0);
    }
  }
}
