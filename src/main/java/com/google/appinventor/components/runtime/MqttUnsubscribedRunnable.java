package com.google.appinventor.components.runtime;

/**
 * Raises the component's Unsubscribed event with the topic stored on the finished unsubscribe
 * task.
 */
class MqttUnsubscribedRunnable implements Runnable {
    final MqttUnsubscribeRunnable parent;

    MqttUnsubscribedRunnable(final MqttUnsubscribeRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.holder.mqttClient.Unsubscribed(parent.topic);
    }
}
