package com.google.appinventor.components.runtime;

import android.widget.LinearLayout;

/**
 * An arrangement that lays out its children in a row.
 */
public class HorizontalArrangement extends HVArrangement {
  public HorizontalArrangement(ComponentContainer container) {
    super(container, LinearLayout.HORIZONTAL);
  }
}
