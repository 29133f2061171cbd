/*
 * When run, raises the picker's AfterDateSet event, reaching the component through the date-set
 * listener that posted this task.
 */
package com.google.appinventor.components.runtime;

class DatePickerAfterDateSetTask implements Runnable {
    final DatePickerDateSetListener listener;

    DatePickerAfterDateSetTask(DatePickerDateSetListener datePickerDateSetListener) {
        this.listener = datePickerDateSetListener;
    }

    public void run() {
        this.listener.datePicker.AfterDateSet();
    }
}
