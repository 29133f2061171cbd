package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

class CharacteristicIndicateTask extends BluetoothLE.BluetoothLEint.GattOperation {
    final BluetoothLE.BluetoothLEint owner;
    final String serviceUuid;
    final String characteristicUuid;
    final boolean enable;
    final List callbacks;

    CharacteristicIndicateTask(BluetoothLE.BluetoothLEint owner, String name, String serviceUuid, String characteristicUuid, boolean enable, List callbacks) {
        owner.super(name);
        this.owner = owner;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.enable = enable;
        this.callbacks = callbacks;
    }

    public Void execute() {
        // The UUID strings are converted before lookup. The actual work is queued as a separate
        // NotificationTask.
        BluetoothGattCharacteristic characteristic = owner.getCharacteristic(BluetoothLE.BluetoothLEint.toUuid(serviceUuid), BluetoothLE.BluetoothLEint.toUuid(characteristicUuid));
        // This passes 2 where CharacteristicNotifyTask passes 1; that value is the only difference
        // between the two tasks.
        owner.submit(owner.new NotificationTask(characteristic, enable, callbacks, 2));
        return null;
    }

    @Override
    public Object call() {
        return execute();
    }
}
