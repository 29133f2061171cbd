/*
 * Exposes MQTT as a component. Property setters hold the broker URI, client id, credentials and
 * timeouts, and Connect, Publish, Subscribe and Unsubscribe pass through to an inner
 * MqttConnection. The connection builds a Paho client and posts its network work as runnables to
 * its own background handler thread, while Paho callbacks are posted back to the form's UI thread.
 * Events such as Connected or MessageReceived are raised through EventDispatcher. The URI, client
 * id and wait timeout are read when connect() runs, so changes made after Connect do not affect
 * the current client.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * 用作MQTT客户端
 * <ul>
 *     <li> 在服务器无法连接时报告故障</li> 
 *     <li> 启动时检查网络连接，仅在有活动的连接时尝试连接</li> 
 * </ul>
 */
public class MqttClient extends AndroidNonvisibleComponent {
    private String serverUri = "tcp://broker.hivemq.com:1883";
    private String clientId;
    String username;
    String password;
    int connectionTimeout;
    boolean automaticReconnect;
    private int waitTimeout;
    int keepAliveInterval;
  /** 代表一个MQTT连接 */
    private MqttConnection connection;

    /**
     * Prefixes the device's secure ANDROID_ID, so an id of abc gives mqttclient-abc and ids differ
     * from device to device.
     */
    private String defaultClientId() {
        String androidId = Settings.Secure.getString(form.getApplicationContext().getContentResolver(),
            Settings.Secure.ANDROID_ID);
        return "mqttclient-" + androidId;
    }

    /**
     * 提供了各种服务器连接选项。
     */
    public MqttClient(ComponentContainer container) {
        super(container.$form());
        // Defaults are empty credentials, a 10-second connection timeout, a 30-second wait timeout
        // and a keep-alive value of 10. automaticReconnect keeps the Java default of false.
        username = "";
        password = "";
        connectionTimeout = 10;
        waitTimeout = 30;
        clientId = defaultClientId();
        keepAliveInterval = 10;
    }

    /**
     * 指定客户端是否无限期地保留订阅，试图重新连接到任何丢失的连接。
     */
    public void AutomaticReconnect(boolean auto) {
        automaticReconnect = auto;
    }

    public boolean AutomaticReconnect() {
        return automaticReconnect;
    }

    /**
     * 指定客户端使用的标识符。如果有多个客户端以同一个ID连接到同一个broker，会导致客户端断开彼此的连接。
     * 空白或只含空格的值会被忽略，其余的值去掉首尾空格后使用。
     */
    public void ClientId(String clientId) {
        if (clientId != null) {
            final String s = clientId.trim();
            if (s.length() > 0) {
                this.clientId = s;
            }
        }
    }

    public String ClientId() {
        return clientId;
    }

    /**
     * 客户端连接到服务器（系统使用前面进行的设置启动连接）
     */
    public void Connect() {
        // One connection object is reused across reconnects. Disconnect discards it, so the next
        // Connect gets a new object and, with it, a new handler thread.
        if (connection == null) {
            connection = new MqttConnection();
        }

        connection.connect();
    }

    /**
     * 事件处理程序创建在成功连接到服务器时调用。
     */
    public void Connected() {
        EventDispatcher.dispatchEvent(this, "Connected");
    }

    /**
     * 当程序无法连接到服务器或正常/被动断开MqttClient时调用此事件处理程序。
     * @param message 描述连接丢失的原因
     */
    public void ConnectionLost(String message) {
        // A null message raises no event. Disconnect passes an empty string, which is not null and
        // still raises ConnectionLost.
        if (message != null) {
            EventDispatcher.dispatchEvent(this, "ConnectionLost", message);
        }
    }

    public int ConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * 指定客户在放弃前等待和连接服务器的时间量（以秒为单位）。
     */
    public void ConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    /**
     * 从服务器断开MQTT客户端的连接（通信终止）
     */
    public void Disconnect() {
        if (connection != null) {
            connection.disconnect();
            // The reference is cleared right away, so IsConnected reports false and the component
            // methods report error -1 even before the background disconnect has run.
            connection = null;

            ConnectionLost("");
        }
    }

