/*
 * Carries one arrived MQTT message, with its topic, to the client's MessageReceived event when
 * run.
 */
package com.google.appinventor.components.runtime;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class MqttMessageArrivedRunnable implements Runnable {
    final MqttClient.MqttConnection holder;
    final String topic;
    final MqttMessage message;

    MqttMessageArrivedRunnable(final MqttClient.MqttConnection holder, final String topic, final MqttMessage message) {
        this.holder = holder;
        this.topic = topic;
        this.message = message;
    }

    /**
     * The payload is decoded only when run, not at construction; an empty payload gives an empty
     * string.
     */
    @Override
    public void run() {
        // Decoded with the platform default charset, as MqttPublishRunnable encodes.
        holder.mqttClient.MessageReceived(topic, new String(message.getPayload()));
    }
}
