/*
 * Maps the runtime's error numbers to format strings and fills them with arguments. The table is
 * built once, when the class loads, and is only read after that.
 */
package com.google.appinventor.components.runtime.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The texts of the runtime's numbered errors.
 */
public final class ErrorMessages {
  private static final Map<Integer, String> messages = new HashMap<Integer, String>();

  static {
    messages.put(701, "Unable to load %s.");
    messages.put(2103, "Cannot create file %s.");
    messages.put(2104, "Cannot write to file %s.");
    messages.put(3001, "The rotation angle cannot be set.");
    messages.put(601, "No corresponding activity was found.");
    messages.put(509, "Unable to accept an incoming connection.");
    messages.put(9006, "%s: no device at that index in %s.");
    messages.put(9007, "No devices were found.");
    messages.put(9008, "Characteristic %s was not found in service %s.");
    messages.put(9009, "%s UUID %s is not valid.");
    messages.put(9010, "This device cannot advertise over Bluetooth LE.");
  }

  private ErrorMessages() {
  }

  public static String formatMessage(int errorNumber, Object[] messageArgs) {
    String format = messages.get(errorNumber);
    // An unknown number yields plain "Error 1234". A known number passes messageArgs to
    // String.format, so 9009 with {"Service", "x"} gives "Service UUID x is not valid."
    return format == null ? "Error " + errorNumber : String.format(format, messageArgs);
  }
}
