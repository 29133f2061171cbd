package com.google.appinventor.components.runtime;

import android.os.Handler;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * What the NXT sensors share: the robot link, the handler their poll task runs on and the
 * GETINPUTVALUES command they read with.
 */
public abstract class LegoMindstormsNxtSensor extends AndroidNonvisibleComponent {
  static class SensorReading {
    boolean success;
    Object value;

    SensorReading(boolean success, Object value) {
      this.success = success;
      this.value = value;
    }
  }

  BluetoothClient bluetooth;
  final Handler handler = new Handler();
  Runnable sensorValueChecker;
  int port;

  protected LegoMindstormsNxtSensor(ComponentContainer container) {
    super(container.$form());
  }

  public void SensorPort(int port) {
    this.port = port;
  }

  public void BluetoothClient(BluetoothClient bluetoothClient) {
    bluetooth = bluetoothClient;
    checkPolling();
  }

  // Polling runs while the robot is linked and some event is enabled, one poll loop at a time:
  // the setters and the poll task itself post it only through here.
  void checkPolling() {
    handler.removeCallbacks(sensorValueChecker);
    if (bluetooth != null && isHandlerNeeded()) {
      handler.post(sensorValueChecker);
    }
  }

  abstract boolean isHandlerNeeded();

  // Reads the input port; offset 10 is the normalized value, 12 the scaled one.
  SensorReading getInputValue(int offset) {
    ByteBuffer reply = ByteBuffer.wrap(bluetooth.sendCommand(new byte[] {0x00, 0x07, (byte) port}))
        .order(ByteOrder.LITTLE_ENDIAN);
    if (reply.get(2) != 0 || reply.get(4) == 0) {
      return new SensorReading(false, null);
    }
    return new SensorReading(true, (int) reply.getShort(offset));
  }
}
