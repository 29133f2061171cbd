package com.google.appinventor.components.runtime;

/**
 * Holds the arguments so drawToCanvas can run later; retries is passed through unchanged.
 */
class DrawCanvasTask implements Runnable 
{
	
	final QRCodeGenerator generator;
	final String content;
	final Canvas canvas;
	final int retries;
	
	DrawCanvasTask(QRCodeGenerator generator,
			String content, Canvas canvas, 
			int retries)
	{
		this.generator = generator;
		this.content = content;
		this.canvas = canvas;
		this.retries = retries;
	}
	
  @Override
  public void run() 
  {
    generator.drawToCanvas(content, canvas, retries);
  }
}
