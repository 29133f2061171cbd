/*
 * Stops the owner's BLE scan using the same scan callback that started it. The work runs through
 * call(), which returns null.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

class StopScanTask extends BluetoothLE.BluetoothLEint.BleTask {

  final BluetoothLE.BluetoothLEint owner;
  StopScanTask(BluetoothLE.BluetoothLEint bluetoothLEint, String name) {
    bluetoothLEint.super(name);
    owner=bluetoothLEint;
  }

  public Void stopScan() {
    Log.i("BluetoothLEint", "Stopping BLE Advertisement Scan.");
    owner.scanner.stopScan(owner.scanCallback);
    return null;
  }

  @Override
  public Object call() {
    return stopScan();
  }
}
