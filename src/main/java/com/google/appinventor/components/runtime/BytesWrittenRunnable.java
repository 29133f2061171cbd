/*
 * Holds the values just written to a Bluetooth LE characteristic. When run, it reports them
 * through the component's BytesWritten event, together with the service and characteristic UUIDs
 * as strings.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class BytesWrittenRunnable implements Runnable {
    final BluetoothLE.BluetoothLEint.BytesWrittenHandler handler;
    final YailList values;

    BytesWrittenRunnable(BluetoothLE.BluetoothLEint.BytesWrittenHandler handler, YailList yailList) {
        this.handler = handler;
        this.values = yailList;
    }

    @Override
    public void run() {
        this.handler.outer.bluetoothLE.BytesWritten(this.handler.characteristic.getService().getUuid().toString(), this.handler.characteristic.getUuid().toString(), this.values);
    }
}
