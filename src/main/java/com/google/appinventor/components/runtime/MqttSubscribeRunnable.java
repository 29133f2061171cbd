/*
 * Subscribes the holder's Paho client to a topic at the given QoS, then posts
 * MqttSubscribedRunnable to the UI thread. Any failure is reported with code -3 and a text that
 * includes the topic.
 */
package com.google.appinventor.components.runtime;

class MqttSubscribeRunnable implements Runnable {
    final MqttClient.MqttConnection holder;
    final String topic;
    final int qos;

    MqttSubscribeRunnable(final MqttClient.MqttConnection holder, final String topic, final int qos) {
        this.holder = holder;
        this.topic = topic;
        this.qos = qos;
    }

    @Override
    public void run() {
        try {
            holder.pahoClient.subscribe(topic, qos);
            holder.mqttClient.form.runOnUiThread(new MqttSubscribedRunnable(this));
        } catch (Throwable ex) {
            holder.reportError(-3, "订阅主题[" + topic + "]失败：" + ex.getMessage());
        }
    }
}
