package com.google.appinventor.components.runtime;

/**
 * Task which reads the distance sensed by the
 * ultrasonic sensor periodically.
 *
 */
class UltrasonicSensorPollTask implements Runnable 
{

	final NxtUltrasonicSensor sensor;

	UltrasonicSensorPollTask(NxtUltrasonicSensor sensor) 
	{
		this.sensor = sensor;
	}

	@Override
	public void run() 
	{
		// read the distance value
		if (sensor.bluetooth != null && sensor.bluetooth.IsConnected())
		{
			LegoMindstormsNxtSensor.SensorReading distanceRead = sensor.getDistanceValue("");
			if (distanceRead.success) 
			{
				// Bounds are inclusive. For example, with bottom 30 and top 90, a distance of 30
				// or 90 is WITHIN and 29 is BELOW.
				NxtUltrasonicSensor.UltrasonicRange currentRange;
				
				// Check if we've moved into a new range
				if (((Integer)distanceRead.value).intValue() < sensor.bottomOfRange) 
				{
					currentRange = NxtUltrasonicSensor.UltrasonicRange.BELOW_RANGE;
				} else if (((Integer)distanceRead.value).intValue() > sensor.topOfRange) 
				{
					currentRange = NxtUltrasonicSensor.UltrasonicRange.ABOVE_RANGE;
				} else 
				{
					currentRange = NxtUltrasonicSensor.UltrasonicRange.WITHIN_RANGE;
				}
				
				if (currentRange != sensor.previousRange) 
				{
					// The distance detected has left the current range
					if (currentRange == NxtUltrasonicSensor.UltrasonicRange.BELOW_RANGE && sensor.belowRangeEventEnabled) 
					{
						sensor.BelowRange();
					}
					if (currentRange == NxtUltrasonicSensor.UltrasonicRange.WITHIN_RANGE && sensor.withinRangeEventEnabled) 
					{
						sensor.WithinRange();
					}
					if (currentRange == NxtUltrasonicSensor.UltrasonicRange.ABOVE_RANGE && sensor.aboveRangeEventEnabled) 
					{
						sensor.AboveRange();
					}
				}
				
				// This is saved even when the event is disabled, so only range changes raise
				// events.
				sensor.previousRange = currentRange;
			}
		}
		
		// If we're still active, check again soon
		if (sensor.isHandlerNeeded()) 
		{
			// Reposts regardless of read success or connection, so polling stops only when
			// isHandlerNeeded is false.
			sensor.checkPolling();
		}
	}
}
