/*
 * Checks that the EV3 sensor and motor components poll a BluetoothClient's readings and raise
 * their events only on the changes the test expects. Properties are set through the runtime's
 * coercing setter, as a screen would set them. Each reading passed to poll() is written to the
 * client's sensor and tacho arrays for one port, and the main looper is then advanced 50 ms so
 * that each component polls once per reading. Every component records its events by name, into one
 * shared list.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.youngandroid.runtime;

import gnu.math.IntNum;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class Ev3SensorsTest {
  private final List<String> events = new ArrayList<>();
  private final BluetoothClient robot = new BluetoothClient();
  private Screen1 screen;

  @Before
  public void start() {
    screen = Robolectric.buildActivity(Screen1.class).setup().get();
  }

  // Sets a property as a screen does.
  static void set(Object component, String property, Object value) {
    // IntNum is a Number, so port and mode values are coerced as numbers, while the
    // BluetoothClient falls through to component.
    String type = value instanceof Boolean ? "boolean" : value instanceof Number ? "number" : "component";
    runtime.setAndCoerceProperty$Ex(component, property, value, type);
  }

  // Sets the port's reading (and its output's tacho count) and lets one poll run.
  private void poll(int port, double... readings) {
    for (double reading : readings) {
      robot.sensorValues[port] = reading;
      // The tacho count truncates the reading, so 40.5 becomes 40 and the motors see no change.
      robot.tachoCounts[port] = (int) reading;
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
  }

  @Test
  public void colorSensorRaisesColorChangesAndRangeCrossingsOfItsPortOnly() {
    Ev3ColorSensor sensor = new Ev3ColorSensor(screen) {
      @Override public void ColorChanged(int code, String name) { events.add(name); }
      @Override public void AboveRange() { events.add("above"); }
      @Override public void WithinRange() { events.add("within"); }
      @Override public void BelowRange() { events.add("below"); }
    };
    set(sensor, "SensorPort", IntNum.make(2));
    set(sensor, "BluetoothClient", robot);
    for (String event : new String[] {"AboveRangeEventEnabled", "WithinRangeEventEnabled", "BelowRangeEventEnabled"}) {
      set(sensor, event, true);
    }
    poll(2, 50, 80, 85, 10, 40);
    // The readings 50, 80, 85, 10 and 40 give one above, one below and one within event: 50 raises
    // nothing, and 85 raises nothing either, because the reading is still above after 80.
    assertEquals(Arrays.asList("above", "below", "within"), events);
    poll(0, 80, 10, 40);
    // Readings on port 0 raise nothing, because this sensor reads port 2 only.
    assertEquals(3, events.size());

    events.clear();
    set(sensor, "Mode", IntNum.make(2));
    set(sensor, "ColorChangedEventEnabled", true);
    poll(2, 5, 5, 2);
    // In colour mode the three readings 5, 5 and 2 produce only a single ColorChanged event, named
    // Blue.
    assertEquals(Arrays.asList("Blue"), events);
  }

  @Test
  public void gyroMotorsTouchAndUltrasonicRaiseTheirEvents() {
    Ev3GyroSensor gyro = new Ev3GyroSensor(screen) {
      @Override public void SensorValueChanged(double value) { events.add("gyro " + value); }
    };
    Ev3Motors motors = new Ev3Motors(screen) {
      @Override public void TachoCountChanged(int count) { events.add("tacho " + count); }
    };
    Ev3TouchSensor touch = new Ev3TouchSensor(screen) {
      @Override public void Pressed() { events.add("pressed"); }
      @Override public void Released() { events.add("released"); }
    };
    Ev3UltrasonicSensor ultrasonic = new Ev3UltrasonicSensor(screen) {
      @Override public void BelowRange() { events.add("below"); }
    };
    for (LegoMindstormsEv3Base device : Arrays.asList(gyro, touch, ultrasonic)) {
      set(device, "SensorPort", IntNum.make(1));
      set(device, "BluetoothClient", robot);
    }
    set(motors, "MotorPortBitField", IntNum.make(2));
    set(motors, "BluetoothClient", robot);
    set(motors, "TachoCountChangedEventEnabled", true);
    set(touch, "PressedEventEnabled", true);
    set(touch, "ReleasedEventEnabled", true);
    set(ultrasonic, "BelowRangeEventEnabled", true);
    set(ultrasonic, "BottomOfRange", IntNum.make(15));
    poll(1, 40, 40.5, 100, 20, 10);
    // The first readings, 40 and 40.5, give only the motors' first count; touch is pressed at 100
    // and released at 20, and ultrasonic raises below at 10 because 10 is under the bottom of 15.
    assertEquals(Arrays.asList("tacho 40", "gyro 100.0", "tacho 100", "pressed",
        "gyro 20.0", "tacho 20", "released", "gyro 10.0", "tacho 10", "below"), events);
  }

  @Test
  public void gyroRaisesNegativeReadingsInBothModes() {
    Ev3GyroSensor angle = new Ev3GyroSensor(screen) {
      @Override public void SensorValueChanged(double value) { events.add("angle " + value); }
    };
    Ev3GyroSensor rate = new Ev3GyroSensor(screen) {
      @Override public void SensorValueChanged(double value) { events.add("rate " + value); }
    };
    set(rate, "Mode", IntNum.make(1));
    set(angle, "BluetoothClient", robot);
    set(rate, "BluetoothClient", robot);
    // The first reading is read twice (at once and 50 ms on): a baseline, then a rate of 10.
    poll(0, 10, -30.5, -45, -20);
    // The angle sensor raises nothing for the first reading of 10; from there on both modes report
    // each negative reading as it arrives.
    assertEquals(Arrays.asList("rate 10.0", "angle -30.5", "rate -30.5", "angle -45.0", "rate -45.0",
        "angle -20.0", "rate -20.0"), events);
  }
}
