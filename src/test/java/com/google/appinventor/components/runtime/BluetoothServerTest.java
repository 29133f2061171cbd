/*
 * Checks that a BluetoothServer accepts one incoming connection and raises ConnectionAccepted on
 * the main thread, and that accepting on a socket that is already closed raises AcceptFailed
 * instead. The server's events are recorded by an anonymous subclass into one shared list, so the
 * second part of the test expects that list to grow from one entry to two.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowPausedLooper;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class BluetoothServerTest {
  private final List<String> events = new ArrayList<>();

  @Test
  public void acceptsOneConnectionAndFailsOnAClosedSocket() throws Exception {
    Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
    // The Bluetooth connect permission is granted before any Bluetooth call is made on the server.
    shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    // The overrides record each event by name, so the assertions can check both which events were
    // raised and in what order.
    BluetoothServer server = new BluetoothServer(screen) {
      @Override public void ConnectionAccepted() { events.add("accepted"); }
      @Override void AcceptFailed() { events.add("failed"); }
    };
    server.AcceptConnection("chat");
    // Once AcceptConnection returns, serverSocket holds the listening socket, and the shadow of
    // that socket is used to connect a device.
    BluetoothServerSocket socket = (BluetoothServerSocket) server.serverSocket.get();
    // Runs whatever AcceptConnection posted to the main thread before a device connects.
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(socket).deviceConnected(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"));
    // Waits for the accepting thread to post its event to the UI thread.
    ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(5000);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("accepted"), events);
    // A successful accept empties serverSocket.
    assertEquals(null, server.serverSocket.get());

    // The shadow's accept throws only when the socket was closed before it is called.
    BluetoothServerSocket closed = BluetoothAdapter.getDefaultAdapter()
        .listenUsingRfcommWithServiceRecord("chat", UUID.randomUUID());
    closed.close();
    server.serverSocket.set(closed);
    // The runnable runs on the test thread, but its failure event is posted to the main looper, so
    // the next idle is what delivers it.
    new ServerAcceptRunnable(server, "chat").run();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("accepted", "failed"), events);
  }
}
