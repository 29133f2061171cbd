/*
 * Tests NXT sensor components polled through a BluetoothClient subclass that counts every
 * sendCommand call. Each sensor is subclassed to record its events, then linked to port 2 and the
 * robot through Ev3SensorsTest.set. A test drives the sensors by setting robot.sensorValues[2] and
 * running one main-looper task per sensor for each reading. The recorded order shows which
 * readings cross a range or change state, and the command count shows when polling actually
 * reaches the robot.
 */
package com.google.appinventor.components.runtime;

import static com.google.appinventor.components.runtime.Ev3SensorsTest.set;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gnu.math.IntNum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class NxtSensorsTest {
  private final List<String> events = new ArrayList<>();
  /**
   * Counts calls to sendCommand, so a test can tell whether polling happened at all.
   */
  private int commands;
  private final BluetoothClient robot = new BluetoothClient() {
    @Override
    public byte[] sendCommand(byte[] command) {
      commands++;
      return super.sendCommand(command);
    }
  };
  /**
   * Built anew for each test, since JUnit creates a fresh instance per test method.
   */
  private final Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();

  // Each reading on port 2 is taken by one run of every sensor's poll task (they repost without delay).
  private void poll(int sensors, int... readings) {
    for (int reading : readings) {
      robot.sensorValues[2] = reading;
      for (int i = 0; i < sensors; i++) {
        shadowOf(Looper.getMainLooper()).runOneTask();
      }
    }
  }

  // Links the sensors on port 2, as a screen's properties do.
  private void link(LegoMindstormsNxtSensor... sensors) {
    for (LegoMindstormsNxtSensor sensor : sensors) {
      set(sensor, "SensorPort", IntNum.make(2));
      set(sensor, "BluetoothClient", robot);
    }
  }

  @Test
  public void rangeSensorsRaiseTheirEventsOnCrossingsOnly() {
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
    set(light, "BelowRangeEventEnabled", true);
    set(light, "AboveRangeEventEnabled", true);
    set(sound, "WithinRangeEventEnabled", true);
    set(ultrasonic, "AboveRangeEventEnabled", true);
    set(color, "DetectColor", false);
    set(color, "BelowRangeEventEnabled", true);
    set(color, "BottomOfRange", IntNum.make(110));
    link(light, sound, ultrasonic, color);
    // Four sensors share the loop, so each reading runs four tasks; with BottomOfRange 110 only
    // the first reading of 100 puts the colour sensor below range, and each sensor reports one
    // crossing rather than one event per reading.
    poll(4, 100, 120, 500, 800);
    assertEquals(Arrays.asList("light below", "distance above", "color below",
        "sound within", "light above"), events);
  }

  @Test
  public void colorAndTouchSensorsRaiseChanges() {
    NxtColorSensor color = new NxtColorSensor(screen) {
      @Override public void ColorChanged(int code) { events.add("color " + code); }
    };
    NxtTouchSensor touch = new NxtTouchSensor(screen) {
      @Override public void Pressed() { events.add("pressed"); }
      @Override public void Released() { events.add("released"); }
    };
    set(color, "ColorChangedEventEnabled", true);
    set(touch, "PressedEventEnabled", true);
    set(touch, "ReleasedEventEnabled", true);
    link(color, touch);
    robot.sensorValues[0] = 1;  // another port, pressed and blue throughout
    // A value repeated for a second reading raises nothing; colour 1 and pressed come with the
    // first 1, and colour 0 and released with the first 0.
    poll(2, 1, 1, 0, 0);
    assertEquals(Arrays.asList("color 1", "pressed", "color 0", "released"), events);
  }

  @Test
  public void aLinkedSensorPollsOnlyWhileAnEventIsOnInOneLoop() {
    NxtTouchSensor touch = new NxtTouchSensor(screen) {
      @Override public void Pressed() {
        events.add("pressed");
        set(this, "ReleasedEventEnabled", true);
      }
      @Override public void Released() { events.add("released"); }
    };
    link(touch);
    // With no event enabled, idling sends no commands, so linking alone does not poll.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, commands);

    set(touch, "PressedEventEnabled", true);
    // The Pressed handler turns on ReleasedEventEnabled mid-loop, so the next reading of 0 raises
    // released; one command is sent per run.
    poll(1, 1, 0);
    assertEquals(Arrays.asList("pressed", "released"), events);
    assertEquals(2, commands);
    // Exactly one poll task remains queued, so enabling a second event did not start a second
    // loop.
    assertEquals(1, ((ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).internalGetSize());

    set(touch, "PressedEventEnabled", false);
    set(touch, "ReleasedEventEnabled", false);
    // Once both events are off, the queued task sends nothing more.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, commands);
  }
}
