package com.google.appinventor.components.runtime;

/**
 * Task which reads the amount of sound detected by the
 * sound sensor periodically.
 *
 */
class SoundSensorPollTask implements Runnable 
{

	final NxtSoundSensor sensor;

	SoundSensorPollTask(NxtSoundSensor sensor) 
	{
		this.sensor = sensor;
	}

	@Override
	public void run() 
	{
		// read the sound value
		if (sensor.bluetooth != null && sensor.bluetooth.IsConnected())
		{
			LegoMindstormsNxtSensor.SensorReading soundRead = sensor.getSoundValue("");
			if (soundRead.success) 
			{
				// A reading equal to bottomOfRange or topOfRange is WITHIN. For example, with
				// bounds 1 and 10, a reading of 0 is BELOW.
				NxtSoundSensor.SoundRange currentRange;
				
				// Check if we've moved into a new range
				if (((Integer)soundRead.value).intValue() < sensor.bottomOfRange) 
				{
					currentRange = NxtSoundSensor.SoundRange.BELOW_RANGE;
				} else if (((Integer)soundRead.value).intValue() > sensor.topOfRange) 
				{
					currentRange = NxtSoundSensor.SoundRange.ABOVE_RANGE;
				} else 
				{
					currentRange = NxtSoundSensor.SoundRange.WITHIN_RANGE;
				}
				
				if (currentRange != sensor.previousRange) 
				{
					// The amount of sound detected has left the current range
					if (currentRange == NxtSoundSensor.SoundRange.BELOW_RANGE && sensor.belowRangeEventEnabled) 
					{
						sensor.BelowRange();
					}
					if (currentRange == NxtSoundSensor.SoundRange.WITHIN_RANGE && sensor.withinRangeEventEnabled) 
					{
						sensor.WithinRange();
					}
					if (currentRange == NxtSoundSensor.SoundRange.ABOVE_RANGE && sensor.aboveRangeEventEnabled) 
					{
						sensor.AboveRange();
					}
				}
				
				// This is saved even when the event is disabled, so each transition is reported at
				// most once.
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
