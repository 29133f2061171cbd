package com.google.appinventor.components.runtime;

/**
 * Control side of an animated view: it tells its listener when playback starts.
 */
interface AnimationController {
  /** Called when an animation starts playing. */
  interface AnimationStartCallback {
    void onAnimationStart();
  }
}
