// Stand-in for Facebook Audience Network ViewAdapterListener
package com.facebook.ads.internal.adapters.view;

import android.view.View;

public interface ViewAdapterListener {
	void onViewReady(View view);

	void onEvent(String event);
}
