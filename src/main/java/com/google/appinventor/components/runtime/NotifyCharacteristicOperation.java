/*
 * Queues a request that turns notifications on or off for one characteristic. The constructor
 * stores the owner, the UUID strings, the flag and the callback. The characteristic is looked up
 * on the owner only when execute runs, and is then wrapped in a NotifyRequest that goes to the
 * owner's submit.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import com.google.appinventor.components.runtime.BluetoothLE.BluetoothLEint;
import com.google.appinventor.components.runtime.BluetoothLE.BluetoothLEint.GattOperation;
import com.google.appinventor.components.runtime.BluetoothLE.GattCallback;

class NotifyCharacteristicOperation extends GattOperation {

  final BluetoothLEint owner;
	final String serviceUuid;
	final String characteristicUuid;
  final boolean enable;
  final GattCallback callback;
  
  NotifyCharacteristicOperation(BluetoothLEint owner, final String name, final String serviceUuid, final String characteristicUuid, final boolean enable,
			final GattCallback callback) {
  	// GattOperation is an inner class of BluetoothLEint, so its constructor must be invoked
  	// through the owner instance, and this call has to come first.
  	owner.super(name);
  	
  	this.owner = owner;
    this.serviceUuid = serviceUuid;
    this.characteristicUuid = characteristicUuid;
    this.enable = enable;
    this.callback = callback;
  }

  public Void setNotifyEnabled() {
    BluetoothGattCharacteristic characteristic = owner.getCharacteristic(BluetoothLEint.toUuid(serviceUuid), BluetoothLEint.toUuid(characteristicUuid));
    this.owner.submit(owner.new NotifyRequest(
        characteristic,
        this.enable,
        this.callback,
        true
    ));
    
    return null;
  }

  @Override
  public Object execute() {
    return setNotifyEnabled();
  }
}
