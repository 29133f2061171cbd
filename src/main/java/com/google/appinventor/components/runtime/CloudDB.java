package com.google.appinventor.components.runtime;

import android.util.Log;

import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPubSub;
import redis.clients.jedis.Protocol;
import redis.clients.jedis.exceptions.JedisException;

/**
 * Keeps values under tags as JSON texts in the Redis server at RedisServer:RedisPort. Each store
 * is published on the channel CloudDB as [tag, JSON text], so every CloudDB listening to the
 * server raises DataChanged.
 */
public class CloudDB extends AndroidNonvisibleComponent {
  private static final String CHANNEL = "CloudDB";
  private String redisServer = "";
  private int redisPort = Protocol.DEFAULT_PORT;

  public CloudDB(ComponentContainer container) {
    super(container.$form());
  }

  public void RedisServer(String host) {
    redisServer = host;
  }

  public void RedisPort(int port) {
    redisPort = port;
  }

  /** Listens to the server's changes, once the screen has set the properties. */
  public void Initialize() {
    AsynchUtil.runAsynchronously(() -> {
      try (Jedis jedis = new Jedis(redisServer, redisPort)) {
        jedis.subscribe(new JedisPubSub() {
          @Override
          public void onMessage(String channel, String message) {
            try {
              JSONArray change = new JSONArray(message);
              form.runOnUiThread(new CloudDBDataChangedRunnable(CloudDB.this, change.getString(0),
                  JsonUtil.getObjectFromJson(change.getString(1))));
            } catch (JSONException e) {
              Log.e("CloudDB", "Unreadable change: " + message);
            }
          }
        }, CHANNEL);
      } catch (JedisException e) {
        Log.e("CloudDB", "Stopped listening: " + e.getMessage());
      }
    });
  }

  public void StoreValue(String tag, Object valueToStore) {
    AsynchUtil.runAsynchronously(() -> {
      try (Jedis jedis = new Jedis(redisServer, redisPort)) {
        String json = JsonUtil.getJsonRepresentation(valueToStore);
        jedis.set(tag, json);
        jedis.publish(CHANNEL, new JSONArray().put(tag).put(json).toString());
      } catch (JSONException | JedisException e) {
        Log.e("CloudDB", "StoreValue failed: " + e.getMessage());
      }
    });
  }

  public void DataChanged(String tag, Object value) {
    EventDispatcher.dispatchEvent(this, "DataChanged", tag, value);
  }
}
