/*
 * Drives BluetoothLE against Robolectric's Bluetooth shadows. start builds a Screen1, grants the
 * Bluetooth permissions, turns the adapter on and subclasses BluetoothLE so that each event
 * appends its name and values to events. connect gives the shadow GATT one service with one
 * characteristic. Tests reach into ble.inner for the GATT, scanner, advertiser and callbacks, and
 * call idle so posted callbacks run before events are checked.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.os.Looper;
import android.os.ParcelUuid;

import com.google.appinventor.components.runtime.util.YailList;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLETest {
  /**
   * These UUIDs are used both to build the fake device and as arguments to the calls under test.
   */
  private static final String SERVICE = "0000180d-0000-1000-8000-00805f9b34fb";
  private static final String CHAR = "00002a37-0000-1000-8000-00805f9b34fb";
  private static final String ADDRESS = "00:11:22:33:44:55";

  private final List<String> events = new ArrayList<>();
  private BluetoothAdapter adapter;
  private BluetoothLE ble;
  private BluetoothGattCharacteristic characteristic;

  private void record(String event, Object values) {
    // Stores "name values"; events without values leave a trailing space, as in "Connected ".
    events.add(event + " " + values);
  }

  @Before
  public void start() {
    Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
    shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE);
    adapter = BluetoothAdapter.getDefaultAdapter();
    shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
    ble = new BluetoothLE(screen) {
      @Override public void Connected() { record("Connected", ""); }
      @Override public void Disconnected() { record("Disconnected", ""); }
      @Override public void ConnectionFailed(String reason) { record("ConnectionFailed", reason); }
      @Override public void BytesReceived(String s, String c, YailList v) { record("BytesReceived", v); }
      @Override public void ShortsReceived(String s, String c, YailList v) { record("ShortsReceived", v); }
      @Override public void BytesWritten(String s, String c, YailList v) { record("BytesWritten", v); }
      @Override public void ShortsWritten(String s, String c, YailList v) { record("ShortsWritten", v); }
      @Override public void IntegersWritten(String s, String c, YailList v) { record("IntegersWritten", v); }
      @Override public void FloatsWritten(String s, String c, YailList v) { record("FloatsWritten", v); }
      @Override public void StringsWritten(String s, String c, YailList v) { record("StringsWritten", v); }
    };
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  // Connects to a device offering one service with one characteristic.
  private BluetoothGatt connect() {
    BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE),
        BluetoothGattService.SERVICE_TYPE_PRIMARY);
    characteristic = new BluetoothGattCharacteristic(UUID.fromString(CHAR),
        BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
            | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    characteristic.addDescriptor(new BluetoothGattDescriptor(
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
    service.addCharacteristic(characteristic);
    ble.Connect(ADDRESS);
    // Connect creates the GATT. The service is added before the connection is reported, so it is
    // already there when services are discovered.
    BluetoothGatt gatt = ble.inner.bluetoothGatt;
    shadowOf(gatt).addDiscoverableService(service);
    shadowOf(gatt).notifyConnection(ADDRESS);
    // Runs the posted callbacks, which raise Connected.
    idle();
    return gatt;
  }

  private static YailList list(Object... values) {
    return YailList.makeList(values);
  }

  @Test
  public void advertisesThePayloadStopsAndStartsAgain() {
    ble.StartAdvertising("hello", SERVICE);
    assertEquals("hello", advertised());
    // Success is reported by calling the advertise callback directly; only after that is the
    // advertising flag set.
    ble.inner.advertiseCallback.onStartSuccess(null);
    assertTrue(ble.inner.advertising);
    ble.StopAdvertising();
    assertFalse(ble.inner.advertising);
    ble.StartAdvertising("again", SERVICE);
    assertEquals("again", advertised());
  }

  /**
   * Reads back the service data last advertised under SERVICE, decoded as UTF-8.
   */
  private String advertised() {
    return new String(shadowOf(ble.inner.bleAdvertiser).getLastAdvertisingData().getServiceData()
        .get(ParcelUuid.fromString(SERVICE)), StandardCharsets.UTF_8);
  }

  @Test
  public void scansForNamedDevicesUntilTheTimeoutAndReadsTheirRssi() {
    BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
    String[][] devices = {{"00:00:00:00:00:01", "Band"}, {"00:00:00:00:00:02", null}, {"00:00:00:00:00:03", "Scale"}};
    for (int i = 0; i < devices.length; i++) {
      android.bluetooth.BluetoothDevice device = ShadowBluetoothDevice.newInstance(devices[i][0]);
      shadowOf(device).setName(devices[i][1]);
      // RSSI values are -40, -50 and -60 in order, and the second device has no name.
      shadowOf(scanner).addScanResult(new ScanResult(device, null, -40 - 10 * i, 0));
    }
    ble.StartScanning(1000);
    // Band keeps advertising: it is listed once, with its latest RSSI.
    android.bluetooth.BluetoothDevice band = ShadowBluetoothDevice.newInstance(devices[0][0]);
    shadowOf(band).setName("Band");
    ble.inner.scanCallback.onScanResult(1, new ScanResult(band, null, -35, 0));
    // The unnamed device is left out of nameList, so Scale is at index 2.
    assertEquals(Arrays.asList("Band", "Scale"), ble.inner.nameList);
    assertEquals(Integer.valueOf(-35), ble.FoundDeviceRssi(1));
    assertEquals(Integer.valueOf(-60), ble.FoundDeviceRssi(2));
    // Index 3 is past the two listed devices and gives null.
    assertNull(ble.FoundDeviceRssi(3));
    assertEquals(1, shadowOf(scanner).getActiveScans().size());
    // The 1000 ms passed to StartScanning ends the scan once the clock reaches it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    assertEquals(0, shadowOf(scanner).getActiveScans().size());
  }

  @Test
  public void connectsFailsAndDisconnects() {
    BluetoothGatt gatt = connect();
    ble.Disconnect();
    idle();
    // After Disconnect the GATT reference is dropped, so the next connect builds a new one.
    assertNull(ble.inner.bluetoothGatt);
    gatt = connect();
    // Status 133 with a disconnected state raises ConnectionFailed, with the code in its message,
    // followed by Disconnected.
    shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
    idle();
    assertEquals(Arrays.asList("Connected ", "Disconnected ", "Connected ",
        "ConnectionFailed Connection status was set to OS code 133", "Disconnected "), events);
  }

  @Test
  public void subscribedValuesArriveUntilUnsubscribed() {
    BluetoothGatt gatt = connect();
    events.clear();
    ble.RegisterForShorts(SERVICE, CHAR);
    ble.RegisterForBytes(SERVICE, CHAR);
    // For the bytes 1, 0, -1, -1, shorts read little-endian give 1 and -1, and bytes read unsigned
    // give 1, 0, 255, 255.
    characteristic.setValue(new byte[] {1, 0, -1, -1});
    shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
    idle();
    // One change raises both events, in the order they were registered.
    assertEquals(Arrays.asList("ShortsReceived [1, -1]", "BytesReceived [1, 0, 255, 255]"), events);
    // Unregistering the service ends both subscriptions, so a second change adds no events.
    ble.UnregisterForService(SERVICE);
    shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
    idle();
    assertEquals(2, events.size());
  }

  @Test
  public void writesRaiseTheirEventsAndReadsGiveTheValue() {
    BluetoothGatt gatt = connect();
    events.clear();
    ble.WriteBytes(SERVICE, CHAR, list(1, 2));
    ble.WriteShorts(SERVICE, CHAR, list(-2));
    ble.WriteIntegers(SERVICE, CHAR, list(70000));
    ble.WriteFloats(SERVICE, CHAR, list(1.5));
    // The strings are sent in one write, each followed by a zero byte, so a and b become a\0b\0.
    ble.WriteStringsReliably(SERVICE, CHAR, list("a", "b"));
    assertArrayEquals("a\0b\0".getBytes(StandardCharsets.UTF_8), shadowOf(gatt).getLatestWrittenBytes());
    characteristic.setValue(new byte[] {7, 8});
    // The read returns the characteristic's current value, which arrives as BytesReceived after
    // idle.
    ble.ReadBytes(SERVICE, CHAR);
    idle();
    // Each write raises its own event carrying the values as they were passed.
    assertEquals(Arrays.asList("BytesWritten [1, 2]", "ShortsWritten [-2]", "IntegersWritten [70000]",
        "FloatsWritten [1.5]", "StringsWritten [a, b]", "BytesReceived [7, 8]"), events);
  }
}
