// Stand-in for eltos.simpledialogfragment.color.SimpleColorWheelDialog, not served: a small colour wheel dialog.
package eltos.simpledialogfragment.color;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import eltos.simpledialogfragment.SimpleDialog;

/**
 * A wheel of hues (angle) and saturations (distance from the centre), a brightness bar and, with
 * alpha, an opacity bar. OK reports the colour under the key COLOR.
 */
public class SimpleColorWheelDialog extends SimpleDialog {
  public static final String COLOR = "SimpleColorWheelDialog.color";

  private String title;
  private int color = Color.BLACK;
  private boolean alpha;
  private OnDialogResultListener listener;

  public static SimpleColorWheelDialog build() {
    return new SimpleColorWheelDialog();
  }

  public SimpleColorWheelDialog title(String title) {
    this.title = title;
    return this;
  }

  public SimpleColorWheelDialog color(int color) {
    this.color = color;
    return this;
  }

  public SimpleColorWheelDialog alpha(boolean alpha) {
    this.alpha = alpha;
    return this;
  }

  public SimpleColorWheelDialog setDialogResultListener(OnDialogResultListener listener) {
    this.listener = listener;
    return this;
  }

  public void show(Activity activity, final String tag) {
    final Wheel wheel = new Wheel(activity, color);
    LinearLayout layout = new LinearLayout(activity);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.addView(wheel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
    layout.addView(wheel.bar(activity, 2));
    if (alpha) {
      layout.addView(wheel.bar(activity, 3));
    }
    DialogInterface.OnClickListener result = new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        Bundle extras = new Bundle();
        extras.putInt(COLOR, wheel.color());
        listener.onResult(tag, which, extras);
      }
    };
    // Closing the dialog without a button, by the back key or a touch outside it, reaches no
    // listener in this stub, whereas the library's dialogs report it to the listener as CANCELED.
    new AlertDialog.Builder(activity).setTitle(title).setView(layout)
        .setPositiveButton(android.R.string.ok, result)
        .setNegativeButton(android.R.string.cancel, result).show();
  }

  /** Holds the colour as hue, saturation, value (0..1) and alpha (0..1). */
  static class Wheel extends View {
    final float[] hsva = new float[4];
    private final Paint paint = new Paint();

    Wheel(Context context, int color) {
      super(context);
      Color.colorToHSV(color, hsva);
      hsva[3] = Color.alpha(color) / 255f;
    }

    int color() {
      return Color.HSVToColor(Math.round(hsva[3] * 255), hsva);
    }

    SeekBar bar(Context context, final int index) {
      SeekBar bar = new SeekBar(context);
      bar.setMax(255);
      bar.setProgress(Math.round(hsva[index] * 255));
      bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          hsva[index] = progress / 255f;
          invalidate();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
      });
      return bar;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      float dx = event.getX() - getWidth() / 2f;
      float dy = event.getY() - getHeight() / 2f;
      hsva[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
      hsva[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
      invalidate();
      return true;
    }

    private float radius() {
      return Math.max(1f, Math.min(getWidth(), getHeight()) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
      float r = radius();
      for (int ring = 8; ring > 0; ring--) {
        for (int h = 0; h < 360; h += 10) {
          paint.setColor(Color.HSVToColor(new float[] {h, ring / 8f, hsva[2]}));
          canvas.drawArc(getWidth() / 2f - r * ring / 8, getHeight() / 2f - r * ring / 8,
              getWidth() / 2f + r * ring / 8, getHeight() / 2f + r * ring / 8, h, 10, true, paint);
        }
      }
      paint.setColor(color());
      canvas.drawCircle(getWidth() / 2f + (float) Math.cos(Math.toRadians(hsva[0])) * hsva[1] * r,
          getHeight() / 2f + (float) Math.sin(Math.toRadians(hsva[0])) * hsva[1] * r, r / 10, paint);
    }
  }
}
