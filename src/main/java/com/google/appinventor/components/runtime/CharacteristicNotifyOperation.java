/*
 * Queued GATT operation that, when run, looks up a characteristic by its service and
 * characteristic UUID strings. It then submits a CharacteristicSubscription to the owner with the
 * given enable flag and callback plus a final true argument. That extra argument is the only
 * difference from CharacteristicOperation.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

class CharacteristicNotifyOperation extends BluetoothLE.BluetoothLEint.GattOperation {
  final BluetoothLE.BluetoothLEint owner;
  final String serviceUuid;
  final String characteristicUuid;
  final boolean enable;
  final BluetoothLE.GattCallback callback;

  CharacteristicNotifyOperation(BluetoothLE.BluetoothLEint owner, String name, String serviceUuid, String characteristicUuid, boolean enable, BluetoothLE.GattCallback callback) {
    // GattOperation is an inner class of BluetoothLEint, so the qualified super call binds this
    // operation to the owner instance.
    owner.super(name);
    this.owner = owner;
    this.serviceUuid = serviceUuid;
    this.characteristicUuid = characteristicUuid;
    this.enable = enable;
    this.callback = callback;
  }

  @Override
  public Void execute() {
    // The lookup is deferred until execution, so it sees the services known when the operation
    // runs rather than when it was created.
    BluetoothGattCharacteristic characteristic = owner.getCharacteristic(
            BluetoothLE.BluetoothLEint.toUuid(serviceUuid), BluetoothLE.BluetoothLEint.toUuid(characteristicUuid));
    owner.submit(owner.new CharacteristicSubscription(characteristic, enable, callback, true));
    return null;
  }
}
