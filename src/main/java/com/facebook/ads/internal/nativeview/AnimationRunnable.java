/*
 * Deferred callback that, when run, asks its SlideAnimationListener to start the opposite slide of
 * the animation it carries.
 */
package com.facebook.ads.internal.nativeview;

import android.view.animation.Animation;

final class AnimationRunnable implements Runnable {
    final SlideAnimationListener owner;
    final Animation animation;

    AnimationRunnable(SlideAnimationListener owner, Animation animation) {
        this.owner = owner;
        this.animation = animation;
    }

    @Override
    public final void run() {
        owner.swapAnimation(animation);
    }
}
