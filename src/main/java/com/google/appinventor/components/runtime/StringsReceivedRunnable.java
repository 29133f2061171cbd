/*
 * Holds the strings received from a Bluetooth LE characteristic. When run, it raises
 * StringsReceived with the service UUID, the characteristic UUID and the values.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class StringsReceivedRunnable implements Runnable {
    final BluetoothLE.BluetoothLEint.StringsReceivedHandler handler;
    final YailList values;

    StringsReceivedRunnable(BluetoothLE.BluetoothLEint.StringsReceivedHandler handler, YailList yailList) {
        this.handler = handler;
        this.values = yailList;
    }

    @Override
    public void run() {
        this.handler.outer.bluetoothLE.StringsReceived(this.handler.characteristic.getService().getUuid().toString(), this.handler.characteristic.getUuid().toString(), this.values);
    }
}
