/*
 * Tests DatePicker and TimePicker on an EventForm whose events list the tests compare. Clicking
 * the picker's view opens its dialog; the test sets a value and presses the positive button. After
 * EventForm.idle, the picker reports the value and raises its After...Set event exactly once.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
  @Test
  public void choosingDateSetsItThenRaisesAfterDateSet() {
    EventForm form = EventForm.start("AfterDateSet");
    DatePicker picker = new DatePicker(form);
    picker.getView().performClick();
    DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // The dialog's month is zero-based, so 0 is January.
    dialog.updateDate(2025, 0, 31);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    EventForm.idle();
    assertEquals(Arrays.asList("AfterDateSet"), form.events);
    // Month() reports 1 for January, while Instant's Calendar.MONTH stays zero-based at 0.
    assertEquals(Arrays.asList(2025, 1, 31), Arrays.asList(picker.Year(), picker.Month(), picker.Day()));
    assertEquals(0, picker.Instant().get(Calendar.MONTH));
  }

  @Test
  public void choosingTimeSetsItThenRaisesAfterTimeSet() {
    EventForm form = EventForm.start("AfterTimeSet");
    TimePicker picker = new TimePicker(form);
    picker.getView().performClick();
    TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
    dialog.updateTime(14, 30);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    EventForm.idle();
    assertEquals(Arrays.asList("AfterTimeSet"), form.events);
    assertEquals(Arrays.asList(14, 30), Arrays.asList(picker.Hour(), picker.Minute()));
    // 14:30 stays on the 24-hour clock in both Hour() and HOUR_OF_DAY.
    assertEquals(14, picker.Instant().get(Calendar.HOUR_OF_DAY));
  }
}
