/*
 * Same flow as the plain characteristic write task: it resolves the service and characteristic
 * from string UUIDs and submits a CharacteristicOperation. The operation here is built with an
 * extra true argument. The enclosing BluetoothLEint is supplied explicitly because BleTask is its
 * inner class.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

class CharacteristicWriteWithFlagTask extends BluetoothLE.BluetoothLEint.BleTask<Void> {

    final BluetoothLE.BluetoothLEint outer;

    final String serviceUuid;

    final String characteristicUuid;

    final boolean withResponse;

    final BluetoothLE.GattCallback callback;

    CharacteristicWriteWithFlagTask(BluetoothLE.BluetoothLEint outer, String taskName, String serviceUuid, String characteristicUuid, boolean withResponse, BluetoothLE.GattCallback callback) {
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
        // The trailing true is what sets this task apart from CharacteristicWriteTask, whose
        // otherwise identical call uses the four-argument constructor.
        outer.submit(outer.new CharacteristicOperation(characteristic, withResponse, callback, true));
        return null;
    }
}
