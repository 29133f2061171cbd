/*
 * Raises the component's MessageSent event with the topic and payload read back from the finished
 * publish task.
 */
package com.google.appinventor.components.runtime;

class MqttMessageSentRunnable implements Runnable {
    final MqttPublishRunnable parent;

    MqttMessageSentRunnable(final MqttPublishRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.holder.mqttClient.MessageSent(parent.topic, parent.payload);
    }
}
