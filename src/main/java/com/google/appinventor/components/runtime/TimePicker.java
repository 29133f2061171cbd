/*
 * A button that opens a TimePickerDialog. The constructor seeds the dialog with the current hour
 * and minute, hands it a TimeSetListener for this picker, and makes clicks show it.
 */
package com.google.appinventor.components.runtime;

import android.app.TimePickerDialog;
import android.os.Handler;
import android.view.View;

import java.util.Calendar;

/**
 * A button that opens a time dialog; the chosen time raises AfterTimeSet.
 */
public class TimePicker extends AndroidViewComponent {
  private final android.widget.Button view;
  int hour;
  int minute;
  Calendar instant;
  final Handler handler = new Handler();
  private final TimePickerDialog timeDialog;

  public TimePicker(ComponentContainer container) {
    super(container);
    view = new android.widget.Button(container.$context());
    // Hour and minute both come from this one Calendar reading, so they agree; at 14:05, for
    // example, the dialog opens on 14 and 5.
    instant = Calendar.getInstance();
    hour = instant.get(Calendar.HOUR_OF_DAY);
    minute = instant.get(Calendar.MINUTE);
    // The final true selects the 24-hour view, matching HOUR_OF_DAY's range of 0 to 23.
    timeDialog = new TimePickerDialog(container.$context(), new TimeSetListener(this),
        hour, minute, true);
    // The dialog is built only once in the constructor, and every click shows that same instance.
    view.setOnClickListener(v -> timeDialog.show());
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }

  public int Hour() {
    return hour;
  }

  public int Minute() {
    return minute;
  }

  public Calendar Instant() {
    return instant;
  }

  /** Raised after a time is chosen. */
  public void AfterTimeSet() {
    EventDispatcher.dispatchEvent(this, "AfterTimeSet");
  }
}
