/*
 * Builds two TranslateAnimations per view. "Up" moves the view from rest to slideDistance above
 * it, and "down" brings it from slideDistance below back to rest. Each starts after the owner's
 * startDelay, and fill-after holds the end position. When one finishes, the other is started, so a
 * view cycles endlessly. If the owner's workaround flag is set, the swap is instead posted through
 * a Handler startDelay ms after the start callback. Timing values are read from the owning
 * SlideAnimator each time startAnimation builds the pair.
 */
package com.facebook.ads.internal.nativeview;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

// Runs the alternating up/down slide animations of a single view
final class SlideAnimationListener implements Animation.AnimationListener {
    private Animation upAnimation;
    private Animation downAnimation;
    final SlideAnimator owner;
    /**
     * The second view begins with the down animation, so while one view slides up and out, the
     * other slides up into its resting place.
     */
    private boolean startsDown;
    private final View view;

    public SlideAnimationListener(SlideAnimator owner, View view) {
        this.owner = owner;
        this.startsDown = false;
        this.view = view;
    }

    /**
     * Matching is by identity. An animation left over from an earlier startAnimation call matches
     * neither field and starts nothing.
     */
    final void swapAnimation(Animation animation) {
        if (animation == upAnimation) {
            view.startAnimation(downAnimation);
        } else if (animation == downAnimation) {
            view.startAnimation(upAnimation);
        }
    }

    public SlideAnimationListener setStartsDown() {
        startsDown = true;
        return this;
    }

    public final void startAnimation() {
        int distanceY = 0;      // resting vertical offset
        upAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, distanceY - owner.slideDistance);  // start flying up

        upAnimation.setDuration(owner.animationDuration);
        upAnimation.setStartOffset(owner.startDelay);
        upAnimation.setFillAfter(true);
        upAnimation.setAnimationListener(this);

        downAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, owner.slideDistance,                // start flying down
                Animation.ABSOLUTE, distanceY);

        downAnimation.setDuration(owner.animationDuration);
        downAnimation.setStartOffset(owner.startDelay);
        downAnimation.setFillAfter(true);
        downAnimation.setAnimationListener(this);

        // Replacing the running animation with the chosen first phase restarts this view's cycle
        // from the beginning.
        view.startAnimation(startsDown ? downAnimation : upAnimation);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // With the workaround on, the swap is scheduled from onAnimationStart instead
        if (!owner.needsPostDelayWorkaround) {
            swapAnimation(animation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The Handler is bound to the calling thread's Looper, so the posted swap runs on the same
        // thread as the animation callbacks.
        if (owner.needsPostDelayWorkaround) {
            Runnable runnable = new AnimationRunnable(this, animation);
            Handler handler = new Handler();
            handler.postDelayed(runnable, owner.startDelay);
        }
    }
}
