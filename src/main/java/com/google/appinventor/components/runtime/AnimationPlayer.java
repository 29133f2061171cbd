package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

/**
 * Steps an AnimatedImageView through its frames, each shown for its own delay, and counts the
 * loops.
 */
final class AnimationPlayer implements Runnable {
  interface AnimationStopCallback {
    void onAnimationStopped();
  }

  private final AnimatedImageView view;
  private final Handler handler = new Handler(Looper.getMainLooper());
  int frame;
  int loops;
  boolean playing;

  AnimationPlayer(AnimatedImageView view) {
    this.view = view;
  }

  void play() {
    playing = true;
    handler.removeCallbacks(this);
    handler.postDelayed(this, view.decoder.getDelay(frame));
  }

  void stop() {
    playing = false;
    handler.removeCallbacks(this);
  }

  /** Shows the next frame; after the last loop it stops on the last frame. */
  public void run() {
    FrameDecoder decoder = view.decoder;
    if (decoder == null) {
      stop();
      return;
    }
    if (frame + 1 == decoder.getFrameCount()) {
      loops++;
      if (view.loopCount >= 0 && loops >= view.loopCount) {
        stop();
        view.animationStopped();
        return;
      }
      frame = -1;
    }
    frame++;
    view.show(decoder.frame(frame));
    handler.postDelayed(this, decoder.getDelay(frame));
  }
}
