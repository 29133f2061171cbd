/*
 * Connects the holder's Paho client using options built from the MqttClient component's settings.
 * On success it posts MqttConnectedRunnable to the form's UI thread. Failures go to
 * holder.reportError: code -2 for an authorization failure and -3 for anything else, with the
 * exception message added to the text.
 */
package com.google.appinventor.components.runtime;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

class MqttConnectRunnable implements Runnable {
    final MqttClient.MqttConnection holder;

    MqttConnectRunnable(final MqttClient.MqttConnection holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            MqttConnectOptions connOpts = new MqttConnectOptions();

            // Protocol 3.1.1 is fixed, and the session is always clean, so no earlier
            // subscriptions carry over to this connection.
            connOpts.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
            connOpts.setAutomaticReconnect(holder.mqttClient.automaticReconnect);
            connOpts.setKeepAliveInterval(holder.mqttClient.keepAliveInterval);
            connOpts.setConnectionTimeout(holder.mqttClient.connectionTimeout);
            connOpts.setCleanSession(true);

            // Username and password are only set when non-null and non-empty; otherwise the
            // connection goes out without them.
            if (holder.mqttClient.username != null && !holder.mqttClient.username.isEmpty()) {
                connOpts.setUserName(holder.mqttClient.username);
            }

            if (holder.mqttClient.password != null && !holder.mqttClient.password.isEmpty()) {
                connOpts.setPassword(holder.mqttClient.password.toCharArray());
            }

            holder.pahoClient.connect(connOpts);

            holder.mqttClient.form.runOnUiThread(new MqttConnectedRunnable(this));
        } catch (MqttSecurityException ex) {
            holder.reportError(-2, "授权失败：" + ex.getMessage());
        } catch (Throwable ex) {
            holder.reportError(-3, "连接失败：" + ex.getMessage());
        }
    }
}
