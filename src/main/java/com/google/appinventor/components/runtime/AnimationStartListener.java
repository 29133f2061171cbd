/*
 * Relays the animation controller's start callback to the owning animation image, so its
 * AnimationStart event fires when the animation begins.
 */
package com.google.appinventor.components.runtime;

class AnimationStartListener implements AnimationController.AnimationStartCallback {
    final AnimationImage animationImage;

    AnimationStartListener(AnimationImage animationImage) {
        this.animationImage = animationImage;
    }

    @Override
    public void onAnimationStart() {
        this.animationImage.AnimationStart();
    }
}
