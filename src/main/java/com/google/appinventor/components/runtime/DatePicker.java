/*
 * A button that opens a date dialog, with the date read once in the constructor. The dialog is
 * built at that point with that date, and a DatePickerDateSetListener receives the choice. The
 * date fields give the values that Year, Month, Day and Instant return.
 */
package com.google.appinventor.components.runtime;

import android.app.DatePickerDialog;
import android.os.Handler;
import android.view.View;

import java.util.Calendar;

/**
 * A button that opens a date dialog; the chosen date raises AfterDateSet.
 */
public class DatePicker extends AndroidViewComponent {
  private final android.widget.Button view;
  int year;
  /**
   * Zero-based month, as Calendar returns it and as DatePickerDialog expects it.
   */
  int javaMonth;
  int month;
  int day;
  Calendar instant;
  final DatePickerDialog dateDialog;
  final Handler androidUIHandler = new Handler();

  public DatePicker(ComponentContainer container) {
    super(container);
    view = new android.widget.Button(container.$context());
    instant = Calendar.getInstance();
    year = instant.get(Calendar.YEAR);
    javaMonth = instant.get(Calendar.MONTH);
    // For example, March is 2 in Calendar.MONTH, so month becomes 3.
    month = javaMonth + 1;
    day = instant.get(Calendar.DAY_OF_MONTH);
    // The dialog is created only once, so it first shows the date from when the picker was built.
    dateDialog = new DatePickerDialog(container.$context(), new DatePickerDateSetListener(this),
        year, javaMonth, day);
    view.setOnClickListener(v -> dateDialog.show());
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }

  public int Year() {
    return year;
  }

  /** The month, January being 1. */
  public int Month() {
    return month;
  }

  public int Day() {
    return day;
  }

  public Calendar Instant() {
    return instant;
  }

  /** Raised after a date is chosen. */
  public void AfterDateSet() {
    EventDispatcher.dispatchEvent(this, "AfterDateSet");
  }
}
