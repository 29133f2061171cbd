/*
 * Runs as a queued BLE task that starts a single non-connectable advertisement carrying a service
 * UUID, with a text payload as that service's data. call() delegates to startAdvertising(). That
 * method reads the adapter, checks multi-advertisement support and the UUID, then stores the
 * advertiser and its callback on the shared interface object, where later tasks can find them.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.os.ParcelUuid;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.UUID;

class AdvertisingStartOperation extends BluetoothLE.BluetoothLEint.BleTask {
    final BluetoothLE.BluetoothLEint bleInterface;
    final String payload;

    final String serviceUuid;

    AdvertisingStartOperation(BluetoothLE.BluetoothLEint bluetoothLEint, String name, String serviceUuid,
                              String payload) {
        bluetoothLEint.super(name);
        this.bleInterface = bluetoothLEint;
        this.serviceUuid = serviceUuid;
        this.payload = payload;
    }

    public Void startAdvertising() {
        BluetoothAdapter adapter = getAdapter();
        // Without hardware multi-advertisement support, the task reports error 9010 through the
        // interface and starts nothing.
        if (!adapter.isMultipleAdvertisementSupported()) {
            Log.i("BluetoothLEint", "Adapter does not support Bluetooth Advertisements.");
            bleInterface.dispatchErrorOnUiThread("StartAdvertising", 9010);
        } else if (bleInterface.isValidUuid(serviceUuid, "Service", "StartAdvertising")) {
            bleInterface.bleAdvertiser = adapter.getBluetoothLeAdvertiser();
            AdvertiseStartCallback advertisingCallback = new AdvertiseStartCallback(this);
            // Low-latency mode and high transmit power make the advertisement frequent and strong.
            // setConnectable(false) means peers can read it but cannot open a GATT connection from
            // it.
            AdvertiseSettings advertiseSettings = new AdvertiseSettings.Builder().setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY).setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH).setConnectable(false).build();
            ParcelUuid serviceParcelUuid = new ParcelUuid(UUID.fromString(serviceUuid));
            // The payload is encoded as UTF-8 bytes and attached as service data under the same
            // UUID that is listed as the advertised service. The device name is included as well.
            AdvertiseData advertiseData = new AdvertiseData.Builder().setIncludeDeviceName(true).addServiceUuid(serviceParcelUuid).addServiceData(serviceParcelUuid, payload.getBytes(Charset.forName("UTF-8"))).build();
            // Only one advertisement is started at a time
            if (bleInterface.advertiseCallback == null) {
                bleInterface.advertiseCallback = advertisingCallback;
                if (bleInterface.bleAdvertiser != null)
                    bleInterface.bleAdvertiser.startAdvertising(advertiseSettings, advertiseData, bleInterface.advertiseCallback);
            }
            Log.i("BluetoothLEint", "StartScanningAdvertisements Successfully.");
        }
        return null;
    }

    @Override
    public Object call() {
        return startAdvertising();
    }
}
