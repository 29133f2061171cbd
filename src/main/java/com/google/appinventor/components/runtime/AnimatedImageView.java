package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

/**
 * An ImageView that plays an animated GIF frame by frame; any other picture is shown still.
 */
class AnimatedImageView extends ImageView {
  FrameDecoder decoder;
  Bitmap currentFrame;
  AnimationPlayer animator;
  boolean pendingClear;
  int loopCount = -1;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final ClearStateTask clearTask = new ClearStateTask(this);
  private byte[] bytes = new byte[0];
  private AnimationController.AnimationStartCallback startListener;
  private AnimationPlayer.AnimationStopCallback stopListener;

  AnimatedImageView(ComponentContainer container) {
    super(container.$context());
  }

  void setAnimationStartListener(AnimationController.AnimationStartCallback listener) {
    startListener = listener;
  }

  void setAnimationStopListener(AnimationPlayer.AnimationStopCallback listener) {
    stopListener = listener;
  }

  /**
   * Shows the first frame of the picture in these bytes. An empty array clears the view; the
   * decoder and frames are dropped by a posted ClearStateTask, which a new load cancels.
   */
  void loadBytes(byte[] bytes) {
    this.bytes = bytes;
    handler.removeCallbacks(clearTask);
    if (animator != null) {
      animator.stop();
      animator.frame = 0;
      animator.loops = 0;
    }
    if (bytes.length == 0) {
      setImageDrawable(null);
      pendingClear = true;
      handler.post(clearTask);
      return;
    }
    pendingClear = false;
    FrameDecoder frames = new FrameDecoder(new DefaultBufferFactory());
    decoder = frames.read(bytes) ? frames : null;
    show(decoder != null ? decoder.frame(0) : BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
  }

  /** Creates the player that steps through the frames. */
  void prepare() {
    animator = new AnimationPlayer(this);
  }

  void setLoopCount(int count) {
    loopCount = count;
  }

  void start() {
    if (decoder == null) {
      return;
    }
    if (animator == null) {
      prepare();
    }
    if (animator.playing) {
      return;
    }
    if (loopCount >= 0 && animator.loops >= loopCount) {
      animator.loops = 0;
      animator.frame = 0;
      show(decoder.frame(0));
    }
    if (startListener != null) {
      startListener.onAnimationStart();
    }
    animator.play();
  }

  void pause() {
    if (animator != null) {
      animator.stop();
    }
  }

  boolean isPlaying() {
    return animator != null && animator.playing;
  }

  int getDuration() {
    int duration = 0;
    for (int i = 0; decoder != null && i < decoder.getFrameCount(); i++) {
      duration += decoder.getDelay(i);
    }
    return duration;
  }

  /** Shows the frame that plays at ms from the start; a time past the end shows the last. */
  void seekTo(int ms) {
    if (decoder == null) {
      return;
    }
    if (animator == null) {
      prepare();
    }
    int frame = 0;
    for (int t = decoder.getDelay(0); t <= ms && frame + 1 < decoder.getFrameCount(); t += decoder.getDelay(frame)) {
      frame++;
    }
    animator.frame = frame;
    show(decoder.frame(frame));
    if (animator.playing) {
      animator.play();
    }
  }

  String toBase64String() {
    return Base64.encodeToString(bytes, Base64.NO_WRAP);
  }

  void show(Bitmap frame) {
    currentFrame = frame;
    setImageBitmap(frame);
  }

  void animationStopped() {
    if (stopListener != null) {
      stopListener.onAnimationStopped();
    }
  }
}
