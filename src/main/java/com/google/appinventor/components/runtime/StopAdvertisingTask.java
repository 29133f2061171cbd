/*
 * Stops BLE advertising on the owner's advertiser using the stored advertise callback, then clears
 * the advertising flag and the callback. With no advertiser, it only logs. call() returns null.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

class StopAdvertisingTask extends BluetoothLE.BluetoothLEint.BleTask {

  final BluetoothLE.BluetoothLEint owner;

  StopAdvertisingTask(BluetoothLE.BluetoothLEint bluetoothLEint, String name) {
    bluetoothLEint.super(name);
    owner=bluetoothLEint;
  }

  public Void stopAdvertising() {
    Log.i("BluetoothLEint", "Stopping BLE Advertising");
    if (owner.bleAdvertiser != null) {
      owner.bleAdvertiser.stopAdvertising(owner.advertiseCallback);
      owner.advertising = false;
      owner.advertiseCallback = null;
    }
    return null;
  }

  @Override
  public Object call() {
    return stopAdvertising();
  }
}
