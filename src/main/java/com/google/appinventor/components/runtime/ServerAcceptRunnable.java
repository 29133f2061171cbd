/*
 * Runs one accept step for the Bluetooth server. It waits on the server's current socket for a
 * single incoming connection, then posts either AcceptFailedRunnable or ConnectionAcceptedRunnable
 * to the server's handler.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.BluetoothReflection;

import java.io.IOException;

class ServerAcceptRunnable implements Runnable {
    final String name;
    final BluetoothServer server;

    ServerAcceptRunnable(BluetoothServer bluetoothServer, String name) {
        this.server = bluetoothServer;
        this.name = name;
    }

    @Override
    public void run() {
        Object socket = null;
        Object serverSocket = server.serverSocket.get();
        // When there is no server socket, nothing is accepted, StopAccepting is not called and no
        // event is posted.
        if (serverSocket != null) {
            try {
                socket = BluetoothReflection.accept(serverSocket);
            } catch (IOException e) {
                server.handler.post(new AcceptFailedRunnable(this));
                return;
            } finally {
                // Accepting stops after a single connection attempt, successful or not.
                this.server.StopAccepting();
            }
        }
        // If accept returns null without throwing, nothing is posted.
        if (socket != null) {
            server.handler.post(new ConnectionAcceptedRunnable(this, socket));
        }
    }
}
