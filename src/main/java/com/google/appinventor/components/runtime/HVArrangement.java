package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * An arrangement that lays out its children in a row or a column. Percent sizes are taken from
 * the screen's size, retried until the screen has been laid out.
 */
public class HVArrangement extends ArrangementBase implements ComponentContainer {
  private static final int MAX_WIDTH_TRIALS = 4;
  // While empty an arrangement takes this preferred width and height, so that it is seen.
  private static final int EMPTY_SIZE = 100;

  private final LinearLayout layout;

  /** Creates the arrangement with a LinearLayout orientation and adds it to its container. */
  public HVArrangement(ComponentContainer container, int orientation) {
    super(container);
    layout = new com.google.appinventor.components.runtime.LinearLayout(container.$context(),
        orientation, EMPTY_SIZE, EMPTY_SIZE).getLayoutManager();
    layout.setOnTouchListener(this);
    container.$add(this);
  }

  @Override
  public View getView() {
    return layout;
  }

  public Form $form() {
    return container.$form();
  }

  public Activity $context() {
    return container.$context();
  }

  public void $add(AndroidViewComponent component) {
    layout.addView(component.getView(), new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  public void setChildWidth(AndroidViewComponent component, int width) {
    setChildWidth(component, width, 0);
  }

  /** Sets a child's width; a percent width waits for the screen's width, for a few trials. */
  public void setChildWidth(AndroidViewComponent component, int width, int trialCount) {
    Form form = container.$form();
    int formWidth = form.frameLayout == null ? 0 : form.frameLayout.getWidth();
    if (width <= -1000 && formWidth == 0) {
      if (trialCount < MAX_WIDTH_TRIALS) {
        form.handler.post(new HVWidthRetryTask(this, component, width, trialCount));
      } else {
        Log.w("HVArrangement", "Giving up on the width of " + component);
      }
      return;
    }
    form.setLayoutSize(component.getView(), true, width, formWidth);
  }

  public void setChildHeight(AndroidViewComponent component, int height) {
    Form form = container.$form();
    int formHeight = form.frameLayout == null ? 0 : form.frameLayout.getHeight();
    if (height <= -1000 && formHeight == 0) {
      form.handler.post(new HVHeightRetryTask(this, component, height));
      return;
    }
    form.setLayoutSize(component.getView(), false, height, formHeight);
  }

  /** Sets the background colour, an ARGB int. */
  public void BackgroundColor(int argb) {
    layout.setBackgroundColor(argb);
  }
}
