package com.google.appinventor.components.runtime;

import android.os.Handler;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * What the EV3 components share: the robot link, the handler their pollers run on and the direct
 * commands they send.
 */
public abstract class LegoMindstormsEv3Base extends AndroidNonvisibleComponent {
  BluetoothClient bluetooth;
  final Handler eventHandler = new Handler();
  int sensorPortNumber;

  protected LegoMindstormsEv3Base(ComponentContainer container) {
    super(container.$form());
  }

  public void SensorPort(int sensorPortNumber) {
    this.sensorPortNumber = sensorPortNumber;
  }

  public void BluetoothClient(BluetoothClient bluetoothClient) {
    bluetooth = bluetoothClient;
  }

  // opINPUT_DEVICE READY_SI on layer 0 for one value in the given mode, into global variable 0
  double readSensor(int mode) {
    byte[] reply = bluetooth.sendCommand(new byte[] {0, 0, 0x00, 4, 0,
        (byte) 0x99, 0x1D, 0, (byte) sensorPortNumber, 0, (byte) mode, 1, 0x60});
    return ByteBuffer.wrap(reply, 3, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
  }

  // opOUTPUT_GET_COUNT on the given layer and output port, into global variable 0
  int readTachoCount(int layer, int port) {
    byte[] reply = bluetooth.sendCommand(new byte[] {0, 0, 0x00, 4, 0,
        (byte) 0xB3, (byte) layer, (byte) port, 0x60});
    return ByteBuffer.wrap(reply, 3, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
  }
}
