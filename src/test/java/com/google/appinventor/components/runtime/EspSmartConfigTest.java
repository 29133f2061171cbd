/*
 * Tests EspSmartConfig against shadowed Wi-Fi and location services and a configurable
 * EsptouchTask: what it reports about Wi-Fi and location, broadcasts that find devices, time out
 * or are cancelled, and network-change events. Each test starts connected to a 2.4 GHz network
 * named Home, and every component event is recorded as its name plus its arguments. The broadcast
 * runs on a worker and hands its results to the main looper, so the tests either wait with await()
 * or drain the worker with finishBroadcast(). The task's device list and timeout are static, so
 * tearDown resets them.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.espressif.iot.esptouch.EsptouchResult;
import com.espressif.iot.esptouch.EsptouchTask;
import com.google.appinventor.components.runtime.util.YailList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class EspSmartConfigTest {
  private final List<String> events = new ArrayList<String>();
  private final HandlesEventDispatching screenHandlers = (component, name, event, args) -> events.add(event + Arrays.asList(args));
  private Screen1 screen;
  private EspSmartConfig esp;
  private WifiInfo wifiInfo;

  @Before
  public void setUp() throws Exception {
    screen = Robolectric.buildActivity(Screen1.class).setup().get();
    esp = new EspSmartConfig(screen);
    for (String event : new String[] {"DeviceConnected", "ConfigureSucceeded", "ConfigureFailed", "OnError", "BroadcastingCanceled", "NetworkStatusChanged"}) {
      EventDispatcher.registerEventForDelegation(screenHandlers, "EspSmartConfig1", event);
    }
    wifiInfo = ShadowWifiInfo.newInstance();
    shadowOf(wifiInfo).setSSID("Home");
    shadowOf(wifiInfo).setBSSID("aa:bb:cc:dd:ee:ff");
    shadowOf(wifiInfo).setNetworkId(1);
    shadowOf(wifiInfo).setFrequency(2412);
    connect();
  }

  @After
  public void tearDown() {
    EsptouchTask.devicesInRange.clear();
    // Restores the task's timeout after a test that shortened it to 100 ms.
    EsptouchTask.timeoutMillis = 58000;
  }

  /**
   * The connection info is set again after each change to wifiInfo, so the component reads the
   * latest values.
   */
  private void connect() {
    WifiManager wifi = (WifiManager) screen.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    shadowOf(wifi).setConnectionInfo(wifiInfo);
  }

  private void await(int count) throws InterruptedException {
    // Waits up to 5 seconds (500 tries of 10 ms), idling the main looper each time so that posted
    // events are recorded, until at least count events exist.
    for (int i = 0; i < 500 && events.size() < count; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** Runs a pending click, waits for the broadcast's worker to end, then runs what it handed on. */
  private void finishBroadcast() throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idle();
    CountDownLatch done = new CountDownLatch(1);
    // SERIAL_EXECUTOR runs one task at a time and in order, so this latch task runs only after any
    // task queued before it, here the broadcast's worker, has finished.
    AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
    assertTrue(done.await(10, TimeUnit.SECONDS));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void setLocation(boolean gps, boolean network) {
    LocationManager location = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
    shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, network);
  }

  @Test
  public void reportsThePhonesWifiAndLocation() {
    YailList info = esp.GetConnectedWiFiInfo();
    // The info list has eight entries: the SSID and BSSID come first, and the frequency is at
    // index 6.
    assertEquals(8, info.size());
    assertEquals(Arrays.asList("Home", "aa:bb:cc:dd:ee:ff"), info.subList(0, 2));
    assertEquals(2412, info.get(6));
    assertTrue(esp.Is2gWiFiConnected());
    // 2412 MHz is in the 2.4 GHz band and 5180 MHz is in the 5 GHz band, so switching the
    // frequency turns Is2gWiFiConnected false.
    shadowOf(wifiInfo).setFrequency(5180);
    connect();
    assertFalse(esp.Is2gWiFiConnected());
    // A network id of -1 means no network is joined, and the info list is then empty.
    shadowOf(wifiInfo).setNetworkId(-1);
    connect();
    assertEquals(0, esp.GetConnectedWiFiInfo().size());

    setLocation(false, false);
    assertFalse(esp.IsLocationEnabled());
    // Location counts as enabled when either provider is on; the network provider alone is enough.
    setLocation(false, true);
    assertTrue(esp.IsLocationEnabled());
  }

  @Test
  public void broadcastReportsEachDeviceThenSuccess() throws Exception {
    EsptouchTask.devicesInRange.add(new EsptouchResult(true, "a1b2c3d4e5f6", InetAddress.getByName("192.168.4.2")));
    EsptouchTask.devicesInRange.add(new EsptouchResult(true, "a1b2c3d4e5f7", InetAddress.getByName("192.168.4.3")));
    esp.StartBroadcasting("Home", "aa:bb:cc:dd:ee:ff", "secret", 2, false);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
    finishBroadcast();
    // Device BSSIDs are reported with a colon between each byte, for example a1b2c3d4e5f6 becomes
    // a1:b2:c3:d4:e5:f6, and each device is reported in the order it was found, before
    // ConfigureSucceeded.
    assertEquals(Arrays.asList("DeviceConnected[192.168.4.2, a1:b2:c3:d4:e5:f6]",
        "DeviceConnected[192.168.4.3, a1:b2:c3:d4:e5:f7]", "ConfigureSucceeded[]"), events);
    assertFalse(dialog.isShowing());
  }

  @Test
  public void broadcastOnceNeedsLocationAndFailsWithNoDevice() throws Exception {
    setLocation(false, false);
    esp.StartBroadcastOnce("secret", true);
    // With both providers off the broadcast never starts; OnError -1 is raised with a fixed
    // message.
    assertEquals(Arrays.asList("OnError[-1, 当前设备未开启定位服务]"), events);

    setLocation(true, false);
    // With no device in range and a 100 ms timeout, the broadcast ends quickly with
    // ConfigureFailed.
    EsptouchTask.timeoutMillis = 100;
    esp.ShowProgressDialog(false);
    esp.StartBroadcastOnce("secret", true);
    finishBroadcast();
    assertEquals("ConfigureFailed[]", events.get(1));
    // With the progress dialog turned off, no dialog is created during this test.
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void stopOrTheDialogsCancelEndsTheBroadcast() throws Exception {
    // One device answers, then the broadcast waits for a second.
    EsptouchTask.devicesInRange.add(new EsptouchResult(true, "a1b2c3d4e5f6", InetAddress.getByName("192.168.4.2")));
    esp.StartBroadcasting("Home", "aa:bb:cc:dd:ee:ff", "secret", 2, false);
    await(1);
    esp.StopBroadcasting();
    assertEquals("BroadcastingCanceled[]", events.get(1));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());

    esp.StartBroadcasting("Home", "aa:bb:cc:dd:ee:ff", "secret", 2, false);
    // Three events means the first run's DeviceConnected and BroadcastingCanceled, plus the second
    // run's DeviceConnected from the device that is still in range.
    await(3);
    ((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    finishBroadcast();
    // The dialog's cancel button has the same effect as StopBroadcasting: only
    // BroadcastingCanceled follows, with no success or failure event.
    assertEquals(Arrays.asList("BroadcastingCanceled[]"), events.subList(3, events.size()));
  }

  @Test
  public void wifiChangeAfterInitializeRaisesNetworkStatusChanged() {
    // Initialize starts listening for the broadcasts; the test expects the two broadcasts sent
    // after it to produce exactly one NetworkStatusChanged.
    esp.Initialize();
    screen.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    screen.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("NetworkStatusChanged[]"), events);
  }
}
