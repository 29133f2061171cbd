/*
 * Holds the strings written to a Bluetooth LE characteristic. When run, it reports them through
 * StringsWritten with the service and characteristic UUIDs as strings.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class StringsWrittenRunnable implements Runnable {
    final BluetoothLE.BluetoothLEint.StringsWrittenHandler handler;
    final YailList values;

    StringsWrittenRunnable(BluetoothLE.BluetoothLEint.StringsWrittenHandler handler, YailList yailList) {
        this.handler = handler;
        this.values = yailList;
    }

    @Override
    public void run() {
        this.handler.outer.bluetoothLE.StringsWritten(this.handler.characteristic.getService().getUuid().toString(), this.handler.characteristic.getUuid().toString(), this.values);
    }
}
