/*
 * Drives FilePicker on an EventForm through the dialogs it shows. A click on the picker opens a
 * list of the external storage root, picking a folder replaces the list with that folder's
 * content, and picking a file raises AfterChose. A second pass presses the negative button and
 * expects no new event and a closed dialog.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {
  @Test
  public void browsingAndChoosingRaisesAfterChoseAndCancelRaisesNothing() throws Exception {
    File docs = new File(Environment.getExternalStorageDirectory(), "docs");
    docs.mkdirs();
    File report = new File(docs, "report.txt");
    report.createNewFile();
    new File(Environment.getExternalStorageDirectory(), "a.txt").createNewFile();
    // AfterChose is the only event registered, so anything else the picker raises is not recorded.
    EventForm form = EventForm.start("AfterChose");
    FilePicker picker = new FilePicker(form);

    picker.getView().performClick();
    // Clicking item 0 is expected to open docs, since the list that follows shows report.txt.
    list().performItemClick(null, 0, 0);
    EventForm.idle();
    assertEquals("report.txt", list().getAdapter().getItem(0));
    list().performItemClick(null, 0, 0);
    EventForm.idle();
    assertEquals(Arrays.asList("AfterChose"), form.events);
    // Argument 0 holds the chosen names and argument 1 their full paths, here each a one-item
    // list.
    assertEquals(Arrays.asList("report.txt"), form.args.get(0)[0]);
    assertEquals(Arrays.asList(report.getPath()), form.args.get(0)[1]);

    picker.getView().performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    EventForm.idle();
    assertEquals(1, form.events.size());
    assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
  }

  /**
   * Reads the list out of whichever alert dialog was shown last, so it always sees the current
   * page of the browser.
   */
  private static ListView list() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    return (ListView) shadowOf(dialog).getView();
  }
}
