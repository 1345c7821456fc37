/*
 * Shows the acknowledgments page in a WebView with a progress bar that the chrome client hides
 * once loading finishes. The back key returns to the language settings screen. The web setup runs
 * only when ads are not disabled; otherwise the layout is shown without loading anything.
 */
package com.bralator.beautycamera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bralator.analytics.AnalyticsTracker;

public class ThanksActivity extends BaseActivity {
	
	/**
	 * Static, so it is shared across instances; it is cleared after the browser opens, so the
	 * launch happens once.
	 */
	private static boolean openInBrowser = false; 
	
	private WebView webView;
	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		
		if (!adDisabled) {
			progressBar = (ProgressBar) findViewById(R.id.More_pb);
			webView = (WebView) findViewById(R.id.More_webView);
			
			webView.setWebChromeClient(new ThanksChromeClient(this));
			webView.setWebViewClient(new ThanksWebViewClient(this));
			
			WebSettings settings = webView.getSettings();
		    // Turning off password and form-data saving keeps the page's input out of the
		    // WebView's stored data.
		    settings.setSavePassword(false);
		    settings.setSaveFormData(false);
			
			webView.loadUrl ("http://cameralab.example/language/thanks_bc.html");

			if (openInBrowser) {
				Uri uri = Uri.parse("http://cameralab.example/language/thanks_bc.html");
				Intent browserIntent = new Intent(Intent.ACTION_VIEW);
				browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				browserIntent.setData(uri);
				startActivity(browserIntent);
				openInBrowser = false;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back restarts LanguageSettingActivity and finishes, since the language screen finished
		// itself when it opened this page. Returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, LanguageSettingActivity.class );
			startActivity(intent);
			finish();
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onStart() {
	  super.onStart();

	  AnalyticsTracker.trackScreen(this, "Thanks");
	}

}
