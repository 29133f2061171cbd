package com.google.appinventor.components.runtime;

/**
 * Task which reads the amount of light detected by the
 * light sensor periodically.
 *
 */
class LightSensorPollTask implements Runnable 
{

	final NxtLightSensor sensor;

	LightSensorPollTask(NxtLightSensor sensor) 
	{
		this.sensor = sensor;
	}
	
	@Override
	public void run() 
	{		
		// read the light value
		if (sensor.bluetooth != null && sensor.bluetooth.IsConnected())
		{
			LegoMindstormsNxtSensor.SensorReading lightRead = sensor.getLightValue("");
			if (lightRead.success) {
				// Bounds are inclusive. For example, with bottom 256 and top 767, a reading of 767
				// is WITHIN and 768 is ABOVE.
				NxtLightSensor.LightRange currentRange;
				
				// Check if we've moved into a new range
				if (((Integer)lightRead.value).intValue() < sensor.bottomOfRange) 
				{
					currentRange = NxtLightSensor.LightRange.BELOW_RANGE;
				} else if (((Integer)lightRead.value).intValue() > sensor.topOfRange) 
				{
					currentRange = NxtLightSensor.LightRange.ABOVE_RANGE;
				} else 
				{
					currentRange = NxtLightSensor.LightRange.WITHIN_RANGE;
				}
				
				if (currentRange != sensor.previousRange) 
				{
					// The amount of light detected has left the current range
					if (currentRange == NxtLightSensor.LightRange.BELOW_RANGE && sensor.belowRangeEventEnabled) 
					{
						sensor.BelowRange();
					}
					if (currentRange == NxtLightSensor.LightRange.WITHIN_RANGE && sensor.withinRangeEventEnabled) 
					{
						sensor.WithinRange();
					}
					if (currentRange == NxtLightSensor.LightRange.ABOVE_RANGE && sensor.aboveRangeEventEnabled) 
					{
						sensor.AboveRange();
					}
				}
				
				// This is saved whether or not an event fired, so a disabled event is never
				// replayed later.
				sensor.previousRange = currentRange;
			}
		}
		
		// If we're still active, check again soon
		if (sensor.isHandlerNeeded()) 
		{
			// Reposts even when the read failed or Bluetooth is down, so polling stops only when
			// isHandlerNeeded is false.
			sensor.checkPolling();
		}
	}
}