    /** 确定MQTT客户端当前是否连接到代理   */
    public boolean IsConnected() {
        return connection != null && connection.isConnected();
    }

    public int KeepAliveInterval() {
        return keepAliveInterval;
    }

    public void KeepAliveInterval(int keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    /**
     * 当订阅的主题有新消息时，调用此事件处理程序。
     * @param topic   主题
     * @param message 消息文本
     */
    public void MessageReceived(String topic, String message) {
        if (topic != null && message != null) {
            EventDispatcher.dispatchEvent(this, "MessageReceived", topic, message);
        }
    }

    /**
     * 发布消息时调用事件处理程序
     * @param topic   主题
     * @param message 消息文本
     */
    public void MessageSent(String topic, String message) {
        if (topic != null && message != null) {
            EventDispatcher.dispatchEvent(this, "MessageSent", topic, message);
        }
    }

    public void OnError(int errorNumber, String errorMessage) {
        EventDispatcher.dispatchEvent(this, "OnError", errorNumber, errorMessage);
    }

    public String Password() {
        return password;
    }

    /**
     * 指定连接到MQTT服务器时使用的密码。
     * @param password 密码
     */
    public void Password(String password) {
        this.password = password;
    }

    /**
     * （使用指定的QoS级别）将值发布到服务器上的主题
     * @param topic    主题
     * @param message  消息文本
     * @param retained 是否保留
     * @param qos      值必须为0,1或2
     */
    public void Publish(String topic, String message, boolean retained, int qos) {
        if (!IsConnected()) {
            OnError(-1, "未连接");
        } else {
                // connection.publish repeats the connected check under the connection's lock and
                // also rejects a null or empty topic with error -3.
                connection.publish(topic, message, retained, qos);
        }
    }

    /**
     * MQTT服务器的Uri，默认为tcp://broker.hivemq.com:1883
     */
    public String ServerUri() {
        return serverUri;
    }

    /**
     * MQTT Server URI
     * @param serverUri   the URI of the MQTT Server
     */
    public void ServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    /**
     * 订阅给定的主题与QoS
     * @param topic 主题
     * @param qos   QoS，可以为 0、1、2
     */
    public void Subscribe(String topic, int qos) {
        if (!IsConnected()) {
            OnError(-1, "未连接");
        } else {
            connection.subscribe(topic, qos);
        }
    }

    /**
     * 成功订阅事件处理程序。
     */
    public void Subscribed(String topic, int qos) {
        EventDispatcher.dispatchEvent(this, "Subscribed", topic, qos);
    }

    public void Unsubscribe(String topic) {
        if (!IsConnected()) {
            OnError(-1, "未连接");
        } else {
            connection.unsubscribe(topic);
        }
    }

    /**
     * 取消订阅事件处理程序
     */
    public void Unsubscribed(String topic) {
        EventDispatcher.dispatchEvent(this, "Unsubscribed", topic);
    }

    public String Username() {
        return username;
    }

    /**
     * Server authentication: username
     */
    public void Username(String username) {
        this.username = username;
    }

    public int WaitTimeout() {
        return waitTimeout;
    }

    /**
     * 从送出的请求中的超时时间（以秒为单位）
     */
    public void WaitTimeout(int waitTimeout) {
        this.waitTimeout = waitTimeout;
    }

    class MqttConnection implements MqttCallback {
        final MqttClient mqttClient = MqttClient.this;
        org.eclipse.paho.client.mqttv3.MqttClient pahoClient;
        private Handler handler;

        private MqttConnection() {}

        private synchronized void connect() {
            // The active NetworkInfo is checked first. With no connected network, error -1 is
            // raised and no client is built.
            if (!isNetworkAvailable()) {
                OnError(-1, "设备未连接网络");
                return;
            }

            if (isConnected()) {
                OnError(-1, "已连接");
                return;
            }

            // The handler thread is started lazily, once per MqttConnection, and is reused for
            // every later connect, publish, subscribe and unsubscribe. All these runnables
            // therefore run one at a time in posting order.
            if (handler == null) {
                HandlerThread handlerThread = new HandlerThread("HandlerThread-MqttService");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }

            // A client left from a lost or failed connection is closed before it is replaced.
            if (pahoClient != null) {
                try {
                    pahoClient.close();
                } catch (MqttException ignored) {
                }
            }
            try {
                pahoClient = new org.eclipse.paho.client.mqttv3.MqttClient(
                        MqttClient.this.serverUri,
                        MqttClient.this.clientId,
                        new MemoryPersistence()
                );
            } catch (MqttException e) {
                // A failure to construct the client is rethrown unchecked, so it leaves connect()
                // as an exception rather than arriving through OnError.
                throw new RuntimeException(e);
            }
            // Registering this object routes connectionLost and messageArrived here. The wait
            // timeout is converted from seconds to milliseconds, e.g. 30 becomes 30000.
            pahoClient.setCallback(this);
            pahoClient.setTimeToWait(waitTimeout * 1000);
            // connect() only queues the remaining work on the background thread and returns
            // without blocking on it.
            handler.post(new MqttConnectRunnable(this));
        }

        void reportError(int number, String msg) {
            // Lets code running on the handler thread raise OnError on the UI thread instead.
            form.runOnUiThread(new MqttErrorRunnable(this, number, msg));
        }

        @Override
        public void connectionLost(Throwable cause) {
            // Paho calls this off the UI thread, so the cause is handed to a runnable on the
            // form's UI thread.
            form.runOnUiThread(new MqttConnectionLostRunnable(this, cause));
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // Null messages are ignored. Others are passed, together with their topic, to a
            // runnable on the UI thread.
            if (message == null) {
                return;
            }
            form.runOnUiThread(new MqttMessageArrivedRunnable(this, topic, message));
        }

        private synchronized void unsubscribe(String topic) {
            if (!isConnected()) {
                OnError(-1, "未连接");
                return;
            }

            // Like subscribe and publish, unsubscribing needs a live client and a non-empty topic
            // before anything is posted, giving -1 or -3 otherwise.
            if (topic == null || topic.length() == 0) {
                OnError(-3, "主题不能为空");
                return;
            }

            handler.post(new MqttUnsubscribeRunnable(this, topic));
        }

        private synchronized void subscribe(String topic, int qos) {
            if (!isConnected()) {
                OnError(-1, "未连接");
                return;
            }

            if (topic == null || topic.length() == 0) {
                OnError(-3, "主题不能为空");
                return;
            }

            handler.post(new MqttSubscribeRunnable(this, topic, qos));
        }

        private synchronized void publish(String topic,
                                          String message,
                                          boolean retained, int qos) {
            if (!isConnected()) {
                OnError(-1, "未连接");
                return;
            }

            if (topic == null || topic.length() == 0) {
                OnError(-3, "主题不能为空");
                return;
            }

            handler.post(new MqttPublishRunnable(this, message, qos, retained, topic));
        }

        private synchronized void disconnect(){
            if(this.pahoClient != null){
                // The client and handler are copied to locals and the fields are cleared under the
                // lock. As a result, isConnected() turns false at once, and a later connect()
                // builds a new client and thread while the posted runnable works on the saved
                // pair.
                org.eclipse.paho.client.mqttv3.MqttClient thisClient = this.pahoClient;

                this.pahoClient = null;

                Handler thisHandler = this.handler;

                this.handler = null;

                thisHandler.post(new MqttDisconnectRunnable(this, thisClient, thisHandler));
            }
        }
        private synchronized boolean isConnected() {
            return pahoClient != null && pahoClient.isConnected();
        }

        private boolean isNetworkAvailable() {
            ConnectivityManager conn =
                    (ConnectivityManager)form.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            // A null NetworkInfo means no active network, and is treated the same as one that is
            // not connected.
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
            return false;
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }

    }

}
