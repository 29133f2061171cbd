/*
 * Routes the outcome of one request back to the QQConnect component, tagged with the request id
 * given at construction so each reply can be matched to its request. A completed request passes
 * the response JSON as text to RequestSucceed. Every error callback calls RequestAsyncError with
 * the id, a fixed name for the exception kind and the exception's message.
 */
package com.google.appinventor.components.runtime;

import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

class RequestListener implements IRequestListener {
	
	final QQConnect connect;
	final int requestId;
	
	RequestListener(QQConnect connect, int id)
	{
		this.connect = connect;
		this.requestId = id;
	}
	
	@Override
	public void onComplete(JSONObject response) 
	{
	  // toString renders the response object as JSON text; a null response would throw
	  // NullPointerException here.
	  connect.RequestSucceed(requestId, response.toString());
	}
	
	@Override
    public void onConnectTimeoutException(ConnectTimeoutException e)
	{
	  connect.RequestAsyncError(requestId, "ConnectTimeoutException", e.getMessage());
    }

    @Override
    public void onHttpStatusException(HttpUtils.HttpStatusException e)
    {
	  connect.RequestAsyncError(requestId, "HttpStatusException", e.getMessage());
    }

    @Override
    public void onIOException(IOException e)
    {
	  connect.RequestAsyncError(requestId, "IOException", e.getMessage());
    }

    @Override
    public void onJSONException(JSONException e) 
    {
        connect.RequestAsyncError(requestId, "JSONException", e.getMessage());
    }

    @Override
    public void onMalformedURLException(MalformedURLException e)
    {
        connect.RequestAsyncError(requestId, "MalformedURLException", e.getMessage());
    }

    @Override
    public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e)
    {
        connect.RequestAsyncError(requestId, "NetworkUnavailableException", e.getMessage());
    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) 
    {
        connect.RequestAsyncError(requestId, "SocketTimeoutException", e.getMessage());
    }

    @Override
    public void onUnknowException(Exception e)
    {
        // The kind string follows the callback's own spelling, UnknowException, so code comparing
        // kind names must use it as written.
        connect.RequestAsyncError(requestId, "UnknowException", e.getMessage());
    }
	
}
