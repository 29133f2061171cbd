/*
 * Receives the result of a request to start BLE advertising and records a success on the interface
 * held by the start operation.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.util.Log;

class AdvertiseStartCallback extends AdvertiseCallback {

  final AdvertisingStartOperation operation;

  AdvertiseStartCallback(AdvertisingStartOperation operation) {
    this.operation = operation;
  }

  @Override
  public void onStartFailure(int errorCode) {
    Log.e("BluetoothLEint", "Advertising onStartFailure: " + errorCode);
    super.onStartFailure(errorCode);
  }

  @Override
  public void onStartSuccess(AdvertiseSettings settingsInEffect) {
    // Only a success sets the advertising flag. A failure is just logged with its error code.
    operation.bleInterface.advertising = true;
    super.onStartSuccess(settingsInEffect);
  }
}
