/*
 * Turns the outcome of a store-value request into a task posted to the database's handler:
 * ValueStoredTask on success, or WebServiceErrorTask with the message on failure.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

class ValueStoredCallback implements AsyncCallbackPair
{
	
	final TinyWebDB db;
	
	ValueStoredCallback(TinyWebDB db)
	{
		this.db = db;
	}
	
	public void notifyStored(String result)
	{
	  db.handler.post(new ValueStoredTask(this));
	}

	@Override
	public void onFailure(String message)
	{
		db.handler.post(new WebServiceErrorTask(this, message));
	}

	@Override
	public void onSuccess(Object result)
	{
		notifyStored((String)result);
	}
	
}
