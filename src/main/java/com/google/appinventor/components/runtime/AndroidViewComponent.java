package com.google.appinventor.components.runtime;

import android.view.View;

/**
 * A component with a view, placed in its container. Width and Height take pixels, -1 for
 * automatic, -2 for fill parent, or -1000 less a percentage of the screen (-1022 is 22%).
 */
public abstract class AndroidViewComponent implements Component {
  protected final ComponentContainer container;

  protected AndroidViewComponent(ComponentContainer container) {
    this.container = container;
  }

  public abstract View getView();

  /** The laid-out width in density-independent pixels. */
  public int Width() {
    return (int) (getView().getWidth() / container.$form().deviceDensity());
  }

  public void Width(int width) {
    container.setChildWidth(this, width);
  }

  public int Height() {
    return (int) (getView().getHeight() / container.$form().deviceDensity());
  }

  public void Height(int height) {
    container.setChildHeight(this, height);
  }

  public void Visible(boolean visible) {
    getView().setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
