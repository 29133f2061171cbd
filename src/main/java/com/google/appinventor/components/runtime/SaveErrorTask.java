/*
 * Reports a save failure to the generator's OnError event with error code -1 and the given
 * message.
 */
package com.google.appinventor.components.runtime;

class SaveErrorTask implements Runnable 
{
	
	final SaveQrCodeTask task;
	final String message;
	
	SaveErrorTask(SaveQrCodeTask task, String message)
	{
		this.task = task;
		this.message = message;
	}
	
  @Override
  public void run() 
  {
    task.generator.OnError(-1, message);
  }
}
