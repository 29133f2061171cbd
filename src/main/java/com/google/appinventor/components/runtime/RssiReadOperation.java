package com.google.appinventor.components.runtime;

class RssiReadOperation extends BluetoothLE.BluetoothLEint.BleTask {
    final BluetoothLE.BluetoothLEint bleInterface;

    final int index;

    RssiReadOperation(BluetoothLE.BluetoothLEint bluetoothLEint, String name, int index) {
        bluetoothLEint.super(name);
        this.bleInterface = bluetoothLEint;
        this.index = index;
    }

    public Integer getRssi() {
        // Checks if index is in the range of available devices
        if (index <= bleInterface.addressList.size() ) {
            try {
                // checks if device list is empty, then raises an error. 
                if (!bleInterface.addressList.isEmpty()) {
                    // Index 0 or below reaches here too; get(-1) throws and is reported as error
                    // 9006.
                    return bleInterface.scanResultsByAddress.get(bleInterface.addressList.get(index - 1)).getRssi();
                } else {
                    // Reached only for index 0 on an empty list; index 1 or more on an empty list
                    // fails the range check and returns null silently.
                    bleInterface.dispatchErrorOnUiThread("FoundDeviceRssi", 9007);
                }
            } catch (IndexOutOfBoundsException e) {
                bleInterface.dispatchErrorOnUiThread("FoundDeviceRssi", 9006, "FoundDeviceRssi", "DeviceList");
            }
        }
        // Return null, otherwise.
        return null;
    }

    @Override
    public Object call() {
        return getRssi();
    }
}
