/*
 * Handles the result of a unionid request. A null or empty JSON reply goes to GotUnionidFailure, a
 * reply with a unionid string goes to GotUnionid, and an error goes to GotUnionidError. A cancel
 * does nothing.
 */
package com.google.appinventor.components.runtime;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * unionid监听器
 * 用于回调获取unionid的结果
 */
class UnionidListener implements IUiListener
{

	final QQConnect connect;
	
	UnionidListener(QQConnect connect)
	{
		this.connect = connect;
	}
	
	@Override
	public void onCancel() 
	{
	}

	@Override
	public void onComplete(Object response) 
	{
		if (response == null)
		{
		    connect.GotUnionidFailure("");
		} else
		{
		    JSONObject jsonResponse = (JSONObject)response;
		    
		    if (jsonResponse != null && jsonResponse.length() == 0) 
		    {
		    	connect.GotUnionidFailure(response.toString());
		    } else
		    {
		    	try
		    	{
			    	String unionid = jsonResponse.getString("unionid");
			    	connect.GotUnionid(unionid);
		    	} catch (Exception e)
		    	{
		    		// A reply without a string unionid, or any exception thrown by GotUnionid,
		    		// surfaces as a RuntimeException rather than a failure event.
		    		throw new RuntimeException("获取unionid失败，失败信息：" + e.getMessage());
		    	}
		    }
		}
	}

	@Override
	public void onError(UiError error)
	{
		connect.GotUnionidError(error.errorMessage, error.errorCode, error.errorDetail);
	}
}
