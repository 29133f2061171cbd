/*
 * Starts an in-process Redis server on a free loopback port, points a CloudDB component at it, and
 * checks that storing a value both writes it to Redis as JSON text and raises DataChanged on the
 * main thread. Each test gets a fresh server in setUp, which is stopped again in tearDown.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.fppt.jedismock.RedisServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import redis.clients.jedis.Jedis;
import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class CloudDBTest {
  private final List<List<Object>> events = new ArrayList<>();
  private final HandlesEventDispatching recorder = (component, name, event, args) ->
      events.add(Arrays.asList(args));
  private RedisServer server;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the server choose any free port, and getBindPort reports that port to the
    // component and to the checking client.
    server = RedisServer.newRedisServer(0, InetAddress.getLoopbackAddress()).start();
    EventDispatcher.registerEventForDelegation(recorder, "CloudDB1", "DataChanged");
  }

  @After
  public void tearDown() throws Exception {
    server.stop();
  }

  @Test
  public void storingAValueRaisesDataChanged() throws Exception {
    CloudDB db = new CloudDB(Robolectric.buildActivity(Screen1.class).setup().get());
    db.RedisServer("127.0.0.1");
    db.RedisPort(server.getBindPort());
    db.Initialize();
    try (Jedis jedis = new Jedis("127.0.0.1", server.getBindPort())) {
      // Waits up to 4 seconds (400 tries of 10 ms) for the component to subscribe to the CloudDB
      // channel, since a value published before the subscription exists would raise no event.
      for (int i = 0; i < 400 && !jedis.pubsubChannels().contains("CloudDB"); i++) {
        Thread.sleep(10);
      }
      db.StoreValue("list", Arrays.asList("a", 1));
      // The event comes from another thread through the main looper, so each wait also idles that
      // looper.
      for (int i = 0; i < 400 && events.isEmpty(); i++) {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(Arrays.asList(Arrays.asList("list", Arrays.asList("a", 1))), events);
      // The list is stored as JSON text: ["a", 1] becomes the string ["a",1].
      assertEquals("[\"a\",1]", jedis.get("list"));
    }
  }
}
