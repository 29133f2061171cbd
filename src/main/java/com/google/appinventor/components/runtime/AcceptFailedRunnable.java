/*
 * Reports a failed accept by calling AcceptFailed on the server held by the given
 * ServerAcceptRunnable.
 */
package com.google.appinventor.components.runtime;

class AcceptFailedRunnable implements Runnable {
  final ServerAcceptRunnable acceptor;

  AcceptFailedRunnable(ServerAcceptRunnable serverAcceptRunnable) {
    acceptor = serverAcceptRunnable;
  }

  @Override
  public void run() {
    acceptor.server.AcceptFailed();
  }
}
