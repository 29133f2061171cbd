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
    dialog.updateDate(2024, 2, 15);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    EventForm.idle();
    assertEquals(Arrays.asList(2024, 3, 15), Arrays.asList(picker.year, picker.month, picker.day));
    assertEquals(2, picker.instant.get(Calendar.MONTH));
    assertEquals(Arrays.asList("AfterDateSet"), form.events);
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
    assertEquals(Arrays.asList(14, 30), Arrays.asList(picker.hour, picker.minute));
    assertEquals(14, picker.instant.get(Calendar.HOUR_OF_DAY));
    assertEquals(Arrays.asList("AfterTimeSet"), form.events);
  }
}
