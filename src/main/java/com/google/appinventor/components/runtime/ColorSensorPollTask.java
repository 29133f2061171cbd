package com.google.appinventor.components.runtime;

/**
 * Task which reads the color or amount of light detected by the
 * color sensor periodically.
 *
 */
class ColorSensorPollTask implements Runnable 
{
	
	final NxtColorSensor sensor;

	ColorSensorPollTask(NxtColorSensor sensor) 
	{
		this.sensor = sensor;
	}

	@Override
	public void run() 
	{
		// read the color or light value
		if (sensor.bluetooth != null && sensor.bluetooth.IsConnected()) 
		{
			if (sensor.detectColor) 
			{
				// We are reading a color value
				LegoMindstormsNxtSensor.SensorReading colorRead = sensor.getColorValue("");
				if (colorRead.success) 
				{
					// The reading must be a non-null Integer; anything else throws here.
					int colorValue = (Integer)colorRead.value;
					// Only raise event if color has changed
					if (colorValue != sensor.previousColor) 
					{
						sensor.ColorChanged(colorValue);
					}
					// This is updated on every successful read, so ColorChanged fires once per
					// change. A failed read keeps the old color.
					sensor.previousColor = colorValue;
				}
			} else 
			{
				// We are reading a light value
				LegoMindstormsNxtSensor.SensorReading analogRead = sensor.getLightValue("");
				if (analogRead.success) 
				{
					// Both bounds count as within range. For example, with bottom 256 and top 767,
					// a reading of 256 is WITHIN and 255 is BELOW.
					NxtColorSensor.ColorRange currentRange;
					
					// Check if we've moved into a new range
					if (((Integer)analogRead.value).intValue() < sensor.bottomOfRange) 
					{
						currentRange = NxtColorSensor.ColorRange.BELOW_RANGE;
					} else if (((Integer)analogRead.value).intValue() > sensor.topOfRange) 
					{
						currentRange = NxtColorSensor.ColorRange.ABOVE_RANGE;
					} else 
					{
						currentRange = NxtColorSensor.ColorRange.WITHIN_RANGE;
					}
					
					if (currentRange != sensor.previousRange) 
					{
						// The amount of light detected has left the current range
						if (currentRange == NxtColorSensor.ColorRange.BELOW_RANGE && sensor.belowRangeEventEnabled) 
						{
							sensor.BelowRange();
						}
						if (currentRange == NxtColorSensor.ColorRange.WITHIN_RANGE && sensor.withinRangeEventEnabled) 
						{
							sensor.WithinRange();
						}
						if (currentRange == NxtColorSensor.ColorRange.ABOVE_RANGE && sensor.aboveRangeEventEnabled) 
						{
							sensor.AboveRange();
						}
					}
					
					// This is saved even when the matching event is disabled, so enabling it later
					// won't fire until the range changes again.
					sensor.previousRange = currentRange;
				}
			}
		}
		
		// If we're still active, check again soon
		if (sensor.isHandlerNeeded()) 
		{
			// Posts sensorValueChecker again whenever isHandlerNeeded holds, even after a failed
			// read or while disconnected.
			sensor.checkPolling();
		}
	}
}
