/*
 * Reads an image from one of a form's media sources into memory and turns it into a BitmapDrawable
 * for an AsyncCallbackPair. run opens the media through MediaUtil and copies it into a byte array,
 * then calls decode. decode reads the bitmap options, decodes the bytes and, when the image was
 * not subsampled, rescales it by the form's device density. Failures are reported through
 * onFailure, except when reading a contact picture fails, which succeeds with a stock
 * picture-frame drawable instead.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;
import com.google.appinventor.components.runtime.util.MediaUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MediaLoadTask implements Runnable {
	
    //创建图片加载时需要的属性实例
    final Form form;
    final String source;
	final MediaUtil.MediaSource sourceType;
    final AsyncCallbackPair callback;

    //构造方法中初始化
    public MediaLoadTask(Form form, String source, MediaUtil.MediaSource sourceType,
    		AsyncCallbackPair callback) {
      this.form = form;
      this.source = source;
      this.sourceType = sourceType;
      this.callback = callback;
    }

	//加载图片并通过回调返回结果
	public void run() {
		InputStream is = null;
	    ByteArrayOutputStream os = new ByteArrayOutputStream();
		// Reads go in 4096-byte chunks; after the copy, the same variable holds the whole image.
		byte[] buffer = new byte[4096];
		try {
			is = MediaUtil.openMedia(form, source, sourceType);
			int nread;
			// A read that returns 0 also ends the loop, not only -1 at end of stream.
			while ((nread = is.read(buffer)) > 0) {
				os.write(buffer, 0, nread);
			}
			buffer = os.toByteArray();
		//联系人图片读取失败时返回默认图片
		} catch (IOException e) {
			// Only contact pictures fall back to android.R.drawable.picture_frame; for any other
			// source, the IOException's message goes to onFailure.
			if (sourceType == MediaUtil.MediaSource.CONTACT_URI) {
				BitmapDrawable pictureBD = new BitmapDrawable(form.getResources(), 
						BitmapFactory.decodeResource(form.getResources(), 
								android.R.drawable.picture_frame, null));
			    callback.onSuccess(pictureBD);
				return;
			}
			//图片加载失败，就回调失败
			callback.onFailure(e.getMessage());
			return;
		} finally {
			// The finally block closes both streams on every exit, including the early returns in
			// the catch.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.w("MediaUtil", "Unexpected error on close", e);
				}
			}
			try {
				os.close();
			} catch (IOException inner) {
				// ignore
			}
		}
		// Reached only when reading succeeded, because both catch paths return.
		decode(buffer);
	}

	// Decodes the media's bytes, scaled to the screen's density, and hands them to the callback;
	// a URL's bytes, fetched by UrlFetchTask, come here too.
	public void decode(byte[] buffer) {
		//从内存里读取图片
		ByteArrayInputStream is = new ByteArrayInputStream(buffer);
		try{
			// Marking the whole buffer lets reset rewind after getBitmapOptions has read the
			// stream, so decodeStream starts again from the first byte.
			is.mark(buffer.length);
			//获取图片属性
			BitmapFactory.Options options = MediaUtil.getBitmapOptions(form, is, source);
			is.reset();
			//创建图片
			BitmapDrawable bd = new BitmapDrawable(form.getResources(), 
					MediaUtil.decodeStream(is, null, options));
			bd.setTargetDensity(form.getResources().getDisplayMetrics());
		    // Scaling happens only when the image was not subsampled and the density is not 1: at
		    // density 2.0 a 100x50 image becomes 200x100, and at 1.5 a width of 101 truncates to
		    // 151.
		    if (options.inSampleSize == 1 && form.deviceDensity() != 1.0f) {
		        int intrinsicWidth = bd.getIntrinsicWidth();
		        int intrinsicHeight = bd.getIntrinsicHeight();
		        int scaledWidth = (int) (form.deviceDensity() * intrinsicWidth);
		        int scaledHeight = (int) (form.deviceDensity() * intrinsicHeight);
		        Bitmap originalImage = bd.getBitmap();
		        Bitmap scaledImage = Bitmap.createScaledBitmap(originalImage,
		                scaledWidth, scaledHeight, false);
		        BitmapDrawable scaledBD = new BitmapDrawable(form.getResources(), scaledImage);
		        scaledBD.setTargetDensity(form.getResources().getDisplayMetrics());
		        System.gc();
			    callback.onSuccess(scaledBD);
		        return;
		      }
		    //调用回掉函数，返回图片到callback
		    callback.onSuccess(bd);
		}catch(Exception e){
			// Any exception in this block, including one thrown by callback.onSuccess, is reported
			// as a failure.
			callback.onFailure(e.getMessage());
		}
	}
}
