/*
 * Checks the crash handler in three settings: installed when the app starts and showing a toast
 * when there is no active screen; showing a dismissible dialog on the screen for an error thrown
 * by a worker thread; and a crash loop that reports an ordinary error and carries on, then kills
 * the process and exits on a fatal error. The handler is installed process-wide, so the handler
 * saved when the test instance is built is restored after each test.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
  private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

  @After
  public void restore() {
    Thread.setDefaultUncaughtExceptionHandler(saved);
  }

  @Test
  @Config(application = MultiDexApplication.class)
  public void appStartInstallsHandlerThatToastsWithoutScreen() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof MultiDexApplication);
    assertSame(RuntimeEnvironment.getApplication(), ShadowQbSdk.initContext);
    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    assertTrue(handler instanceof CrashHandler);
    // With no active form the handler has no screen to show a dialog on, so it falls back to a
    // toast that begins with a fixed heading and the message.
    Form.activeForm = null;
    handler.uncaughtException(Looper.getMainLooper().getThread(), new RuntimeException("boom"));
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未知错误，请联系系统管理员\nboom\n"));
  }

  @Test
  public void errorOnScreenShowsDialogAndScreenKeepsRunning() throws Exception {
    Form screen = Robolectric.buildActivity(Form.class).setup().visible().get();
    shadowOf(Looper.getMainLooper()).idle();
    // The second argument is false; with it, an uncaught worker error is expected to appear as a
    // dialog titled with a fixed run-error text whose message begins with the exception's message.
    CrashHandler.installWithDebug(screen, false);
    Thread worker = new Thread(() -> {
      throw new IllegalStateException("worker");
    });
    worker.start();
    worker.join();
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("运行错误", shadowOf(dialog).getTitle().toString());
    assertTrue(shadowOf(dialog).getMessage().toString().startsWith("worker\n"));
    // Pressing the negative button closes the dialog and leaves the activity running, not
    // finishing.
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    assertFalse(screen.isFinishing());
  }

  @Test
  public void loopReportsErrorAndEndsOnFatal() throws Exception {
    Form.activeForm = null;
    CrashHandler.installWithDebug(RuntimeEnvironment.getApplication(), false);
    // This manager allows every permission check, so that setSecurityManager(null) still works
    // afterwards, but it turns System.exit into a SecurityException that carries the status.
    SecurityManager exitStopper = new SecurityManager() {
      @Override
      public void checkPermission(java.security.Permission perm) {
      }

      @Override
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    };
    Throwable[] ended = new Throwable[1];
    String[] shown = new String[1];
    // The thread prepares its own looper and queues three messages in order: an ordinary error, a
    // read of the latest toast, and a fatal error. CrashLoopTask then has to survive the first
    // message for the second to run at all.
    Thread ui = new Thread(() -> {
      Looper.prepare();
      Handler handler = new Handler(Looper.myLooper());
      handler.post(() -> {
        throw new RuntimeException("boom");
      });
      handler.post(() -> shown[0] = String.valueOf(ShadowToast.getTextOfLatestToast()));
      // sneakyThrow lets a Runnable throw this exception whatever its kind.
      handler.post(() -> sneakyThrow(new FatalErrorException()));
      new CrashLoopTask().run();
    });
    // The blocked exit arrives here as an uncaught exception, so its message shows which status
    // the loop tried to exit with.
    ui.setUncaughtExceptionHandler((t, e) -> ended[0] = e);
    System.setSecurityManager(exitStopper);
    try {
      ui.start();
      // The join is bounded at 10 seconds, and the security manager is removed in finally even if
      // the thread hangs or the join is interrupted.
      ui.join(10000);
    } finally {
      System.setSecurityManager(null);
    }
    assertTrue(shown[0], shown[0].startsWith("boom\n"));
    // Once the fatal error has been reported, the process is expected to be killed and then exit
    // with status 0.
    assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    assertEquals("exit 0", ended[0].getMessage());
  }

  /**
   * T is inferred as an unchecked type at the call site and the cast is erased, so any Throwable
   * is rethrown unchanged, with no catch or throws clause needed.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
