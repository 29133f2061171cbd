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

  public int Width() {
    return getView().getWidth();
  }

  public void Width(int width) {
    container.setChildWidth(this, width);
  }

  public int Height() {
    return getView().getHeight();
  }

  public void Height(int height) {
    container.setChildHeight(this, height);
  }

  public void Visible(boolean visible) {
    getView().setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
