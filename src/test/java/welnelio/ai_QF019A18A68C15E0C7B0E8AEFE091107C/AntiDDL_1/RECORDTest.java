/*
 * Tests the RECORD screen: it lists only the entries kept under its own "RECORD" store, and in
 * delete mode it confirms each deletion and moves later entries up. It also opens screens from its
 * tabs and edit button, closes on back, and its Kawa frame methods accept event and exception
 * calls.
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RECORDTest {
  private static final String PACKAGE = "welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.";

  @Test
  public void listsItsOwnEntriesInOrder() {
    // An entry under Screen1's TinyDB1 store checks that RECORD does not show it.
    Screens.store("TinyDB1", "交报告");
    Screens.store("RECORD", "开会", "买菜");
    RECORD screen = Screens.start(RECORD.class);
    assertEquals(Arrays.asList("开会", "买菜"), Screens.items(screen.列表显示框2));
  }

  @Test
  public void deleteModeConfirmsAndShiftsLaterEntries() {
    Screens.store("RECORD", "a", "b", "c");
    RECORD screen = Screens.start(RECORD.class);
    Screens.click(screen.按钮_删除.getView());
    // Entering delete mode hides the delete button.
    assertFalse(screen.按钮_删除.getView().isShown());

    Screens.pick(screen.列表显示框2, 0);
    // The negative answer keeps every entry.
    Screens.click(Screens.dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
    assertEquals(Arrays.asList("a", "b", "c"), Screens.items(screen.列表显示框2));

    Screens.pick(screen.列表显示框2, 0);
    AlertDialog dialog = Screens.dialog();
    assertEquals("是", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    // Deleting "a" moves "b" and "c" up one place.
    assertEquals(Arrays.asList("b", "c"), Screens.items(screen.列表显示框2));
    // The count drops to "2" in RECORD's store while TinyDB1 stays without one, so deleting writes
    // only to RECORD's own store.
    assertEquals("2", Screens.stored("RECORD", "序列"));
    assertEquals(null, Screens.stored("TinyDB1", "序列"));

    // Finishing delete mode swaps the two buttons back.
    Screens.click(screen.按钮_删除完成.getView());
    assertTrue(screen.按钮_删除.getView().isShown());
    assertFalse(screen.按钮_删除完成.getView().isShown());
  }

  @Test
  public void tabsOpenScreensByNameAndBackCloses() {
    RECORD screen = Screens.start(RECORD.class);
    Screens.click(screen.top_DDL.getView());
    assertEquals(PACKAGE + "Screen1", Screens.startedScreen(screen));
    Screens.click(screen.top_课表.getView());
    assertEquals(PACKAGE + "classlist", Screens.startedScreen(screen));
    Screens.click(screen.top_文件.getView());
    assertEquals(PACKAGE + "FILE", Screens.startedScreen(screen));
    Screens.click(screen.按钮_编辑.getView());
    assertEquals(PACKAGE + "writing", Screens.startedScreen(screen));
    // Back finishes RECORD itself.
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void itsFrameTakesDispatchEventAndProcessExceptionCalls() {
    RECORD screen = Screens.start(RECORD.class);
    // Match results of 0 show that the arguments fit these methods: here a Click on the delete
    // button, and then one exception.
    ModuleMethod dispatch = screen.dispatchEvent;
    assertEquals(0, dispatch.module.match4(dispatch, screen.按钮_删除, "按钮_删除", "Click", new Object[0],
        new CallContext()));
    ModuleMethod process = screen.process$Mnexception;
    assertEquals(0, process.module.match1(process, new RuntimeException("出错"), new CallContext()));
  }
}
