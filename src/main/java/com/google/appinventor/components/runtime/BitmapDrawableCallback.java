/*
 * Adapts a MediaUtil.MediaCallback to the AsyncCallbackPair interface: a success result is cast to
 * BitmapDrawable and passed on, and a failure message is forwarded unchanged.
 */
package com.google.appinventor.components.runtime;

import android.graphics.drawable.BitmapDrawable;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;
import com.google.appinventor.components.runtime.util.MediaUtil;

public final class BitmapDrawableCallback implements AsyncCallbackPair{ 
	
    //用于回调图片加载
    final MediaUtil.MediaCallback callback;

    public BitmapDrawableCallback(MediaUtil.MediaCallback callback) {
    	this.callback = callback;
    }

    public void deliverDrawable(BitmapDrawable drawable){
    	callback.onSuccess(drawable);
    }
    
    //加载失败
	public void onFailure(String message) {
		callback.onFailure(message);
	}

	//加载成功
	public void onSuccess(Object result) {
        // A result that is not a BitmapDrawable throws ClassCastException here instead of reaching
        // the callback.
        deliverDrawable((BitmapDrawable) result);
	}
}
