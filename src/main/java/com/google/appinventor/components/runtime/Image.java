package com.google.appinventor.components.runtime;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * A picture on the screen, shown through an ImageDrawableView.
 */
public class Image extends AndroidViewComponent {
  private final ImageDrawableView view;

  public Image(ComponentContainer container) {
    super(container);
    view = new ImageDrawableView(this, container.$context());
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }

  /**
   * Shows the picture held in these bytes; an empty array clears it.
   */
  void setImageBytes(byte[] bytes) {
    if (bytes.length == 0) {
      view.setImageDrawable(null);
      return;
    }
    view.setImageDrawable(new BitmapDrawable(view.getResources(),
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
  }
}
