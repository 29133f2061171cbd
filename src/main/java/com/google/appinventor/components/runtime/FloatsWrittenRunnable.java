/*
 * Holds the float values written to a Bluetooth LE characteristic. When run, it reports them
 * through FloatsWritten with the service and characteristic UUIDs as strings.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class FloatsWrittenRunnable implements Runnable {
    final BluetoothLE.BluetoothLEint.FloatsWrittenHandler handler;
    final YailList values;

    FloatsWrittenRunnable(BluetoothLE.BluetoothLEint.FloatsWrittenHandler handler, YailList yailList) {
        this.handler = handler;
        this.values = yailList;
    }

    @Override
    public void run() {
        this.handler.outer.bluetoothLE.FloatsWritten(this.handler.characteristic.getService().getUuid().toString(), this.handler.characteristic.getUuid().toString(), this.values);
    }
}
