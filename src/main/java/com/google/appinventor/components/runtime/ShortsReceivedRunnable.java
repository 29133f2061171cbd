/*
 * Holds the short values received from a Bluetooth LE characteristic. When run, it raises
 * ShortsReceived with the service UUID, the characteristic UUID and the values.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class ShortsReceivedRunnable implements Runnable {
    final BluetoothLE.BluetoothLEint.ShortsReceivedHandler handler;
    final YailList values;

    ShortsReceivedRunnable(BluetoothLE.BluetoothLEint.ShortsReceivedHandler handler, YailList yailList) {
        this.handler = handler;
        this.values = yailList;
    }

    @Override
    public void run() {
        this.handler.outer.bluetoothLE.ShortsReceived(this.handler.characteristic.getService().getUuid().toString(), this.handler.characteristic.getUuid().toString(), this.values);
    }
}
