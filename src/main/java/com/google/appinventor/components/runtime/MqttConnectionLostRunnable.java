package com.google.appinventor.components.runtime;

class MqttConnectionLostRunnable implements Runnable {
    final MqttClient.MqttConnection holder;
    final Throwable cause;

    MqttConnectionLostRunnable(final MqttClient.MqttConnection holder, final Throwable cause) {
        this.holder = holder;
        this.cause = cause;
    }

    @Override
    public void run() {
        // Raises ConnectionLost with the cause's message; a null cause or message raises nothing.
        holder.mqttClient.ConnectionLost(cause == null ? null : cause.getMessage());
    }
}
