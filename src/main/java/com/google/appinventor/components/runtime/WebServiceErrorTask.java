/*
 * Passes a store-value failure message to the database's WebServiceError event when this task runs
 * on its handler.
 */
package com.google.appinventor.components.runtime;

class WebServiceErrorTask implements Runnable
{
	
	final ValueStoredCallback callback;
	final String message;
	
	WebServiceErrorTask(ValueStoredCallback callback, String message)
	{
		this.callback = callback;
		this.message = message;
	}
	
	public void run()
	{
		callback.db.WebServiceError(message);
	}
	
}
