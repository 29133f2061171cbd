/*
 * Tests drive the MqttClient component against an in-process Moquette broker on a free loopback
 * port, which accepts only user "user" with password "pass". Each test sets the component's URI
 * and credentials, then blocks on RaisedEvents for the component's events. When needed, a second
 * plain Paho client from other() publishes or subscribes on the broker's other side. Teardown
 * closes the event capture, disconnects both clients and stops the broker.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MqttClientTest {
  private Server broker;
  private String uri;
  private MqttClient mqtt;
  private org.eclipse.paho.client.mqttv3.MqttClient other;
  private RaisedEvents events;

  @Before
  public void setUp() throws Exception {
    int port;
    // Binding port 0 lets the OS choose a free port; the socket is closed by try-with-resources
    // before the broker binds the same number.
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      port = socket.getLocalPort();
    }
    Properties props = new Properties();
    props.setProperty("host", "127.0.0.1");
    props.setProperty("port", Integer.toString(port));
    // Anonymous logins are refused so the authenticator decides every connect; with persistence
    // off the broker keeps no state between tests.
    props.setProperty("allow_anonymous", "false");
    props.setProperty("persistence_enabled", "false");
    props.setProperty("telemetry_enabled", "false");
    broker = new Server();
    broker.startServer(new MemoryConfig(props), null, null,
        (clientId, username, password) -> "user".equals(username) && "pass".equals(new String(password)), null);
    uri = "tcp://127.0.0.1:" + port;

    mqtt = new MqttClient(Robolectric.buildActivity(Screen1.class).setup().get());
    mqtt.ServerUri(uri);
    mqtt.ClientId("phone");
    mqtt.Username("user");
    mqtt.Password("pass");
    events = new RaisedEvents("MqttClient1", "Connected", "OnError", "ConnectionLost", "Subscribed",
        "Unsubscribed", "MessageReceived", "MessageSent");
  }

  @After
  public void tearDown() throws Exception {
    events.close();
    mqtt.Disconnect();
    // Only tests that call other() create this client, so it may still be null here.
    if (other != null) {
      // Paho's forced disconnect with no quiesce time and a 100 ms timeout, so teardown does not
      // wait long.
      other.disconnectForcibly(0, 100);
    }
    broker.stopServer();
  }

  /**
   * Stores the client in the field so tearDown can disconnect it; it uses the same credentials
   * under a distinct client id.
   */
  private org.eclipse.paho.client.mqttv3.MqttClient other() throws Exception {
    other = new org.eclipse.paho.client.mqttv3.MqttClient(uri, "other", new MemoryPersistence());
    MqttConnectOptions options = new MqttConnectOptions();
    options.setUserName("user");
    options.setPassword("pass".toCharArray());
    other.connect(options);
    return other;
  }

  @Test
  public void connectsWithCredentialsOrReportsARefusedLogin() throws Exception {
    mqtt.Connect();
    events.await("Connected");
    assertTrue(mqtt.IsConnected());
    mqtt.Disconnect();
    // A client-side Disconnect still raises ConnectionLost, with an empty string as its message.
    assertEquals("", events.await("ConnectionLost")[0]);
    assertFalse(mqtt.IsConnected());

    mqtt.Password("wrong");
    mqtt.Connect();
    // A refused login is reported as OnError, with -2 as its first argument.
    assertEquals(-2, events.await("OnError")[0]);
    assertFalse(mqtt.IsConnected());
  }

  @Test
  public void receivesSubscribedMessagesUntilUnsubscribed() throws Exception {
    mqtt.Connect();
    events.await("Connected");
    mqtt.Subscribe("news", 1);
    assertEquals(Arrays.asList("news", 1), Arrays.asList(events.await("Subscribed")));
    // A multi-byte UTF-8 payload checks that the text comes back intact.
    other().publish("news", "早上好".getBytes(), 1, false);
    assertEquals(Arrays.asList("news", "早上好"), Arrays.asList(events.await("MessageReceived")));

    // The extra subscription gives a probe: the next message received being "last" shows that
    // "again" on the unsubscribed topic was not delivered.
    mqtt.Subscribe("probe", 1);
    events.await("Subscribed");
    mqtt.Unsubscribe("news");
    assertEquals("news", events.await("Unsubscribed")[0]);
    other.publish("news", "again".getBytes(), 1, false);
    other.publish("probe", "last".getBytes(), 1, false);
    assertEquals(Arrays.asList("probe", "last"), Arrays.asList(events.await("MessageReceived")));
  }

  @Test
  public void publishedMessagesReachAnotherClient() throws Exception {
    // The other client's callback fills this one-slot queue; poll waits up to 10 s for it.
    BlockingQueue<String> received = new ArrayBlockingQueue<String>(1);
    other().subscribe("news", 1, (topic, message) -> received.add(topic + ":" + new String(message.getPayload())));
    mqtt.Connect();
    events.await("Connected");
    // MessageSent is expected to report the topic and the text.
    mqtt.Publish("news", "hello", false, 1);
    assertEquals(Arrays.asList("news", "hello"), Arrays.asList(events.await("MessageSent")));
    assertEquals("news:hello", received.poll(10, TimeUnit.SECONDS));
  }

  @Test
  public void aBrokerThatGoesAwayLosesTheConnection() throws Exception {
    mqtt.Connect();
    events.await("Connected");
    // A broker that stops under a connected client raises ConnectionLost with a nonempty cause.
    broker.stopServer();
    String message = (String) events.await("ConnectionLost")[0];
    assertFalse(message.isEmpty());
    assertFalse(mqtt.IsConnected());
  }
}
