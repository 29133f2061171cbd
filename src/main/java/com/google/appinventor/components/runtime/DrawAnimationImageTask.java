package com.google.appinventor.components.runtime;

/**
 * Holds the arguments so drawToAnimationImage can run later; retries is passed through unchanged.
 */
class DrawAnimationImageTask implements Runnable 
{
	
	final QRCodeGenerator generator;
	final String content;
	final AnimationImage image;
	final int retries;
	
	DrawAnimationImageTask(QRCodeGenerator generator, 
			String content, AnimationImage image, 
			int retries)
	{
		this.generator = generator;
		this.content = content;
		this.image = image;
		this.retries = retries;
	}
	
	@Override
	public void run() 
	{
		generator.drawToAnimationImage(content, image, retries);
	}
    
}
