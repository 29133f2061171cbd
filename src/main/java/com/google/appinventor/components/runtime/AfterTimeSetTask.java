/*
 * Runs the picker's AfterTimeSet event, reaching the picker through the listener that posted this
 * task.
 */
package com.google.appinventor.components.runtime;

class AfterTimeSetTask implements Runnable {

	final TimeSetListener listener;
	
	AfterTimeSetTask(TimeSetListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.picker.AfterTimeSet();
	}
	
}
