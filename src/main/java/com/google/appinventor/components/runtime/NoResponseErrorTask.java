/*
 * Raises WebServiceError for the callback's tag when the server sent no reply, which arrives as a
 * null response array.
 */
package com.google.appinventor.components.runtime;

class NoResponseErrorTask implements Runnable
{
	
	final GetValueCallback callback;
	
	NoResponseErrorTask(GetValueCallback callback)
	{
		this.callback = callback;
	}
	
  public void run()
  {
    callback.db.WebServiceError("The Web server did not respond to the get value request for the tag " + 
        callback.tag + ".");
  }
}
