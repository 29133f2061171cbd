/*
 * Holds the short values written to a Bluetooth LE characteristic. When run, it reports them
 * through ShortsWritten with the service and characteristic UUIDs as strings.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class ShortsWrittenRunnable implements Runnable {
    final BluetoothLE.BluetoothLEint.ShortsWrittenHandler handler;
    final YailList values;

    ShortsWrittenRunnable(BluetoothLE.BluetoothLEint.ShortsWrittenHandler handler, YailList yailList) {
        this.handler = handler;
        this.values = yailList;
    }

    @Override
    public void run() {
        this.handler.outer.bluetoothLE.ShortsWritten(this.handler.characteristic.getService().getUuid().toString(), this.handler.characteristic.getUuid().toString(), this.values);
    }
}
