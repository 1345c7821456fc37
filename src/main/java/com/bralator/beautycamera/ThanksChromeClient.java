/*
 * Hides the thanks page's progress bar once the WebView reports 100 percent loaded; lower progress
 * values change nothing.
 */
package com.bralator.beautycamera;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ThanksChromeClient extends WebChromeClient {
	final ThanksActivity activity;
	
	ThanksChromeClient (ThanksActivity context) {
		activity = context;
	}
	
	@Override  
    public final void onProgressChanged(WebView view, int newProgress) {    
        if (newProgress == 100) { 
        	activity.progressBar.setVisibility(View.GONE);
        }
    }  
}
