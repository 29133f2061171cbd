/*
 * Reports a finished characteristic read by calling the owner's valueRead with the service and
 * characteristic UUIDs.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

class CharacteristicReadRunnable implements Runnable {
    final BluetoothLE.BluetoothLEint.CharacteristicReadHandler handler;
    final BluetoothGattCharacteristic characteristic;

    CharacteristicReadRunnable(BluetoothLE.BluetoothLEint.CharacteristicReadHandler handler, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        this.handler = handler;
        this.characteristic = bluetoothGattCharacteristic;
    }

    @Override
    public void run() {
        // The values are taken from the handler when run executes, not when this object is built,
        // so whatever the handler holds at that moment is what gets reported.
        this.handler.owner.valueRead(this.characteristic.getService().getUuid().toString(), this.characteristic.getUuid().toString(), this.handler.values);
    }
}
