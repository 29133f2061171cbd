/*
 * Deferred call that passes a tag and value to the database's store-value request when run.
 */
package com.google.appinventor.components.runtime;

class StoreValueTask implements Runnable
{
	
	final TinyWebDB db;
	final String tag;
	final Object value;
	
	StoreValueTask(TinyWebDB db, String tag, Object value)
	{
		this.db = db;
		this.tag = tag;
		this.value = value;
	}
	
  public void run() 
  {
    db.postStoreValue(tag, value);
  }
}
