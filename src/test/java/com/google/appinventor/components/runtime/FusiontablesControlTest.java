/*
 * Checks FusiontablesControl's query results against a local HTTP server, and its dialog when no
 * API key is set. Each event is recorded as a list of its name followed by its arguments. The
 * first test sends four queries in turn and waits on the main looper for each result; the second
 * presses the dialog's button and checks the screen is finishing.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class FusiontablesControlTest {
  private final List<List<Object>> events = new ArrayList<>();
  private final HandlesEventDispatching recorder = (component, name, event, args) -> {
    List<Object> seen = new ArrayList<>(Arrays.asList(args));
    seen.add(0, event);
    return events.add(seen);
  };

  /** The stand-in service answers each query with the text after "answer:", or with status 500. */
  @Test
  public void queryOutcomesLandInQueryResult() throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // The body is a URL-encoded form, so decoding gives sql=...&key=k before the regex is
      // applied.
      String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(),
          StandardCharsets.UTF_8), StandardCharsets.UTF_8);
      // Example: sql=answer:{"tableId":"t1"}&key=k becomes {"tableId":"t1"}; a form that does not
      // match is sent back whole.
      byte[] body = form.replaceFirst("^sql=answer:(.*)&key=k$", "$1").getBytes(StandardCharsets.UTF_8);
      // A query without answer: gets status 500.
      exchange.sendResponseHeaders(form.contains("answer:") ? 200 : 500, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    // IsAuthorized is expected once, before the first GotResult.
    EventDispatcher.registerEventForDelegation(recorder, "FusiontablesControl1", "IsAuthorized");
    EventDispatcher.registerEventForDelegation(recorder, "FusiontablesControl1", "GotResult");
    FusiontablesControl tables = new FusiontablesControl(Robolectric.buildActivity(Screen1.class).setup().get());
    tables.ServiceURL("http://127.0.0.1:" + server.getAddress().getPort() + "/query");
    tables.ApiKey("k");
    try {
      String[] queries = {"answer:{\"tableId\":\"t1\"}", "answer:{\"rows\":[[1]]}", "answer:not json", "fail"};
      for (int q = 0; q < queries.length; q++) {
        tables.Query(queries[q]);
        tables.SendQuery();
        // Waits for q + 2 events, the one IsAuthorized plus one GotResult per query so far, giving
        // up after about 4 s.
        for (int i = 0; i < 400 && events.size() < q + 2; i++) {
          Thread.sleep(10);
          shadowOf(Looper.getMainLooper()).idle();
        }
      }
    } finally {
      server.stop(0);
    }
    assertEquals(Arrays.asList("IsAuthorized"), events.remove(0));
    // A reply holding tableId becomes the text tableId,t1, while other JSON comes through as it
    // was sent.
    assertEquals(Arrays.asList("GotResult", "tableId,t1"), events.get(0));
    assertEquals(Arrays.asList("GotResult", "{\"rows\":[[1]]}"), events.get(1));
    // A reply that is not JSON gives a result starting with Error: .
    assertTrue(events.get(2).get(1).toString().startsWith("Error: "));
    assertEquals(Arrays.asList("GotResult", "Error: The service answered 500"), events.get(3));
    // Exactly four results remain, so each query raised one GotResult.
    assertEquals(4, events.size());
  }

  @Test
  public void withoutAKeyTheDialogEndsTheApp() {
    Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
    // No API key is set here, so sending a query is expected to open the alert dialog.
    new FusiontablesControl(screen).SendQuery();
    ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The dialog's positive button is expected to finish the screen.
    assertTrue(screen.isFinishing());
  }
}
