/*
 * Tests the QQConnect component on a Robolectric Screen1 with APP_ID "101". Login and share
 * methods start an activity for result, and finish() answers it with a result code and an Intent.
 * That Intent holds either a "response" JSON or error extras, and the looper is then idled so the
 * resulting events are logged. Open-API calls read HttpUtils.replies, which the tests fill with a
 * string or an exception per API path and clear after each test.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.appinventor.components.runtime.util.YailList;
import com.tencent.open.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class QQConnectTest {
  /**
   * A successful login reply; its token and openid are read back by AccessToken() and OpenId().
   */
  private static final String SESSION = "{\"openid\":\"OID\",\"access_token\":\"TOKEN\",\"expires_in\":7776000}";
  private final List<String> events = new ArrayList<String>();
  /**
   * Each event is logged as its name followed by List.toString of its arguments, for example
   * "LoginError[denied, -6, detail]".
   */
  private final HandlesEventDispatching screenHandlers = (component, name, event, args) -> events.add(event + Arrays.asList(args));
  private Screen1 screen;
  private QQConnect qq;

  @Before
  public void setUp() {
    screen = Robolectric.buildActivity(Screen1.class).setup().get();
    qq = new QQConnect(screen);
    qq.APP_ID("101");
    // Every event these tests expect is delegated for the component name "QQConnect1".
    for (String event : new String[] {"LoginSucceed", "LoginError", "LoginCancel", "LoginFailure", "ShareSucceed", "ShareError",
        "ShareCancel", "ShareFailure", "RequestSucceed", "RequestAsyncError", "GotUnionid", "GotUnionidFailure", "GotUnionidError"}) {
      EventDispatcher.registerEventForDelegation(screenHandlers, "QQConnect1", event);
    }
  }

  @After
  public void tearDown() {
    // replies is static, so clearing it keeps one test's canned answers out of the next.
    HttpUtils.replies.clear();
  }

  // QQ's screen ends with this result; returns the request code it was started with.
  private int finish(int resultCode, Intent data) {
    // Takes the oldest pending start-for-result; each call consumes one, so finishes must follow
    // starts in order.
    ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
    shadowOf(screen).receiveResult(started.intent, resultCode, data);
    shadowOf(Looper.getMainLooper()).idle();
    return started.requestCode;
  }

  private static Intent reply(String json) {
    return new Intent().putExtra("response", json);
  }

  private static Intent error(int code, String message) {
    return new Intent().putExtra("error_code", code).putExtra("error_message", message).putExtra("error_detail", "detail");
  }

  /**
   * Waits up to about 5 s (500 rounds of 10 ms), idling the looper each round so events from
   * background work are delivered; if the event never comes, events.get throws.
   */
  private String last(int count) throws InterruptedException {
    for (int i = 0; i < 500 && events.size() < count; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return events.get(count - 1);
  }

  @Test
  public void loginStartsTheSessionAndLogoutEndsIt() {
    assertFalse(qq.IsSessionValid());
    qq.Login("all");
    finish(Activity.RESULT_OK, reply(SESSION));
    assertEquals(Arrays.asList("LoginSucceed[" + SESSION + "]"), events);
    assertTrue(qq.IsSessionValid() && qq.IsReady() && qq.CheckSessionValid());
    assertEquals("TOKEN", qq.AccessToken());
    assertEquals("OID", qq.OpenId());
    // ExpiresIn() is compared to the current time in ms, so it is an absolute expiry, not a
    // duration.
    assertTrue(qq.ExpiresIn() > System.currentTimeMillis());
    // The request URL carries the token, APP_ID as oauth_consumer_key, and openid as query
    // parameters.
    assertEquals("https://graph.qq.com/user/get_user_info?access_token=TOKEN&oauth_consumer_key=101&openid=OID",
        qq.BuildRequestUrl("get_user_info"));

    // LoadSession's text is what InitSessionCache restores after Logout.
    String saved = qq.LoadSession();
    qq.Logout();
    assertFalse(qq.IsSessionValid() || qq.CheckSessionValid());
    qq.InitSessionCache(saved);
    assertEquals("TOKEN", qq.AccessToken());
    assertTrue(qq.IsReady());
  }

  @Test
  public void loginErrorCancelAndFailureRaiseTheirEvents() {
    qq.Reauth("all");
    // Reauth and LoginServerSide start with request codes 10102 and 11101; error extras become
    // LoginError(message, code, detail).
    assertEquals(10102, finish(Activity.RESULT_OK, error(-6, "denied")));
    qq.LoginServerSide("all");
    assertEquals(11101, finish(Activity.RESULT_CANCELED, null));
    qq.Login("all");
    // A reply without session fields counts as LoginFailure, not LoginSucceed.
    finish(Activity.RESULT_OK, reply("{}"));
    assertEquals(Arrays.asList("LoginError[denied, -6, detail]", "LoginCancel[]", "LoginFailure[{}]"), events);
    assertFalse(qq.IsSessionValid());
  }

  @Test
  public void sharesRaiseTheirOutcome() {
    qq.QQShareDefault("title", "http://a.b/", "", "", "", false);
    // QQ shares start with code 10103 and Qzone shares with 10104; outcomes map to events just as
    // for login.
    assertEquals(10103, finish(Activity.RESULT_OK, reply("{\"ret\":0}")));
    qq.QzoneShareImageText("title", "http://a.b/", "summary", YailList.makeList(new Object[] {"http://a.b/1.png"}));
    Intent qzone = shadowOf(screen).peekNextStartedActivityForResult().intent;
    // The Qzone image list travels as a string array-list extra named "imageUrl".
    assertEquals(Arrays.asList("http://a.b/1.png"), qzone.getStringArrayListExtra("imageUrl"));
    assertEquals(10104, finish(Activity.RESULT_OK, error(-1, "busy")));
    qq.QQShareImage("/sdcard/a.png", "", true);
    finish(Activity.RESULT_CANCELED, null);
    qq.QQShareMusic("title", "http://a.b/", "http://a.b/1.mp3", "", "", "", true);
    finish(Activity.RESULT_OK, reply("{}"));
    assertEquals(Arrays.asList("ShareSucceed[{\"ret\":0}]", "ShareError[busy, -1, detail]", "ShareCancel[]", "ShareFailure[{}]"), events);
  }

  @Test
  public void requestsReturnTheOpenApisReply() throws Exception {
    HttpUtils.replies.put("user/get_user_info", "{\"nickname\":\"N\"}");
    HttpUtils.replies.put("user/slow", new SocketTimeoutException("slow"));
    YailList params = YailList.makeList(new Object[] {YailList.makeList(new Object[] {"format", "json"})});
    assertEquals("{\"nickname\":\"N\"}", qq.Request("user/get_user_info", params, "GET"));
    // RequestAsync returns an id that its later RequestSucceed or RequestAsyncError carries first.
    int id = qq.RequestAsync("user/get_user_info", params, "GET", null, null);
    assertEquals("RequestSucceed[" + id + ", {\"nickname\":\"N\"}]", last(1));
    id = qq.RequestAsync("user/slow", params, "GET", null, null);
    // A thrown exception is reported as its simple class name and its message.
    assertEquals("RequestAsyncError[" + id + ", SocketTimeoutException, slow]", last(2));
    try {
      // With no reply for "user/none", the test expects a RuntimeException carrying a 404 status
      // message.
      qq.Request("user/none", params, "GET");
      throw new AssertionError();
    } catch (RuntimeException e) {
      assertEquals("http status code error:404", e.getMessage());
    }
  }

  @Test
  public void getUnionidRaisesTheUnionidOrItsFailure() throws Exception {
    HttpUtils.replies.put("oauth2.0/me", "{\"unionid\":\"U1\"}");
    qq.GetUnionid();
    assertEquals("GotUnionid[U1]", last(1));
    HttpUtils.replies.put("oauth2.0/me", "{}");
    qq.GetUnionid();
    assertEquals("GotUnionidFailure[{}]", last(2));
    HttpUtils.replies.put("oauth2.0/me", new HttpUtils.NetworkUnavailableException("offline"));
    qq.GetUnionid();
    // For a network failure only the message and the code -1 are checked; the third argument is
    // not.
    assertTrue(last(3).startsWith("GotUnionidError[offline, -1, "));
  }
}
