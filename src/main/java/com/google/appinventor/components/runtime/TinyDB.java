package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.appinventor.components.runtime.util.YailList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.List;

/**
 * Keeps values on the device under tags, as JSON texts in the screen's shared preferences named
 * by the namespace.
 */
public class TinyDB extends AndroidNonvisibleComponent {
  private SharedPreferences preferences;

  public TinyDB(ComponentContainer container) {
    super(container.$form());
    Namespace("TinyDB1");
  }

  /** Chooses the store that later calls use. */
  public void Namespace(String namespace) {
    preferences = form.getSharedPreferences(namespace, Context.MODE_PRIVATE);
  }

  /** Stores a number, text, boolean or list under the tag. */
  public void StoreValue(String tag, Object valueToStore) {
    preferences.edit().putString(tag, toJson(valueToStore)).commit();
  }

  /** Reads the value under the tag, or valueIfTagNotThere when there is none. */
  public Object GetValue(String tag, Object valueIfTagNotThere) {
    String json = preferences.getString(tag, null);
    if (json == null) {
      return valueIfTagNotThere;
    }
    try {
      return fromJson(new JSONTokener(json).nextValue());
    } catch (JSONException e) {
      return json;
    }
  }

  /** A whole number is written without a fraction, so it reads back as a whole number. */
  private static String toJson(Object value) {
    if (value instanceof List) {
      StringBuilder json = new StringBuilder("[");
      for (Object item : (List<?>) value) {
        json.append(json.length() > 1 ? "," : "").append(toJson(item));
      }
      return json.append(']').toString();
    }
    if (value instanceof Number) {
      double number = ((Number) value).doubleValue();
      return number == Math.rint(number) ? Long.toString(((Number) value).longValue())
          : Double.toString(number);
    }
    if (value instanceof Boolean) {
      return value.toString();
    }
    return JSONObject.quote(String.valueOf(value));
  }

  private static Object fromJson(Object json) throws JSONException {
    if (json instanceof JSONArray) {
      YailList list = new YailList();
      for (int i = 0; i < ((JSONArray) json).length(); i++) {
        list.add(fromJson(((JSONArray) json).get(i)));
      }
      return list;
    }
    return json;
  }
}
