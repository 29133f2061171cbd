/*
 * Holds the integer values written to a Bluetooth LE characteristic. When run, it reports them
 * through IntegersWritten with the service and characteristic UUIDs as strings.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class IntegersWrittenRunnable implements Runnable {
    final BluetoothLE.BluetoothLEint.IntegersWrittenHandler handler;
    final YailList values;

    IntegersWrittenRunnable(BluetoothLE.BluetoothLEint.IntegersWrittenHandler handler, YailList yailList) {
        this.handler = handler;
        this.values = yailList;
    }

    @Override
    public void run() {
        this.handler.outer.bluetoothLE.IntegersWritten(this.handler.characteristic.getService().getUuid().toString(), this.handler.characteristic.getUuid().toString(), this.values);
    }
}
