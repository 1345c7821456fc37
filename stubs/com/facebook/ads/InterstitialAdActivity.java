// Stand-in for Facebook Audience Network InterstitialAdActivity: nothing starts it
package com.facebook.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class InterstitialAdActivity extends Activity {
	ViewGroup adLayout;
	View overlayView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.adLayout = new RelativeLayout(this);
		setContentView(this.adLayout);
	}

	void handleEvent(String event) {
		Log.d("InterstitialAdActivity", event);
	}
}
