package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothSocket;

class ConnectionAcceptedRunnable implements Runnable {
  final ServerAcceptRunnable acceptor;
  final Object socket;

  ConnectionAcceptedRunnable(ServerAcceptRunnable serverAcceptRunnable, Object socket) {
    acceptor = serverAcceptRunnable;
    this.socket = socket;
  }

  @Override
  public void run() {
    acceptor.server.connection = (BluetoothSocket) socket;
    acceptor.server.ConnectionAccepted();
  }
}
