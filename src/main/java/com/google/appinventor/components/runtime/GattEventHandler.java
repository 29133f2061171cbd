/*
 * Receives Android GATT callbacks and applies them to the owning BluetoothLEint. Characteristic
 * and descriptor callbacks go to every operation registered under the characteristic's UUID in
 * owner.characteristicOperations. The handler loops over a copy of that list, so operations can
 * change the registrations while being notified. Connection callbacks follow a fixed order: a
 * connect starts service discovery and an RSSI read. A successful discovery marks the device
 * connected, clears all operation registrations and pending requests, and calls handleConnect. A
 * disconnect either reconnects or closes the connection, then calls handleDisconnect.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.util.ArrayList;

class GattEventHandler extends BluetoothGattCallback {
  private static final String TAG = "BluetoothLEint";

  final BluetoothLE.BluetoothLEint owner;

  GattEventHandler(BluetoothLE.BluetoothLEint owner) {
    this.owner = owner;
  }

  @Override
  public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    // Callbacks for characteristics with no registered operations are ignored.
    if (owner.characteristicOperations.containsKey(characteristic.getUuid())) {
      Log.d(TAG, "onCharacteristicRead");

      // The loop runs over a copy, so an operation that unregisters itself here does not break the
      // iteration.
      for (BluetoothLE.BluetoothLEint.BLEOperation operation : new ArrayList<>(owner.characteristicOperations.get(characteristic.getUuid()))) {
        operation.onCharacteristicChanged(gatt, characteristic);
      }
    }
  }

  @Override
  public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    if (owner.characteristicOperations.containsKey(characteristic.getUuid())) {
      Log.d(TAG, "onCharacteristicRead: " + characteristic.getUuid());

      for (BluetoothLE.BluetoothLEint.BLEOperation operation : new ArrayList<>(owner.characteristicOperations.get(characteristic.getUuid()))) {
        operation.onCharacteristicRead(gatt, characteristic, status);
      }
    }
  }

  @Override
  public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    if (owner.characteristicOperations.containsKey(characteristic.getUuid())) {
      for (BluetoothLE.BluetoothLEint.BLEOperation operation : new ArrayList<>(owner.characteristicOperations.get(characteristic.getUuid()))) {
        operation.onCharacteristicWrite(gatt, characteristic, status);
      }
    }
  }

  @Override
  public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    // Callbacks from any other BluetoothGatt object are ignored, including those arriving after
    // owner.bluetoothGatt has been replaced or cleared.
    if (gatt == owner.bluetoothGatt) {
      if (newState == BluetoothProfile.STATE_CONNECTED) {
        // isConnected is not set here; it becomes true only once services have been discovered
        // successfully.
        gatt.discoverServices();
        gatt.readRemoteRssi();
        Log.i(TAG, "Connect successful.");
      } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
        owner.isConnected = false;
        // Reconnects only when auto-reconnect is on and no disconnect was requested. Otherwise the
        // connection is closed, dropped and the request flag is reset, so the next disconnect is
        // judged afresh.
        if (owner.autoReconnect && !owner.disconnectRequested) {
          // 设备有丢失连接，试图重新连接这个设备
          owner.bluetoothGatt.connect();
        } else {
          // 断开连接
          owner.bluetoothGatt.close();
          owner.bluetoothGatt = null;
          owner.disconnectRequested = false;
        }
        // Runs in both branches, so a dropped link is reported even while a reconnect is being
        // attempted.
        owner.handleDisconnect();
        Log.i(TAG, "Disconnect successful.");
      }

      // 设置错误信息
      if (status != BluetoothGatt.GATT_SUCCESS) {
        // A failure is reported only while not connected. Status 8 is not reported when
        // auto-reconnect is on, because a reconnect has already been started.
        if (!owner.isConnected && !(status == 8 && owner.autoReconnect)) {
          owner.bluetoothLE.ConnectionFailed("Connection status was set to OS code " + status);
        }
      }
      Log.i(TAG, "onConnectionStateChange fired with status: " + status);
      Log.i(TAG, "onConnectionStateChange fired with newState: " + newState);
    }
  }

  @Override
  public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    // Stored for every descriptor read, even when no operation is registered for its
    // characteristic.
    owner.descriptorValue = descriptor.getValue();

    BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
    if (owner.characteristicOperations.containsKey(characteristic.getUuid())) {
      Log.d(TAG, "onDescriptorRead");

      for (BluetoothLE.BluetoothLEint.BLEOperation operation : new ArrayList<>(owner.characteristicOperations.get(characteristic.getUuid()))) {
        operation.onDescriptorRead(gatt, descriptor, status);
      }
    }
  }

  @Override
  public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    Log.i(TAG, "Write Descriptor Successfully.");

    BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
    if (owner.characteristicOperations.containsKey(characteristic.getUuid())) {
      Log.d(TAG, "onDescriptorWrite");

      for (BluetoothLE.BluetoothLEint.BLEOperation operation : new ArrayList<>(owner.characteristicOperations.get(characteristic.getUuid()))) {
        operation.onDescriptorWrite(gatt, descriptor, status);
      }
    }
  }

  @Override
  public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
    // The reading is stored before the owner is notified, so rssiChanged sees the same value as
    // owner.deviceRssi.
    owner.deviceRssi = rssi;
    owner.rssiChanged(owner.deviceRssi);
  }

  @Override
  public void onServicesDiscovered(BluetoothGatt gatt, int status) {
    // On failure the service list and connected state are left unchanged, and only
    // ConnectionFailed is raised.
    if (status == BluetoothGatt.GATT_SUCCESS) {
      Log.i(TAG, "Services Discovered!");
      owner.gattServices = gatt.getServices();
      // 已成功发现服务
      owner.servicesDiscovered = true;
      owner.isConnected = true;

      // Each successful discovery drops all earlier registrations and queued requests before
      // handleConnect runs, so operations from a previous connection do not receive callbacks from
      // this one.
      owner.characteristicOperations.clear();
      owner.pendingRequests.clear();

      owner.handleConnect();
    } else {
      owner.bluetoothLE.ConnectionFailed("搜索设备失败，错误代码：" + status);
    }
    Log.i(TAG, "onServicesDiscovered fired with status: " + status);
  }
}
