package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

  // Sets port 1's reading (tacho count on A) and lets one poll run.
  private void poll(double... readings) {
    for (double reading : readings) {
      robot.sensorValues[0] = reading;
      robot.tachoCounts[0] = (int) reading;
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
  }

  @Test
  public void colorSensorRaisesColorChangesAndRangeCrossingsOnly() {
    Ev3ColorSensor sensor = new Ev3ColorSensor(screen) {
      @Override public void ColorChanged(int code, String name) { events.add(name); }
      @Override public void AboveRange() { events.add("above"); }
      @Override public void WithinRange() { events.add("within"); }
      @Override public void BelowRange() { events.add("below"); }
    };
    sensor.BluetoothClient(robot);
    sensor.aboveRangeEventEnabled = sensor.withinRangeEventEnabled = sensor.belowRangeEventEnabled = true;
    poll(50, 80, 85, 10, 40);
    assertEquals(Arrays.asList("above", "below", "within"), events);

    events.clear();
    sensor.mode = 2;
    sensor.colorChangedEventEnabled = true;
    poll(5, 5, 2);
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
    for (LegoMindstormsEv3Base device : Arrays.asList(gyro, motors, touch, ultrasonic)) {
      device.BluetoothClient(robot);
    }
    motors.tachoCountChangedEventEnabled = true;
    touch.pressedEventEnabled = touch.releasedEventEnabled = true;
    ultrasonic.belowRangeEventEnabled = true;
    poll(40, 40.5, 100, 20, 10);
    assertEquals(Arrays.asList("tacho 40", "gyro 100.0", "tacho 100", "pressed",
        "gyro 20.0", "tacho 20", "released", "below", "gyro 10.0", "tacho 10"), events);
  }
}
