/*
 * Publishes a text payload to a topic with the given QoS and retained flag through the holder's
 * Paho client. On success it posts MqttMessageSentRunnable to the UI thread. Any Throwable is
 * reported through holder.reportError with code -3.
 */
package com.google.appinventor.components.runtime;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class MqttPublishRunnable implements Runnable {
    final MqttClient.MqttConnection holder;
    final String payload;
    final int qos;
    final boolean retained;
    final String topic;

    MqttPublishRunnable(final MqttClient.MqttConnection holder, final String payload, final int qos, final boolean retained, final String topic) {
        this.holder = holder;
        this.payload = payload;
        this.qos = qos;
        this.retained = retained;
        this.topic = topic;
    }

    @Override
    public void run() {
        try {
            // getBytes uses the platform default charset to encode the payload.
            final MqttMessage message = new MqttMessage(payload.getBytes());
            message.setQos(qos);
            message.setRetained(retained);

            holder.pahoClient.publish(topic, message);

            // Posted only after publish returns without throwing.
            holder.mqttClient.form.runOnUiThread(new MqttMessageSentRunnable(this));
        } catch (Throwable ex) {
            holder.reportError(-3, "发布消息失败：" + ex.getMessage());
        }
    }
}
