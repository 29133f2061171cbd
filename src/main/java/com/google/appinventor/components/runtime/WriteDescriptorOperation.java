/*
 * Queues a write request for one characteristic. The constructor keeps the owner, the UUID
 * strings, the response flag and the value list. execute looks the characteristic up on the owner
 * only when it runs, then hands the owner's submit a WriteRequest built from them.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import com.google.appinventor.components.runtime.BluetoothLE.BluetoothLEint;
import com.google.appinventor.components.runtime.BluetoothLE.BluetoothLEint.GattOperation;

import java.util.List;

class WriteDescriptorOperation extends GattOperation {

	final BluetoothLEint owner;
	final String serviceUuid;
	final String characteristicUuid;
  final boolean withResponse;
  final List values;
  
  WriteDescriptorOperation(BluetoothLEint owner, final String name, final String serviceUuid, final String characteristicUuid, final boolean withResponse,
			final List values) {
  	owner.super(name);
  	
    this.owner = owner;
    this.serviceUuid = serviceUuid;
    this.characteristicUuid = characteristicUuid;
    this.withResponse = withResponse;
    this.values = values;
  }

  public Void writeDescriptor() {
    BluetoothGattCharacteristic characteristic = owner.getCharacteristic(BluetoothLEint.toUuid(serviceUuid), BluetoothLEint.toUuid(characteristicUuid));
    // The request matches the one WriteValueOperation builds except for the last argument, which
    // is 2 here where that class passes 1.
    this.owner.submit(owner.new WriteRequest(
        characteristic,
        this.withResponse,
        values,
        2
    ));
    return null;
  }

  @Override
  public Object execute() {
    return writeDescriptor();
  }
}
