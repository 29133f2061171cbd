/*
 * Passes a get-value failure message to the database's WebServiceError event when this task runs
 * on its handler.
 */
package com.google.appinventor.components.runtime;

class FailureErrorTask implements Runnable {

	final GetValueCallback callback;
	final String message;
	
	FailureErrorTask(GetValueCallback callback, String message)
	{
		this.callback = callback;
		this.message = message;
	}
	
	public void run()
	{
		callback.db.WebServiceError(message);
	}
	
}
