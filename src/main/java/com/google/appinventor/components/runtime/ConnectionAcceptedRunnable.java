/*
 * Raises ConnectionAccepted on the server held by the given ServerAcceptRunnable.
 */
package com.google.appinventor.components.runtime;

class ConnectionAcceptedRunnable implements Runnable {
  final ServerAcceptRunnable acceptor;

  ConnectionAcceptedRunnable(ServerAcceptRunnable serverAcceptRunnable, Object socket) {
    acceptor = serverAcceptRunnable;
  }

  @Override
  public void run() {
    acceptor.server.ConnectionAccepted();
  }
}
