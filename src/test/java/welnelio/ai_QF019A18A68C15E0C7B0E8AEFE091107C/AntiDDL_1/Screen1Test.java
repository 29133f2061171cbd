/*
 * Tests Screen1 as its blocks make it behave: it lists the TinyDB1 entries in order, or nothing
 * when none are stored. In delete mode it deletes an entry only after a yes in the confirm dialog,
 * and it moves later entries up. It also opens the other screens from its tabs and edit button,
 * closes on back, and shows the runtime error alert when Initialize's handler throws.
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
  /**
   * Started screens are compared by this prefix plus the screen name.
   */
  private static final String PACKAGE = "welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.";

  @Test
  public void listsStoredEntriesInOrder() {
    Screens.store("TinyDB1", "交报告", "买书", "复习");
    Screen1 screen = Screens.start(Screen1.class);
    assertEquals(Arrays.asList("交报告", "买书", "复习"), Screens.items(screen.列表显示框1));
  }

  @Test
  public void listIsEmptyWithNothingStored() {
    Screen1 screen = Screens.start(Screen1.class);
    assertEquals(Collections.emptyList(), Screens.items(screen.列表显示框1));
  }

  @Test
  public void deleteModeConfirmsAndShiftsLaterEntries() {
    Screens.store("TinyDB1", "a", "b", "c");
    Screen1 screen = Screens.start(Screen1.class);

    Screens.pick(screen.列表显示框1, 1);
    assertNull("a pick outside delete mode asks nothing", ShadowAlertDialog.getLatestAlertDialog());

    // Entering delete mode shows the finish button and hides the delete button.
    Screens.click(screen.按钮_删除.getView());
    assertTrue(screen.按钮_删除完成.getView().isShown());
    assertFalse(screen.按钮_删除.getView().isShown());

    // In delete mode the same pick asks for confirmation.
    Screens.pick(screen.列表显示框1, 1);
    AlertDialog dialog = Screens.dialog();
    assertEquals("确认要删除？", shadowOf(dialog).getMessage().toString());
    assertEquals("否", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    // The negative answer leaves all three entries in place.
    Screens.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
    assertEquals(Arrays.asList("a", "b", "c"), Screens.items(screen.列表显示框1));

    Screens.pick(screen.列表显示框1, 1);
    dialog = Screens.dialog();
    assertEquals("是", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    // Deleting "b" moves "c" up, and the stored count "序列" becomes the text "2".
    Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(Arrays.asList("a", "c"), Screens.items(screen.列表显示框1));
    assertEquals("2", Screens.stored("TinyDB1", "序列"));

    // Finishing delete mode swaps the buttons back.
    Screens.click(screen.按钮_删除完成.getView());
    assertTrue(screen.按钮_删除.getView().isShown());
    assertFalse(screen.按钮_删除完成.getView().isShown());
  }

  @Test
  public void tabsOpenScreensByName() {
    Screen1 screen = Screens.start(Screen1.class);
    Screens.click(screen.top_记事.getView());
    assertEquals(PACKAGE + "RECORD", Screens.startedScreen(screen));
    Screens.click(screen.top_课表.getView());
    assertEquals(PACKAGE + "classlist", Screens.startedScreen(screen));
    Screens.click(screen.top_文件.getView());
    assertEquals(PACKAGE + "FILE", Screens.startedScreen(screen));
    Screens.click(screen.按钮_编辑.getView());
    assertEquals(PACKAGE + "writing", Screens.startedScreen(screen));
  }

  @Test
  public void backKeyClosesTheApplication() {
    Screen1 screen = Screens.start(Screen1.class);
    // Back finishes Screen1.
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void throwingHandlerShowsTheRuntimeErrorAlert() {
    // A count that is not a number makes Initialize's range fail.
    Screens.prefs("TinyDB1").edit().putString("序列", "\"很多\"").commit();
    Screen1 screen = Screens.start(Screen1.class);
    AlertDialog alert = Screens.dialog();
    // The alert's message names the value that failed.
    assertTrue(shadowOf(alert).getMessage().toString().contains("很多"));
    assertEquals("知道了", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
  }
}
