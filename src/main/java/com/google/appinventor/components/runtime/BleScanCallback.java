/*
 * Collects named devices from BLE scan results into lookup tables on the shared interface object.
 * These are ordered address and name lists, a map from address to latest result, and a map from
 * name to address. Batch results are only passed to the superclass, and failures are logged with
 * their error code and then passed on.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

class BleScanCallback extends ScanCallback {
    final BluetoothLE.BluetoothLEint bleInterface;

    BleScanCallback(BluetoothLE.BluetoothLEint bluetoothLEint) {
        this.bleInterface = bluetoothLEint;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
    }

    
    @Override
    public void onScanFailed(int errorCode) {
        Log.e("BluetoothLEint", "Advertisement onScanFailed: "+errorCode);
        super.onScanFailed(errorCode);
    }
   
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        // Results without a device, or with a null or empty name, are dropped, so unnamed devices
        // never enter any list or map.
        if (result != null && result.getDevice() != null 
            && !TextUtils.isEmpty(result.getDevice().getName()) ) {
            String address = result.getDevice().getAddress();
            String name = result.getDevice().getName();
            // The address and name lists are appended together the first time a device is
            // seen; a repeated advertisement only refreshes the lookups by address and by name.
            if (!bleInterface.scanResultsByAddress.containsKey(address)) {
                bleInterface.addressList.add(address);
                bleInterface.nameList.add(name);
            }
            bleInterface.scanResultsByAddress.put(address, result);
            bleInterface.addressByName.put(name, address);
        }
    }

}
