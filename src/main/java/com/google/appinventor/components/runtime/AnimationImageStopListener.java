/*
 * Adapts the animation player's stop callback to the image component, so each reported stop raises
 * that component's AnimationStop event.
 */
package com.google.appinventor.components.runtime;

class AnimationImageStopListener implements AnimationPlayer.AnimationStopCallback {
    final AnimationImage animationImage;

    AnimationImageStopListener(AnimationImage animationImage) {
        this.animationImage = animationImage;
    }

    public void onAnimationStopped() {
        this.animationImage.AnimationStop();
    }
}
