/*
 * Starts a low-latency BLE scan on the owner's scan callback after replacing the owner's result
 * lists and maps. It also posts ScanTimeoutRunnable to stop the scan after timeoutMs. The work
 * runs through call(). A missing adapter, scanner or callback is only logged, and call() returns
 * null in every case.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class StartScanTask extends BluetoothLE.BluetoothLEint.BleTask {

  final BluetoothLE.BluetoothLEint owner;

  final long timeoutMs;

  StartScanTask(BluetoothLE.BluetoothLEint bluetoothLEint, String name, long timeout) {
    bluetoothLEint.super(name);
    this.owner=bluetoothLEint;
    timeoutMs=timeout;
  }

  public Void startScan() {
    owner.scanTimeoutMs = timeoutMs;


    // Fresh collections for each scan drop whatever a previous scan collected.
    owner.addressList = new ArrayList<>();
    owner.scanResultsByAddress = new HashMap<>();

    owner.nameList = new ArrayList<>();
    owner.addressByName = new HashMap<>();

    // 超时后停止扫描
    owner.handler.postDelayed(new ScanTimeoutRunnable(this), timeoutMs);

    // The timeout is posted before the adapter is checked, so stopScanning runs later even when no
    // scan starts.
    BluetoothAdapter adapter = getAdapter();
    if (adapter != null) {
      owner.scanner = adapter.getBluetoothLeScanner();
      if (owner.scanCallback != null) {
        if (owner.scanner != null) {
          ScanSettings settings = new ScanSettings.Builder()
              .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
              .build();
          List<ScanFilter> filters = new ArrayList<ScanFilter>();
          // A single empty filter matches every advertisement, so nothing is filtered out.
          filters.add(new ScanFilter.Builder().build());
          if (settings != null) {
            owner.scanner.startScan(filters, settings, owner.scanCallback);
          }
          else {
            Log.i("BluetoothLEint", "settings or filters are null.");
          }
        }
        else {
          Log.i("BluetoothLEint", "Bluetooth LE scanner is null.");
        }
      }
      else {
        Log.i("BluetoothLEint", "mAdvertisementScanCallback is null.");
      }
    }
    else {
      Log.i("BluetoothLEint", "No bluetooth adapter found.");
    }
    return null;
  }

  @Override
  public Object call() {
    return startScan();
  }
}
