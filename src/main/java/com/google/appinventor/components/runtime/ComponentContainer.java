package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * A component that holds other components: the screen and the arrangements.
 */
public interface ComponentContainer {
  Form $form();

  Activity $context();

  void $add(AndroidViewComponent component);

  void setChildWidth(AndroidViewComponent component, int width);

  void setChildHeight(AndroidViewComponent component, int height);
}
