/*
 * Builds empty HashMaps so callers need not restate the type arguments.
 */
package com.google.appinventor.components.runtime.collect;

import java.util.HashMap;

/**
 * Map factories.
 */
public final class Maps {
  private Maps() {
  }

  public static <K, V> HashMap<K, V> newHashMap() {
    return new HashMap<K, V>();
  }
}
