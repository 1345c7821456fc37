package com.bralator.beautycamera;

import android.view.View;

import com.bralator.ads.AdmobCallback;

final class ResultRecommendListener implements AdmobCallback {

	final ResultPageActivity activity;
	
	ResultRecommendListener (ResultPageActivity c) {
		this.activity = c;
	}

	@Override
	public final void onLoaded() {
		// Shows the recommended header once an AdMob ad loads. A missing view is ignored.
		View v = activity.findViewById(R.id.text_recommended_for_you);
		if (v!=null) {
			if (v.getVisibility() != View.VISIBLE)
				v.setVisibility(View.VISIBLE);
		}			
	}
	
}
