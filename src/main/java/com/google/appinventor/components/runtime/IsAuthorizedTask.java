/*
 * Fires IsAuthorized on the component held by the given AuthorizationHolder when this task runs.
 */
package com.google.appinventor.components.runtime;

class IsAuthorizedTask implements Runnable
{
	
	final AuthorizationHolder owner;
	
	IsAuthorizedTask(AuthorizationHolder owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		owner.component.IsAuthorized();
	}
	
}
