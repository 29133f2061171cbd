/*
 * Tears down an MQTT connection when run. It first removes the client's callback, then forces a
 * disconnect and ignores any MqttException. Finally it quits the looper behind the given handler.
 */
package com.google.appinventor.components.runtime;

import android.os.Handler;

import org.eclipse.paho.client.mqttv3.MqttException;

class MqttDisconnectRunnable implements Runnable {
    final MqttClient.MqttConnection holder;
    final org.eclipse.paho.client.mqttv3.MqttClient client;
    final Handler handler;

    MqttDisconnectRunnable(final MqttClient.MqttConnection holder, final org.eclipse.paho.client.mqttv3.MqttClient client, final Handler handler) {
        this.holder = holder;
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The callback is removed before disconnecting, so teardown does not trigger further
        // callback events.
        client.setCallback(null);
        try {
            client.disconnectForcibly();
        } catch (MqttException ex) {
            // Eat any exceptions
        } finally {
            // This is in finally so the looper stops even if disconnectForcibly throws.
            handler.getLooper().quit();
        }
    }
}
