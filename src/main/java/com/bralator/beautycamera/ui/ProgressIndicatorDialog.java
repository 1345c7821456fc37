/*
 * An AlertDialog whose content is a single image, animated from an animation resource when the
 * dialog is created.
 */
package com.bralator.beautycamera.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bralator.beautycamera.R;

//a simple indicator dialog for use
public final class ProgressIndicatorDialog extends AlertDialog {
    public ProgressIndicatorDialog(Context context) {
        // The look comes from a style resource passed as the dialog theme.
        super(context, R.style.transparent_dialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.beauty_indicator);
        final ImageView indicatorView = (ImageView)this.findViewById(R.id.progress_indicator);
        // Starting the animation here means it runs when the dialog is first created; it is not
        // restarted on each show.
        Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.indicator_animation);
        indicatorView.startAnimation(anim);
    }
}
