package com.google.appinventor.components.runtime;

/**
 * Raises the component's Subscribed event with the topic and QoS stored on the finished subscribe
 * task.
 */
class MqttSubscribedRunnable implements Runnable {
    final MqttSubscribeRunnable parent;

    MqttSubscribedRunnable(final MqttSubscribeRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.holder.mqttClient.Subscribed(parent.topic, parent.qos);
    }
}
