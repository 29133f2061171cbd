/*
 * Carries one change notification: the handler builds it from the changed characteristic and its
 * list of values. When run, it passes the service UUID, the characteristic UUID and the values to
 * the owner's valuesChanged.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

class CharacteristicChangedRunnable implements Runnable {
    final BluetoothLE.BluetoothLEint.CharacteristicChangedHandler handler;
    final BluetoothGattCharacteristic characteristic;
    final List values;

    CharacteristicChangedRunnable(BluetoothLE.BluetoothLEint.CharacteristicChangedHandler handler, BluetoothGattCharacteristic bluetoothGattCharacteristic, List list) {
        this.handler = handler;
        this.characteristic = bluetoothGattCharacteristic;
        this.values = list;
    }

    @Override
    public void run() {
        // The characteristic is captured when this object is built, so the UUIDs come from that
        // instance and not from the handler.
        this.handler.owner.valuesChanged(this.characteristic.getService().getUuid().toString(), this.characteristic.getUuid().toString(), this.values);
    }
}
