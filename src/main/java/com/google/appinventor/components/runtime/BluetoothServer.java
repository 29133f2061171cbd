/*
 * Listens for one classic Bluetooth RFCOMM connection under a given service name and raises
 * ConnectionAccepted. AcceptConnection opens the listening socket on the calling thread and stores
 * it in serverSocket. It then hands the accept to a ServerAcceptRunnable on a background thread.
 * StopAccepting closes whichever socket is still held.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.os.Handler;

import com.google.appinventor.components.runtime.util.AsynchUtil;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Classic Bluetooth server: waits for one device to connect under a service name.
 */
public class BluetoothServer extends AndroidNonvisibleComponent {
  private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

  /**
   * Holds the open BluetoothServerSocket, or null when none is open. Because getAndSet(null) in
   * StopAccepting is atomic, only one caller ever receives a given socket to close.
   */
  final AtomicReference<Object> serverSocket = new AtomicReference<Object>();
  final Handler handler = new Handler();

  public BluetoothServer(ComponentContainer container) {
    super(container.$form());
  }

  public void AcceptConnection(String serviceName) {
    try {
      serverSocket.set(BluetoothAdapter.getDefaultAdapter()
          .listenUsingRfcommWithServiceRecord(serviceName, SERIAL_PORT_UUID));
    } catch (IOException e) {
      // A listen failure reports error 509 and returns before any background work starts.
      AcceptFailed();
      return;
    }
    AsynchUtil.runAsynchronously(new ServerAcceptRunnable(this, serviceName));
  }

  public void StopAccepting() {
    Object socket = serverSocket.getAndSet(null);
    if (socket != null) {
      try {
        ((BluetoothServerSocket) socket).close();
      } catch (IOException e) {
        // already closed
      }
    }
  }

  public void ConnectionAccepted() {
    EventDispatcher.dispatchEvent(this, "ConnectionAccepted");
  }

  void AcceptFailed() {
    form.dispatchErrorOccurredEvent(this, "AcceptConnection", 509);
  }
}
