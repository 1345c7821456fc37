/*
 * Keeps link navigation inside the thanks WebView: each requested URL loads in the same view, and
 * returning true tells the WebView the app handled it.
 */
package com.bralator.beautycamera;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ThanksWebViewClient extends WebViewClient {
	final ThanksActivity activity;

	ThanksWebViewClient (ThanksActivity context) {
		activity = context;
	}

	@Override  
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {    
        view.loadUrl(url);    
        return true;   
    }
}
