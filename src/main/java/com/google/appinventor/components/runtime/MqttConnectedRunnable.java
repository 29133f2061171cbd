/*
 * Raises the MqttClient component's Connected event once a connection attempt has succeeded.
 */
package com.google.appinventor.components.runtime;

class MqttConnectedRunnable implements Runnable {
    final MqttConnectRunnable parent;

    MqttConnectedRunnable(final MqttConnectRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.holder.mqttClient.Connected();
    }
}
