/*
 * Turns raw MotionEvents into TouchDown, Dragged and TouchUp events in density-independent pixels,
 * with finger numbers starting at 1. It keeps the start and last position of each pointer id so
 * that Dragged can report where a finger began and where it just was. Each event kind has an
 * enabled flag that is set to the result of its last dispatch. Outside the REPL, a dispatch that
 * returns false therefore stops that kind being dispatched again. Every event is also passed up to
 * the container when that container is an arrangement.
 */
package com.google.appinventor.components.runtime;

import android.view.MotionEvent;
import android.view.View;

/**
 * A base class for arrangement components (and maybe other components that
 * overlay another component) so that they receive touch events even when their
 * children are touched. After the event is handled locally, the event is passed
 * to any arrangement that is the parent of that arrangement.
 */
public abstract class ArrangementBase extends AndroidViewComponent
    implements View.OnTouchListener {
  /**
   * Size of the per-pointer arrays, which are indexed directly by MotionEvent pointer id.
   */
  public static final int MAX_FINGER = 8; // 最多支持8个手指

  /**
   * Start positions are set on a down action. Last positions are also reset on a down action and
   * then updated after every Dragged dispatch.
   */
  private float[] startXs = new float[MAX_FINGER];
  private float[] startYs = new float[MAX_FINGER];
  private float[] lastXs = new float[MAX_FINGER];
  private float[] lastYs = new float[MAX_FINGER];

  private boolean isRepl = false;

  private boolean touchDownEnabled = true;
  private boolean draggedEnabled = true;
  private boolean touchUpEnabled = true;

  protected ArrangementBase(ComponentContainer container) {
    super(container);
    // In the REPL the enabled flags are ignored, so every event keeps being dispatched.
    isRepl = container.$form() instanceof ReplForm;
  }

  private void dispatchDrag(boolean priorHandled, int pointerId, float x, float y) {
    // Converts raw pixels to density-independent pixels and clamps them at zero. For example, x =
    // 300 at density 2.0 becomes 150, and x = -10 becomes 0.
    x = Math.max(0, x / container.$form().deviceDensity());
    y = Math.max(0, y / container.$form().deviceDensity());

    // Dragged receives the previous last position before it is overwritten, so prevX and prevY are
    // the sample before this one.
    Dragged(priorHandled, pointerId, startXs[pointerId], startYs[pointerId],
        lastXs[pointerId], lastYs[pointerId], x, y);

    lastXs[pointerId] = x;
    lastYs[pointerId] = y;
  }

  /**
   * 当手指拖过屏幕上的一点时，将触发此事件执行。将提供`startX`、`startY`、`prevX`和`prevY`。信号会下抛当前位置坐标（密度独立像素）。注意：如果手指移动太快，追踪可能会得到比上述更少的中间位置。
   */
  public final boolean Dragged(boolean priorHandled, int fingerId, float startX, float startY,
                               float prevX, float prevY, float currentX, float currentY) {
    boolean stopPropagateHandled = false;
    if (isRepl || draggedEnabled) {
      stopPropagateHandled = EventDispatcher.dispatchEvent(this, "Dragged",
          priorHandled, fingerId + 1, startX, startY, prevX, prevY, currentX, currentY);
      // The flag takes the result of the dispatch, so once a dispatch returns false, later drags
      // are skipped unless in the REPL.
      draggedEnabled = stopPropagateHandled;
    }
    return stopPropagateHandled;
  }

  /**
   * 当手指在屏幕上产生接触，无论该小部件或其下的任何小部件是否可点按。该位置由 `x` 和 `y` 给出。
   */
  public final boolean TouchDown(boolean priorHandled, int fingerId, float x, float y) {
    boolean stopPropagateHandled = false;
    if (isRepl || touchDownEnabled) {
      stopPropagateHandled = EventDispatcher.dispatchEvent(this, "TouchDown",
          priorHandled, fingerId + 1, x, y);
      touchDownEnabled = stopPropagateHandled;
    }
    return stopPropagateHandled;
  }

  /**
   * 当手指在这部分屏幕上停止触碰时，无论这部分还是下面的任何部分是否可以用鼠标按。信号位于 `x` 和 `y`。
   */
  public final boolean TouchUp(boolean priorHandled, int fingerId, float x, float y) {
    boolean stopPropagateHandled = false;
    if (isRepl || touchUpEnabled) {
      stopPropagateHandled = EventDispatcher.dispatchEvent(this, "TouchUp",
          priorHandled, fingerId + 1, x, y);
      touchUpEnabled = stopPropagateHandled;
    }
    return stopPropagateHandled;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // A touch that starts on this arrangement's own view begins with priorHandled set to true.
    return onTouch(true, motionEvent);
  }

  public final boolean onTouch(boolean priorHandled, MotionEvent motionEvent) {
    // When all three flags are off outside the REPL, no positions are tracked and the event is
    // only forwarded to the parent.
    if (isRepl || touchDownEnabled || draggedEnabled || touchUpEnabled) {
      boolean stopPropagateHandled = false;
      int pointerIndex = motionEvent.getActionIndex();
      int pointerId = motionEvent.getPointerId(pointerIndex);
      // Raw coordinates are truncated to whole pixels before scaling. For example, 301.7 at
      // density 2.0 gives 150.5.
      float x = Math.max(0, (int) motionEvent.getX(pointerIndex)
          / container.$form().deviceDensity());
      float y = Math.max(0, (int) motionEvent.getY(pointerIndex)
          / container.$form().deviceDensity());
      switch (motionEvent.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN: {
          // Start and last are reset together, so the first Dragged for this finger reports a
          // previous position equal to its start.
          startXs[pointerId] = x;
          startYs[pointerId] = y;
          lastXs[pointerId] = x;
          lastYs[pointerId] = y;
          stopPropagateHandled = TouchDown(priorHandled, pointerId, x, y);
          break;
        }

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_POINTER_UP: {
          stopPropagateHandled = TouchUp(priorHandled, pointerId, x, y);
          break;
        }

        case MotionEvent.ACTION_MOVE: {
          // Historical samples are sent first, oldest to newest for every pointer, then the
          // current sample, so prevX and prevY follow the actual path.
          if (draggedEnabled) {
            int historySize = motionEvent.getHistorySize();
            int pointerCount = motionEvent.getPointerCount();
            for (int i = 0; i < historySize; ++i) {
              for (int j = 0; j < pointerCount; ++j) {
                dispatchDrag(priorHandled, motionEvent.getPointerId(j),
                    motionEvent.getHistoricalX(j, i),
                    motionEvent.getHistoricalY(j, i));
              }
            }

            for (int i = 0; i < pointerCount; ++i) {
              dispatchDrag(priorHandled, motionEvent.getPointerId(i),
                  motionEvent.getX(i),
                  motionEvent.getY(i));
            }
          }

          // A move counts as handled when dragging is still enabled after the dispatches.
          stopPropagateHandled = draggedEnabled;
          break;
        }
      }

      // Walk up view tree, all arrangement will also receive this event.
      if (container instanceof ArrangementBase) {
        ((ArrangementBase) container).onTouch(!stopPropagateHandled && priorHandled, motionEvent);
      }
    } else if (container instanceof ArrangementBase) {
      ((ArrangementBase) container).onTouch(priorHandled, motionEvent);
    }

    // Always return false since this event is received by all ancestor components in
    // the view hierarchy and we don't want to intercept any other listeners.
    return false;
  }
}
