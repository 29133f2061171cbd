package com.google.appinventor.components.runtime;

/**
 * Holds the arguments so drawToCanvas can run later; index is passed through unchanged.
 */
class DrawCanvasTask implements Runnable 
{
	
	final QRCodeGenerator generator;
	final String path;
	final Canvas canvas;
	final int index;
	
	DrawCanvasTask(QRCodeGenerator generator,
			String path, Canvas canvas, 
			int index)
	{
		this.generator = generator;
		this.path = path;
		this.canvas = canvas;
		this.index = index;
	}
	
  @Override
  public void run() 
  {
    generator.drawToCanvas(path, canvas, index);
  }
}
