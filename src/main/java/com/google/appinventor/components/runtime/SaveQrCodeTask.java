/*
 * Writes encoded QR code bytes to a path resolved against the form, creating the file and its
 * parent directories first if it does not exist. Any failure is reported on the UI thread through
 * SaveErrorTask; a successful save raises no event.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveQrCodeTask implements Runnable 
{
	
	final QRCodeGenerator generator;
	final String path;
	final ByteArrayOutputStream data;
	
	SaveQrCodeTask(QRCodeGenerator generator, String path, ByteArrayOutputStream data)
	{
		this.generator = generator;
		this.path = path;
		this.data = data;
	}
	
	@Override
	public void run() 
	{
	    String errorMessage = null;
	    String fullPath = FileUtil.AbsoluteFileName(generator.form, path);
	    java.io.File file = new java.io.File(fullPath);
	    if (!file.exists())
	    {
	  	  // The message is set before the attempt and cleared only if createNewFile returns
	  	  // without throwing, so an IOException keeps it set and skips the write.
	  	  errorMessage = "创建文件失败";
	  	  try 
	  	  {
	  		  //创建父目录
	  		  file.getParentFile().mkdirs();
	  		  //创建文件
	  		  file.createNewFile();
	  		  errorMessage = null;
	  	  } catch (IOException e)
	  	  {
	  		  //do nothing
	  	  }
	    }
	    if (errorMessage == null)
	    {
	  	  try (BufferedOutputStream fileout = new BufferedOutputStream(new FileOutputStream(file))) 
	  	  {
	  	    fileout.write(data.toByteArray());
	  	  } catch (Exception e) 
	  	  {
	  		errorMessage = "保存文件失败：" + e.getMessage();
	  	  }
	    }
	    
	    if (errorMessage != null)
	    {
		   generator.form.runOnUiThread(new SaveErrorTask(this, errorMessage));
	    }
	}
}
