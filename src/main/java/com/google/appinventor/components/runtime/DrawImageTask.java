package com.google.appinventor.components.runtime;

/**
 * Holds the arguments so drawToImage can run later; index is passed through unchanged.
 */
class DrawImageTask implements Runnable 
{
	
	final QRCodeGenerator generator;
	final String path;
	final Image image;
	final int index;
	
	DrawImageTask(QRCodeGenerator generator, String path, Image image, int index)
	{
		this.generator = generator;
		this.path = path;
		this.image = image;
		this.index = index;
	}
	
  @Override
  public void run() 
  {
    generator.drawToImage(path, image, index);
  }
}
