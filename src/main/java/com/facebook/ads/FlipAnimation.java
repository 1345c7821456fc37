/*
 * Rotates the AdView half a turn about its vertical centre line and pushes it back in depth around
 * the midpoint. At the halfway point it shows the next view, hides the current one and swaps the
 * two references. The flipped flag limits that swap to once per animation.
 */
package com.facebook.ads;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/*package*/ final class FlipAnimation extends Animation {

	final AdView adView;
	private boolean flipped = false;
	private boolean mirrored = false;
	
	FlipAnimation(AdView adView) {
		super();
		this.adView = adView;
	}
	
	@Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final double PI = Math.PI;
        final double FLIP_DISTANCE = 150;
        double phase = PI * interpolatedTime;
        // The angle runs from 0 to 180 degrees with time; e.g. time 0.25 gives 45.
        float angle = (float)(180.0 * phase / PI);

        if (interpolatedTime >= 0.5f) {
            // From halfway on, subtracting 180 makes the angle run from -90 to 0, so the new view
            // turns in face-on instead of mirrored.
            angle -= 180.0f;
            if (!flipped) {
            	flipped = true;
            	this.adView.nextView.setVisibility(View.VISIBLE);
            	this.adView.currentView.setVisibility(View.INVISIBLE);
                View tmpCurrentView = this.adView.currentView;
                this.adView.currentView = this.adView.nextView;
                this.adView.nextView = tmpCurrentView;
            }
        }

        if (mirrored) {
            angle = -angle;
        }

        final Matrix matrix = t.getMatrix();
        final Camera camera = new Camera();
        camera.save();
        // The depth offset is 150 * sin(phase): 0 at both ends and 150 at the midpoint.
        camera.translate(0.0f, 0.0f, (float) (FLIP_DISTANCE * Math.sin(phase)));
        camera.rotateY(angle);
        camera.getMatrix(matrix);
        camera.restore();

        final int centerX = this.adView.getWidth() / 2;
        final int centerY = this.adView.getHeight() / 2;
        // Moving the centre to the origin before the rotation and back after it makes the turn
        // pivot on the view's centre, not its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
	}

}
