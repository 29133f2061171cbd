package com.google.appinventor.components.runtime.util;

import android.bluetooth.BluetoothServerSocket;

import java.io.IOException;

/**
 * Bluetooth calls on objects held untyped.
 */
public class BluetoothReflection {
  private BluetoothReflection() {
  }

  // Blocks until a device connects; returns its BluetoothSocket.
  public static Object accept(Object bluetoothServerSocket) throws IOException {
    return ((BluetoothServerSocket) bluetoothServerSocket).accept();
  }
}
