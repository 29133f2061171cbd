/*
 * Wraps a characteristic write as a named BLE task. When run, it resolves the service and
 * characteristic from their string UUIDs through the enclosing BluetoothLEint. It then passes a
 * CharacteristicOperation, carrying the response mode and callback, to that object's submit
 * method.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

class CharacteristicWriteTask extends BluetoothLE.BluetoothLEint.BleTask<Void> {

    final BluetoothLE.BluetoothLEint outer;

    final String serviceUuid;

    final String characteristicUuid;

    final boolean withResponse;

    final BluetoothLE.GattCallback callback;

    CharacteristicWriteTask(BluetoothLE.BluetoothLEint outer, String taskName, String serviceUuid, String characteristicUuid, boolean withResponse, BluetoothLE.GattCallback callback) {
        // BleTask is an inner class of BluetoothLEint, so its constructor must be invoked on the
        // enclosing instance through outer.super.
        outer.super(taskName);
        this.outer = outer;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.withResponse = withResponse;
        this.callback = callback;
    }

    @Override
    public Void execute() {
        final BluetoothGattCharacteristic characteristic = outer.getCharacteristic(
                BluetoothLE.BluetoothLEint.toUuid(serviceUuid), BluetoothLE.BluetoothLEint.toUuid(characteristicUuid));
        outer.submit(outer.new CharacteristicOperation(characteristic, withResponse, callback));
        return null;
    }
}
