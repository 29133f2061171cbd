/*
 * Only when the dialog's picker view is shown, copies the chosen hour and minute into the picker
 * and rebuilds its instant. It then posts AfterTimeSetTask so AfterTimeSet runs from the picker's
 * handler.
 */
package com.google.appinventor.components.runtime;

import android.app.TimePickerDialog;

import com.google.appinventor.components.runtime.util.Dates;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	
	final TimePicker picker;
	
	TimeSetListener(TimePicker picker)
	{
		this.picker = picker;
	}
	
	@Override
	public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute)
	{
		if (view.isShown())
		{
			picker.hour = hourOfDay;
			picker.minute = minute;
			picker.instant = Dates.TimeInstant(picker.hour, picker.minute);
			picker.handler.post(new AfterTimeSetTask(this));
		}
	}
	
	
	
}
