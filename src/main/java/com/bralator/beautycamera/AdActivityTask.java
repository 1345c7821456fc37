/*
 * An AsyncTask bound to an AdActivity; its background step accepts any parameters and returns
 * null.
 */
package com.bralator.beautycamera;

import android.os.AsyncTask;

final class AdActivityTask extends AsyncTask {
	
	final AdActivity activity;
	
	AdActivityTask (AdActivity adactivity) {
		
		activity = adactivity;
	}


	@Override
	protected final Object doInBackground(Object... params) {
		return null;
	}
	
}
