/*
 * Receives the asynchronous reply to a get-value request for one tag. It turns that reply into one
 * task posted to the database's handler. The task carries the decoded value on success. Otherwise
 * it is one of three error tasks: for no response, an unreadable reply or a reported failure.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;
import com.google.appinventor.components.runtime.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;

class GetValueCallback implements AsyncCallbackPair
{
	
	final TinyWebDB db;
	final String tag;
	
	GetValueCallback(TinyWebDB db, String tag)
	{
		this.db = db;
		this.tag = tag;
	}
	
	public void handleResponse(JSONArray responseContent)
	{
		// A null response means the server did not respond
		if (responseContent == null)
		{
		  db.handler.post(new NoResponseErrorTask(this));
		} else
		{
			try 
			{
				// Index 1 holds the tag as the server returned it and index 2 the value as JSON
				// text; a shorter array throws JSONException.
				String valueTag = responseContent.getString(1);
				String json = responseContent.getString(2);
				Object valueFromWeb = "";
				// An empty value stays a blank string
				if (json.length() != 0) 
				{
					valueFromWeb = JsonUtil.getObjectFromJson(json);
				}
		
  		  db.handler.post(new GotValueTask(this, valueTag, valueFromWeb));
			} catch (JSONException e)
			{
		    db.handler.post(new GarbledValueErrorTask(this));
			}
		}
	}

	@Override
	public void onFailure(String message)
	{
	  db.handler.post(new FailureErrorTask(this, message));
	}

	@Override
	public void onSuccess(Object result)
	{
		handleResponse((JSONArray)result);
	}
	
	
	
}
