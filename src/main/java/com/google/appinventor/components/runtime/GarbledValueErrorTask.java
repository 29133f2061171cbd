/*
 * Raises WebServiceError for the callback's tag when the server's reply could not be read as the
 * expected JSON array.
 */
package com.google.appinventor.components.runtime;

class GarbledValueErrorTask implements Runnable
{
	
	final GetValueCallback callback;
	
	GarbledValueErrorTask(GetValueCallback callback)
	{
		this.callback = callback;
	}
	
  public void run()
  {
    callback.db.WebServiceError("The Web server returned a garbled value for the tag " + 
        callback.tag + ".");
  }
}
