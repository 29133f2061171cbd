package com.google.appinventor.components.runtime.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.List;

/**
 * Turns the blocks' values into JSON text and back: lists become arrays and arrays YailLists.
 */
public final class JsonUtil {
  private JsonUtil() {
  }

  public static Object getObjectFromJson(String json) throws JSONException {
    return fromJson(new JSONTokener(json).nextValue());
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

  /** A whole number is written without a fraction, so it reads back as a whole number. */
  public static String getJsonRepresentation(Object value) throws JSONException {
    if (value instanceof List) {
      StringBuilder json = new StringBuilder("[");
      for (Object item : (List<?>) value) {
        json.append(json.length() > 1 ? "," : "").append(getJsonRepresentation(item));
      }
      return json.append(']').toString();
    }
    if (value instanceof Number) {
      return JSONObject.numberToString((Number) value);
    }
    if (value instanceof Boolean) {
      return value.toString();
    }
    return JSONObject.quote(value.toString());
  }
}
