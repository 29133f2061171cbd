package com.google.appinventor.components.runtime;

/**
 * Holds the arguments so drawToAnimationImage can run later; index is passed through unchanged.
 */
class DrawAnimationImageTask implements Runnable 
{
	
	final QRCodeGenerator generator;
	final String path;
	final AnimationImage image;
	final int index;
	
	DrawAnimationImageTask(QRCodeGenerator generator, 
			String path, AnimationImage image, 
			int index)
	{
		this.generator = generator;
		this.path = path;
		this.image = image;
		this.index = index;
	}
	
	@Override
	public void run() 
	{
		generator.drawToAnimationImage(path, image, index);
	}
    
}
