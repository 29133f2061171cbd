/*
 * Raises the database's ValueStored event when run, after a store request has succeeded.
 */
package com.google.appinventor.components.runtime;

class ValueStoredTask implements Runnable {

	final ValueStoredCallback callback;
	
	ValueStoredTask(ValueStoredCallback callback)
	{
		this.callback = callback;
	}
	
  public void run() {
    callback.db.ValueStored();
  }
}
