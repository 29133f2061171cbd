/*
 * Drives the screens by clicking their buttons and checks what they show. The tests cover adding
 * entries through the writing screen from Screen1 and RECORD, and the classlist tabs. Each step
 * that leaves a screen goes through follow(), which pops the intent the last screen asked for and
 * starts that class with it, so the next screen gets the same extras. Preferences are seeded
 * before the first screen starts.
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WritingAndClasslistTest {
  /**
   * The trailing dot lets a simple class name be appended to form the full name that startedScreen
   * returns.
   */
  private static final String PACKAGE = "welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.";

  /** Starts the screen the app last asked for, with the intent it asked with. */
  private static <T extends Activity> T follow(Activity from, Class<T> screen) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    // If the app asked for no screen, intent is null and getComponent throws before this check.
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return Screens.start(screen, intent);
  }

  private static Activity add(Activity from, String text, Class<? extends Activity> back) {
    writing writing = follow(from, writing.class);
    // The text goes into the first EditText under the component's view, as if it were typed.
    Screens.find(writing.文本输入框1.getView(), EditText.class).setText(text);
    Screens.click(writing.按钮_确定.getView());
    // The back screen is a fresh instance, so callers must continue with the returned activity,
    // not the one they passed in.
    return follow(writing, back);
  }

  @Test
  public void addsEntriesToScreen1InOrder() {
    Screens.store("TinyDB1", "交报告");
    Screen1 screen = Screens.start(Screen1.class);
    Screens.click(screen.按钮_编辑.getView());
    // Each add returns a new Screen1; after both adds the list holds the stored entry followed by
    // 买书 and 复习.
    screen = (Screen1) add(screen, "买书", Screen1.class);
    Screens.click(screen.按钮_编辑.getView());
    screen = (Screen1) add(screen, "复习", Screen1.class);
    assertEquals(Arrays.asList("交报告", "买书", "复习"), Screens.items(screen.列表显示框1));
  }

  @Test
  public void addsEntriesToRECORDFromRECORD() {
    Screens.store("RECORD", "开会");
    RECORD screen = Screens.start(RECORD.class);
    Screens.click(screen.按钮_编辑.getView());
    screen = (RECORD) add(screen, "买菜", RECORD.class);
    assertEquals(Arrays.asList("开会", "买菜"), Screens.items(screen.列表显示框2));
    // Checks that the entry added from RECORD did not reach TinyDB1, whose count tag this test
    // never stored.
    assertNull(Screens.stored("TinyDB1", "序列"));
  }

  @Test
  public void classlistStartsFromItsTabAndOpensTheOthers() {
    Screen1 screen1 = Screens.start(Screen1.class);
    Screens.click(screen1.top_课表.getView());
    classlist screen = follow(screen1, classlist.class);
    assertEquals("课表", Screens.text(screen.top_课表));
    Screens.click(screen.top_DDL.getView());
    // getNextStartedActivity removes the intent it returns, so each check sees only the screen
    // asked for by the click just before it.
    assertEquals(PACKAGE + "Screen1", Screens.startedScreen(screen));
    Screens.click(screen.top_记事.getView());
    assertEquals(PACKAGE + "RECORD", Screens.startedScreen(screen));
    Screens.click(screen.top_文件.getView());
    assertEquals(PACKAGE + "FILE", Screens.startedScreen(screen));
  }
}
