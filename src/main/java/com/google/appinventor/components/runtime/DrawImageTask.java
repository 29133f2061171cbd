package com.google.appinventor.components.runtime;

/**
 * Holds the arguments so drawToImage can run later; retries is passed through unchanged.
 */
class DrawImageTask implements Runnable 
{
	
	final QRCodeGenerator generator;
	final String content;
	final Image image;
	final int retries;
	
	DrawImageTask(QRCodeGenerator generator, String content, Image image, int retries)
	{
		this.generator = generator;
		this.content = content;
		this.image = image;
		this.retries = retries;
	}
	
  @Override
  public void run() 
  {
    generator.drawToImage(content, image, retries);
  }
}
