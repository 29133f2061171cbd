/*
 * Copies the date chosen in the dialog into the picker component's fields, then posts a task that
 * raises AfterDateSet once all of those fields are set.
 */
package com.google.appinventor.components.runtime;

import android.app.DatePickerDialog;

import com.google.appinventor.components.runtime.util.Dates;

class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
    final DatePicker datePicker;

    DatePickerDateSetListener(DatePicker datePicker) {
        this.datePicker = datePicker;
    }

    public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only a dialog whose picker view is on screen updates the component; otherwise nothing
        // changes and no event is raised.
        if (view.isShown()) {
            this.datePicker.year = year;
            // The dialog reports zero-based months; the component keeps a one-based copy too.
            this.datePicker.javaMonth = monthOfYear;
            // For March the dialog gives 2, so javaMonth is 2 and month is 3.
            this.datePicker.month = this.datePicker.javaMonth + 1;
            this.datePicker.day = dayOfMonth;
            // updateDate takes the zero-based month, while DateInstant below takes the one-based
            // one.
            this.datePicker.dateDialog.updateDate(this.datePicker.year, this.datePicker.javaMonth, this.datePicker.day);
            this.datePicker.instant = Dates.DateInstant(this.datePicker.year, this.datePicker.month, this.datePicker.day);
            // The event runs as a separate step through the handler, not inside this callback.
            this.datePicker.androidUIHandler.post(new DatePickerAfterDateSetTask(this));
        }
    }
}
