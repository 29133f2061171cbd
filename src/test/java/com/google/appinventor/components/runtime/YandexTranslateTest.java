/*
 * Exercises YandexTranslate against a local HttpServer at /translate. Only the exact form body for
 * "en" and the text of the first request counts as known; it gets code 200 with "book", and any
 * other body gets status 501 with a JSON error message. GotTranslation's arguments are recorded on
 * their own. They show the code as text, followed by either the translation or the service's
 * message.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class YandexTranslateTest {
  private final List<List<Object>> events = new ArrayList<>();
  /**
   * Only one event is registered, so the name is left out.
   */
  private final HandlesEventDispatching recorder = (component, name, event, args) ->
      events.add(Arrays.asList(args));

  @Test
  public void translationOrTheServiceErrorCode() throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      // The text is matched in its UTF-8 percent-encoded form.
      boolean known = form.equals("lang=en&text=%E4%B9%A6");
      byte[] body = (known ? "{\"code\":200,\"lang\":\"zh-en\",\"text\":[\"book\"]}"
          : "{\"code\":501,\"message\":\"The specified translation direction is not supported\"}")
          .getBytes(StandardCharsets.UTF_8);
      // The HTTP status follows the JSON code, so the failing request is a real non-200 reply.
      exchange.sendResponseHeaders(known ? 200 : 501, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    EventDispatcher.registerEventForDelegation(recorder, "YandexTranslate1", "GotTranslation");
    YandexTranslate translate = new YandexTranslate(Robolectric.buildActivity(Screen1.class).setup().get());
    translate.ServiceURL("http://127.0.0.1:" + server.getAddress().getPort() + "/translate");
    try {
      translate.RequestTranslation("en", "书");
      awaitEvents(1);
      translate.RequestTranslation("xx", "书");
      awaitEvents(2);
    } finally {
      server.stop(0);
    }
    assertEquals(Arrays.asList(Arrays.asList("200", "book"),
        Arrays.asList("501", "The specified translation direction is not supported")), events);
  }

  /**
   * Unlike TinyWebDBTest's helper, this one asserts nothing; a missing event shows up in the final
   * comparison.
   */
  private void awaitEvents(int count) throws InterruptedException {
    for (int i = 0; i < 400 && events.size() < count; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
