/*
 * Tests the FILE screen: reaching it through the intent that Screen1's tab starts, its tab and
 * button labels, and the file-explorer intent its button starts. It also covers the alert shown
 * when nothing can take that intent, tab navigation by screen name, and whether its Kawa frame
 * methods accept event and exception calls.
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FILETest {
  /**
   * Started screens are compared by full class name, which is this prefix plus the screen name.
   */
  private static final String PACKAGE = "welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.";

  @Test
  public void startsFromScreen1AndShowsItsBar() {
    Screen1 screen1 = Screens.start(Screen1.class);
    Screens.click(screen1.top_文件.getView());
    // Starting FILE with the recorded intent opens it as the tab would.
    Intent intent = shadowOf(screen1).getNextStartedActivity();
    FILE screen = Screens.start(FILE.class, intent);
    assertEquals("DDL", Screens.text(screen.top_DDL));
    assertEquals("记事", Screens.text(screen.top_记事));
    assertEquals("课表", Screens.text(screen.top_课表));
    assertEquals("文件", Screens.text(screen.top_文件));
    assertEquals("查看微信文件", Screens.text(screen.查看微信文件));
  }

  @Test
  public void buttonStartsTheFileExplorer() {
    FILE screen = Screens.start(FILE.class);
    Screens.click(screen.查看微信文件.getView());
    Intent intent = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_MAIN, intent.getAction());
    assertEquals("com.android.fileexplorer", intent.getComponent().getPackageName());
    assertEquals("com.android.fileexplorer.FileExplorerTabActivity", intent.getComponent().getClassName());
    // The data is a bare path with no scheme and is compared as given.
    assertEquals("storage/emulated/0/tencent/MicroMsg/Download/", intent.getDataString());
  }

  @Test
  public void missingFileExplorerShowsTheErrorAlert() {
    FILE screen = Screens.start(FILE.class);
    // With activity checking on, Robolectric's startActivity throws when no activity resolves the
    // intent, so the screen shows its error alert.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    Screens.click(screen.查看微信文件.getView());
    AlertDialog alert = Screens.dialog();
    assertEquals("No corresponding activity was found.", shadowOf(alert).getMessage().toString());
  }

  @Test
  public void tabsOpenScreensByName() {
    FILE screen = Screens.start(FILE.class);
    Screens.click(screen.top_DDL.getView());
    assertEquals(PACKAGE + "Screen1", Screens.startedScreen(screen));
    Screens.click(screen.top_记事.getView());
    assertEquals(PACKAGE + "RECORD", Screens.startedScreen(screen));
    Screens.click(screen.top_课表.getView());
    assertEquals(PACKAGE + "classlist", Screens.startedScreen(screen));
  }

  @Test
  public void itsFrameTakesDispatchEventAndProcessExceptionCalls() {
    FILE screen = Screens.start(FILE.class);
    ModuleMethod dispatch = screen.dispatchEventMethod;
    // Kawa's match methods return 0 when the arguments fit the method and a mismatch code
    // otherwise; here the call is a Click on the button with no event arguments.
    assertEquals(0, dispatch.module.match4(dispatch, screen.查看微信文件, "查看微信文件", "Click", new Object[0],
        new CallContext()));
    ModuleMethod process = screen.processExceptionMethod;
    assertEquals(0, process.module.match1(process, new RuntimeException("出错"), new CallContext()));
  }
}
