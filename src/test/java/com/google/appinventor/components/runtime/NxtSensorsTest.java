package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class NxtSensorsTest {
  private final List<String> events = new ArrayList<>();
  private final BluetoothClient robot = new BluetoothClient();

  // Each reading is taken by one run of every sensor's poll task (they repost without delay).
  private void poll(int sensors, int... readings) {
    for (int reading : readings) {
      robot.sensorValues[0] = reading;
      for (int i = 0; i < sensors; i++) {
        shadowOf(Looper.getMainLooper()).runOneTask();
      }
    }
  }

  @Test
  public void rangeSensorsRaiseTheirEventsOnCrossingsOnly() {
    Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
    NxtLightSensor light = new NxtLightSensor(screen) {
      @Override public void BelowRange() { events.add("light below"); }
      @Override public void AboveRange() { events.add("light above"); }
    };
    NxtSoundSensor sound = new NxtSoundSensor(screen) {
      @Override public void WithinRange() { events.add("sound within"); }
    };
    NxtUltrasonicSensor ultrasonic = new NxtUltrasonicSensor(screen) {
      @Override public void AboveRange() { events.add("distance above"); }
    };
    NxtColorSensor color = new NxtColorSensor(screen) {
      @Override public void BelowRange() { events.add("color below"); }
    };
    light.belowRangeEventEnabled = light.aboveRangeEventEnabled = true;
    sound.withinRangeEventEnabled = true;
    ultrasonic.aboveRangeEventEnabled = true;
    color.detectColor = false;
    color.belowRangeEventEnabled = true;
    for (LegoMindstormsNxtSensor sensor : Arrays.asList(light, sound, ultrasonic, color)) {
      sensor.BluetoothClient(robot);
    }
    poll(4, 100, 120, 500, 800);
    assertEquals(Arrays.asList("light below", "distance above", "color below",
        "sound within", "light above"), events);
  }

  @Test
  public void colorAndTouchSensorsRaiseChanges() {
    Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
    NxtColorSensor color = new NxtColorSensor(screen) {
      @Override public void ColorChanged(int code) { events.add("color " + code); }
    };
    NxtTouchSensor touch = new NxtTouchSensor(screen) {
      @Override public void Pressed() { events.add("pressed"); }
      @Override public void Released() { events.add("released"); }
    };
    color.colorChangedEventEnabled = true;
    touch.pressedEventEnabled = touch.releasedEventEnabled = true;
    color.BluetoothClient(robot);
    touch.BluetoothClient(robot);
    poll(2, 1, 1, 0, 0);
    assertEquals(Arrays.asList("color 1", "pressed", "color 0", "released"), events);
  }
}
