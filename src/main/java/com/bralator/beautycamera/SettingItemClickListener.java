/*
 * Routes taps on settings rows to their actions, matching SettingAdapter's positions. Rows 1 to 4
 * each log an analytics event and then run their action. The version row counts taps toward
 * toggling debug mode, and the developer row sends an upgrade request.
 */
package com.bralator.beautycamera;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.bralator.beautycamera.dialog.RateDialog;
import com.bralator.beautycamera.data.PrefsStore;
import com.bralator.analytics.AnalyticsTracker;

final class SettingItemClickListener implements AdapterView.OnItemClickListener {
	
	final SettingActivity activity;
	
	SettingItemClickListener(SettingActivity aSettingActivity) {
		this.activity = aSettingActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		switch (position) {
		case 1: {
			AnalyticsTracker.trackEventWithValue (activity, "Settings", "Feedback", "Touch", 0L);
			// Feedback
			activity.sendEmail();
			break;
		}
		case 2: {
			AnalyticsTracker.trackEventWithValue(activity, "Settings", "Share", "Touch", 0L);
			// share for friend
			activity.sendShare();
			break;
		}
		case 3: {
			AnalyticsTracker.trackEventWithValue (activity, "Settings", "Language & translate", "Touch", 0L);

			intent = new Intent (activity, LanguageSettingActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
		case 4: {
			AnalyticsTracker.trackEventWithValue(activity, "Settings", "Touch", "Rate", 0L);
			// Rate this app
    		RateDialog rateDialog = new RateDialog (activity);
  	  		rateDialog.setTitleText(activity.getString(R.string.rate_title));
  	  		rateDialog.show();
			break;
		}
		case 5: {
			// Ten taps on the version row toggle the developer console entry
			activity.tapCount ++;
			// The tenth tap makes tapCount 10, which resets it to 0 and flips debugEnabled. Taps
			// 11 to 19 then do nothing, and the twentieth flips it back.
			if (activity.tapCount >= 10) {
				activity.tapCount = 0;
				
				activity.debugEnabled = !activity.debugEnabled;
				// The new state is persisted under the debug key.
				PrefsStore.setBoolean(activity, "debug", activity.debugEnabled);
				
				SettingAdapter adapter;
			    // A list with header or footer views wraps its adapter in a HeaderViewListAdapter,
			    // so it is unwrapped to reach the SettingAdapter.
			    if(activity.listView.getAdapter() instanceof HeaderViewListAdapter) {
			    	adapter = (SettingAdapter)((HeaderViewListAdapter) activity.listView.getAdapter()).getWrappedAdapter();
			    } else {  
			    	adapter = (SettingAdapter) activity.listView.getAdapter();
			    }
			    
				// Count 7 exposes row 6, the developer console; count 6 hides it.
				if (activity.debugEnabled) 
					adapter.setCount(7);
				else
					adapter.setCount(6);
				
				activity.refreshList();
			}
			break;
		}
		case 6: {
			activity.sendUpgradeRequest();
			break;
		}
		default:
			break;
		}
	}
}
