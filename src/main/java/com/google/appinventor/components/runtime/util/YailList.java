/*
 * A mutable ArrayList-based list with factory methods that copy an array or a List (null gives an
 * empty list), and helpers that render items as text through String.valueOf.
 */
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list type of the blocks: a mutable list of items, the first at index 0.
 */
public class YailList extends ArrayList<Object> {
  public YailList() {
  }

  public static YailList makeEmptyList() {
    return new YailList();
  }

  public static YailList makeList(Object[] objects) {
    YailList list = new YailList();
    if (objects != null) {
      list.addAll(Arrays.asList(objects));
    }
    return list;
  }

  public static YailList makeList(List<?> objects) {
    YailList list = new YailList();
    if (objects != null) {
      list.addAll(objects);
    }
    return list;
  }

  public String getString(int index) {
    return String.valueOf(get(index));
  }

  public String[] toStringArray() {
    String[] strings = new String[size()];
    // Each slot goes through getString, so a null item becomes the text "null", not a null entry.
    for (int i = 0; i < strings.length; i++) {
      strings[i] = getString(i);
    }
    return strings;
  }
}
