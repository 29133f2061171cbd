/*
 * Queues a characteristic write. The constructor stores the owner, the UUID strings, the response
 * flag and the values. Once execute is called, it resolves the characteristic from the two UUID
 * strings and submits a WriteRequest to the owner.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import com.google.appinventor.components.runtime.BluetoothLE.BluetoothLEint;
import com.google.appinventor.components.runtime.BluetoothLE.BluetoothLEint.GattOperation;

import java.util.List;

class WriteValueOperation extends GattOperation {

  final BluetoothLEint owner;
	final String serviceUuid;
	final String characteristicUuid;
  final boolean withResponse;
  final List values;
  
  WriteValueOperation(BluetoothLEint owner, final String name, final String serviceUuid, final String characteristicUuid, final boolean withResponse,
			final List values) {
  	owner.super(name);
  	
  	this.owner = owner;
    this.serviceUuid = serviceUuid;
    this.characteristicUuid = characteristicUuid;
    this.withResponse = withResponse;
    this.values = values;
  }

  public Void writeCharacteristic() {
    BluetoothGattCharacteristic characteristic = owner.getCharacteristic(BluetoothLEint.toUuid(serviceUuid), BluetoothLEint.toUuid(characteristicUuid));
    this.owner.submit(owner.new WriteRequest(
        characteristic,
        this.withResponse,
        values,
        1
    ));

    // Void has no instances, so null is the only value this can return, and execute passes it on
    // as its result.
    return null;
  }

  @Override
  public Object execute() {
    return writeCharacteristic();
  }
}
