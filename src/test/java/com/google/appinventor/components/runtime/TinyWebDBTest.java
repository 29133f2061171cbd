/*
 * Runs TinyWebDB against a local HttpServer that stands in for the web service, and records the
 * component's events under the name "TinyWebDB1". The server reads each form-encoded POST body and
 * stores the value when the path is /storeavalue. Any other path gets a JSON array of "VALUE", the
 * tag and the stored text, with the value left out for the tag "bad". Every call is followed by
 * awaitEvents, so the events land in call order.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class TinyWebDBTest {
  private final List<List<Object>> events = new ArrayList<>();
  /**
   * Puts the event name first, so each entry reads as [event, arg, ...].
   */
  private final HandlesEventDispatching recorder = (component, name, event, args) -> {
    List<Object> seen = new ArrayList<>(Arrays.asList(args));
    seen.add(0, event);
    return events.add(seen);
  };
  private final Map<String, String> stored = new HashMap<>();
  private HttpServer server;
  private TinyWebDB db;

  /** The service: keeps the JSON texts; the tag "bad" gets a reply with no value. */
  @Before
  public void setUp() throws IOException {
    // Port 0 lets the system pick a free port, which is read back when the service URL is set.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      Map<String, String> form = new HashMap<>();
      for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
        // A limit of 2 keeps any "=" inside the value part.
        String[] kv = pair.split("=", 2);
        form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
      }
      String tag = form.get("tag");
      String reply = "stored";
      if (exchange.getRequestURI().getPath().equals("/storeavalue")) {
        stored.put(tag, form.get("value"));
      } else {
        // An unknown tag gets "", which GotValue passes on as the empty text.
        reply = new org.json.JSONArray(tag.equals("bad") ? Arrays.asList("VALUE", tag)
            : Arrays.asList("VALUE", tag, stored.getOrDefault(tag, ""))).toString();
      }
      byte[] body = reply.getBytes(StandardCharsets.UTF_8);
      // The length is the byte count of the UTF-8 reply, not its character count; the two differ
      // for Chinese text.
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    for (String event : new String[] {"GotValue", "ValueStored", "WebServiceError"}) {
      EventDispatcher.registerEventForDelegation(recorder, "TinyWebDB1", event);
    }
    db = new TinyWebDB(Robolectric.buildActivity(Screen1.class).setup().get());
    db.ServiceURL("http://127.0.0.1:" + server.getAddress().getPort());
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  /**
   * Idles the main looper between 10 ms sleeps, for up to 400 rounds, so callbacks posted from the
   * request thread get to run; the exact count check also catches extra events.
   */
  private void awaitEvents(int count) throws InterruptedException {
    for (int i = 0; i < 400 && events.size() < count; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(count, events.size());
  }

  @Test
  public void storedValuesComeBackUnderTheirTags() throws Exception {
    // Waiting after each call keeps one request in flight at a time.
    db.StoreValue("text", "交报告");
    awaitEvents(1);
    db.StoreValue("number", 3);
    awaitEvents(2);
    db.StoreValue("list", Arrays.asList("a", 2.5));
    awaitEvents(3);
    db.GetValue("text");
    awaitEvents(4);
    db.GetValue("number");
    awaitEvents(5);
    db.GetValue("list");
    awaitEvents(6);
    db.GetValue("never stored");
    awaitEvents(7);
    // Values come back with their types, 3 as a number and the list as a list, after a round trip
    // through the stored JSON text.
    assertEquals(Arrays.asList(Arrays.asList("ValueStored"), Arrays.asList("ValueStored"),
        Arrays.asList("ValueStored"), Arrays.asList("GotValue", "text", "交报告"),
        Arrays.asList("GotValue", "number", 3), Arrays.asList("GotValue", "list", Arrays.asList("a", 2.5)),
        Arrays.asList("GotValue", "never stored", "")), events);
  }

  @Test
  public void garbledOrMissingRepliesAreWebServiceErrors() throws Exception {
    // The reply lacks a value, so the component reports a garbled value.
    db.GetValue("bad");
    awaitEvents(1);
    int closedPort;
    // Binding a free loopback port and closing it at once leaves a port with nothing listening, so
    // the request fails to connect.
    try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
      closedPort = socket.getLocalPort();
    }
    db.ServiceURL("http://127.0.0.1:" + closedPort);
    db.GetValue("t");
    awaitEvents(2);
    assertEquals(Arrays.asList(
        Arrays.asList("WebServiceError", "The Web server returned a garbled value for the tag bad."),
        Arrays.asList("WebServiceError", "The Web server did not respond to the get value request for the tag t.")),
        events);
  }
}
