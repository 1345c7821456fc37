/*
 * Holds the timing settings that its two SlideAnimationListener instances read, one per view, with
 * the second view starting in the down phase. setSlideDistance must come before startAnimations,
 * because values are read when the animations are built.
 */
package com.facebook.ads.internal.nativeview;

import android.os.Build;
import android.view.View;

/** Alternately slides two views up and down on a timer.
 */
public final class SlideAnimator {
    private final SlideAnimationListener upAnimator;
    private final SlideAnimationListener downAnimator;

    int slideDistance = 200;            // px
    int animationDuration = 500;        // ms
    int startDelay = 4000;              // ms
    /**
     * True only when Build.VERSION.RELEASE equals the literal checked in the constructor.
     */
    boolean needsPostDelayWorkaround;

    public SlideAnimator(View upView, View downView) {
        upAnimator = new SlideAnimationListener(this, upView);
        downAnimator = new SlideAnimationListener(this, downView).setStartsDown();
        needsPostDelayWorkaround = "4.1.2".equals(Build.VERSION.RELEASE);
    }

    public SlideAnimator startAnimations() {
        upAnimator.startAnimation();
        downAnimator.startAnimation();
        return this;
    }

    public SlideAnimator setSlideDistance(int distance) {
        // The stored distance is twice the argument, so passing 120 gives 240 px.
        slideDistance = distance * 2;
        return this;
    }
}
