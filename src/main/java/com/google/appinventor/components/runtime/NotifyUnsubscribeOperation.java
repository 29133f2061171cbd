/*
 * Queued BLE task that cancels the notification subscriptions registered under one service. call()
 * delegates to unsubscribeNotifications(). It converts the service string to a UUID, looks up that
 * service's operations in the shared map, and calls unsubscribe with the current GATT for each
 * operation whose isNotify() is true.
 */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class NotifyUnsubscribeOperation extends BluetoothLE.BluetoothLEint.BleTask {
    final BluetoothLE.BluetoothLEint bleInterface;

    final String serviceUuid;

    NotifyUnsubscribeOperation(BluetoothLE.BluetoothLEint bluetoothLEint, String name,
                               String serviceUuid) {
        bluetoothLEint.super(name);
        this.bleInterface = bluetoothLEint;
        this.serviceUuid = serviceUuid;
    }

    public Void unsubscribeNotifications() {
        UUID uuid = BluetoothLE.BluetoothLEint.toUuid(serviceUuid);
        List<BluetoothLE.BluetoothLEint.BLEOperation> ops = bleInterface.operationsByService.get(uuid);
        // A service with no registered operations makes the task a no-op. It returns null in every
        // case.
        if (ops != null) {
            // Iterate over a copy, since unsubscribing may change the list
            ArrayList<BluetoothLE.BluetoothLEint.BLEOperation> opsCopy = new ArrayList<>(ops);
            for (BluetoothLE.BluetoothLEint.BLEOperation op : opsCopy) {
                if (op.isNotify()) {
                    op.unsubscribe(bleInterface.bluetoothGatt);
                }
            }
        }
        return null;
    }

    @Override
    public Object call() {
        return unsubscribeNotifications();
    }
}
