/*
 * Delivers a decoded value, with the tag the server returned, to the database's GotValue event
 * when run.
 */
package com.google.appinventor.components.runtime;

class GotValueTask implements Runnable
{
	
	final GetValueCallback callback;
	final String tag;
	final Object value;
	
	GotValueTask(GetValueCallback callback, String tag, Object value)
	{
		this.callback = callback;
		this.tag = tag;
		this.value = value;
	}

	public void run() 
	{
		callback.db.GotValue(tag, value);
	}
}
