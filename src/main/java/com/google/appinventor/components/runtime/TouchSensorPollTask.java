package com.google.appinventor.components.runtime;

/**
 * Task which reads the state of the touch sensor periodically.
 *
 */
class TouchSensorPollTask implements Runnable 
{

	final NxtTouchSensor sensor;

	TouchSensorPollTask(NxtTouchSensor sensor) 
	{
		this.sensor = sensor;
	}
	
	@Override
	public void run() 
	{
		// read the touch sensor state
		if (sensor.bluetooth != null && sensor.bluetooth.IsConnected()) 
		{
			LegoMindstormsNxtSensor.SensorReading stateReading = sensor.getPressedValue("");
			if (stateReading.success) 
			{
				NxtTouchSensor.TouchState touchState;
				
				// The value must be a non-null Boolean; unboxing null throws NullPointerException.
				if ((Boolean)stateReading.value) 
				{
					touchState = NxtTouchSensor.TouchState.PRESSED;
				} else 
				{
					touchState = NxtTouchSensor.TouchState.RELEASED;
				}
				
				if (touchState != sensor.previousState) 
				{
					// The state changed
					if (touchState == NxtTouchSensor.TouchState.PRESSED && sensor.pressedEventEnabled) 
					{
						sensor.Pressed();
					}
					if (touchState == NxtTouchSensor.TouchState.RELEASED && sensor.releasedEventEnabled) 
					{
						sensor.Released();
					}
				}
				
				// This is saved even with both events disabled, so Pressed or Released fires only
				// on a change after this read.
				sensor.previousState = touchState;
			}
		}
		
		// If the sensor is still active, check again soon
		if (sensor.isHandlerNeeded()) 
		{
			// Reposts regardless of read success or connection, so polling stops only when
			// isHandlerNeeded is false.
			sensor.checkPolling();
		}
	}
}
