/*
 * Checks that ColorPicker's dialog reports the colour through AfterColorChose when OK is pressed
 * and reports nothing when it is cancelled, and that with the action bar off it shows a toast and
 * no dialog. show() opens the dialog and returns the latest one, and press() clicks a button and
 * runs the main looper so that the event is delivered.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
  private final List<String> events = new ArrayList<String>();
  /**
   * Each event is recorded as its name followed by its arguments, for example
   * AfterColorChose[-16711936] for 0xFF00FF00.
   */
  private final HandlesEventDispatching recorder = (c, name, event, args) -> events.add(event + Arrays.asList(args));
  private Screen1 screen;
  private ColorPicker picker;

  @Before
  public void setUp() {
    screen = Robolectric.buildActivity(Screen1.class).setup().visible().get();
    picker = new ColorPicker(screen);
    EventDispatcher.registerEventForDelegation(recorder, "ColorPicker1", "AfterColorChose");
  }

  private AlertDialog show(int color) {
    picker.ShowColorPickingDialog(color);
    return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
  }

  private void press(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void dialogOpensAtTheColourAndReportsTheChoice() {
    // The dialog is shown only when the action bar is on.
    screen.ActionBar(true);
    press(show(0xFF00FF00), DialogInterface.BUTTON_POSITIVE);
    assertEquals(Arrays.asList("AfterColorChose[" + 0xFF00FF00 + "]"), events);

    // Cancelling leaves the one event from the first choice as the only entry.
    press(show(0xFF00FF00), DialogInterface.BUTTON_NEGATIVE);
    assertEquals(1, events.size());
  }

  @Test
  public void outsideAppCompatModeOnlyAToastShows() {
    screen.ActionBar(false);
    // When no dialog is created, getLatestAlertDialog returns null.
    assertNull(show(0xFF00FF00));
    assertEquals("颜色选择框不支持在古老样式中使用", ShadowToast.getTextOfLatestToast());
    assertEquals(0, events.size());
  }
}
