/*
 * Deferred call that issues the database's get-value request for one tag.
 */
package com.google.appinventor.components.runtime;

class GetValueTask implements Runnable
{
	
	final TinyWebDB db;
	final String tag;
	
	GetValueTask(TinyWebDB db, String tag)
	{
		this.db = db;
		this.tag = tag;
	}
	
	public void run() 
	{
		db.postGetValue(tag);
	}
	
}
