/*
 * Raises the MqttClient component's OnError event with the captured error code and message through
 * EventDispatcher.
 */
package com.google.appinventor.components.runtime;

class MqttErrorRunnable implements Runnable {
    final MqttClient.MqttConnection holder;
    final int errorCode;
    final String message;

    MqttErrorRunnable(final MqttClient.MqttConnection holder, final int errorCode, final String message) {
        this.holder = holder;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public void run() {
        EventDispatcher.dispatchEvent(holder.mqttClient, "OnError", errorCode, message);
    }
}
