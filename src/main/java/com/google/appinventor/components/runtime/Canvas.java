package com.google.appinventor.components.runtime;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;

/**
 * A drawing area whose background picture can be set from bytes.
 */
public class Canvas extends AndroidViewComponent {
  private final CanvasView view;

  public Canvas(ComponentContainer container) {
    super(container);
    view = new CanvasView(container.$context());
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }

  /**
   * Draws the picture held in these bytes at its own size, or stretched over the whole canvas
   * when scaleToFit; an empty array clears the canvas.
   */
  void setImageBytes(byte[] bytes, boolean scaleToFit) {
    view.picture = bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    view.scaleToFit = scaleToFit;
    view.invalidate();
  }

  class CanvasView extends View {
    Bitmap picture;
    boolean scaleToFit;

    CanvasView(Context context) {
      super(context);
    }

    /** The laid-out size in density-independent pixels: width, then height. */
    void getSize(int[] wh) {
      wh[0] = Width();
      wh[1] = Height();
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
      if (picture != null) {
        canvas.drawBitmap(picture, null, scaleToFit ? new Rect(0, 0, getWidth(), getHeight())
            : new Rect(0, 0, picture.getWidth(), picture.getHeight()), null);
      }
    }
  }
}
