package com.google.appinventor.components.runtime.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Instants for the date and time pickers.
 */
public final class Dates {
  private Dates() {
  }

  /** The start of the given day; month runs from 1 to 12. */
  public static Calendar DateInstant(int year, int month, int day) {
    return new GregorianCalendar(year, month - 1, day);
  }

  /** Today at the given hour and minute. */
  public static Calendar TimeInstant(int hour, int minute) {
    Calendar instant = Calendar.getInstance();
    instant.set(Calendar.HOUR_OF_DAY, hour);
    instant.set(Calendar.MINUTE, minute);
    instant.set(Calendar.SECOND, 0);
    instant.set(Calendar.MILLISECOND, 0);
    return instant;
  }
}
