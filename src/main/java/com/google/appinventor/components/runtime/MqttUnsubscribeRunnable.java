/*
 * Unsubscribes the holder's Paho client from a topic and posts MqttUnsubscribedRunnable to the UI
 * thread. A failure goes to reportError with code -3 and the topic.
 */
package com.google.appinventor.components.runtime;

class MqttUnsubscribeRunnable implements Runnable {
    final MqttClient.MqttConnection holder;
    final String topic;

    MqttUnsubscribeRunnable(final MqttClient.MqttConnection holder, final String topic) {
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public void run() {
        try {
            holder.pahoClient.unsubscribe(topic);
            holder.mqttClient.form.runOnUiThread(new MqttUnsubscribedRunnable(this));
        } catch (Throwable ex) {
            holder.reportError(-3, "退订主题[" + topic + "]失败：" + ex.getMessage());
        }
    }
}
