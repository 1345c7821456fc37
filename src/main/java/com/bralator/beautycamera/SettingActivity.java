/*
 * Settings screen. SettingAdapter shows six rows, or seven when the stored "debug" flag is set,
 * and SettingItemClickListener handles taps on them. When RecommendManager has a promoted app, a
 * footer showing its name is added with its own click listener. The package-private methods cover
 * going home, sending feedback mail, sharing the store page, redrawing the list and starting the
 * update-config service.
 */
package com.bralator.beautycamera;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralator.beautycamera.data.PrefsStore;
import com.bralator.recommend.AutoCheckUpdateConfigService;
import com.bralator.recommend.RecommendManager;
import com.bralator.recommend.model.PromoteApp;
import com.bralator.util.FeedbackSender;

public class SettingActivity extends BaseActivity {

	static boolean promoteClicked;

	int tapCount;
	boolean debugEnabled;
	ListView listView;

	private SettingAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		if (!adDisabled) {
			// Read once per creation, so refreshList redraws the rows but never changes their
			// count.
			debugEnabled = PrefsStore.getBoolean(this, "debug", false);
			findViewById(R.id.setting_back).setOnClickListener(new SettingClickListener(this));
			listView = (ListView) findViewById(R.id.setting_list);

			PromoteApp p = RecommendManager.getPromoteApp(this);
			if (p != null) {
				// a footer only: the item listener counts rows from 0
				View footer = getLayoutInflater().inflate(R.layout.setting_promote, listView, false);
				((TextView) footer.findViewById(R.id.promote_name)).setText(p.name);
				footer.setOnClickListener(new SettingPromoteClickListener(this, p));
				// Added before setAdapter, which older platform versions require for footers.
				listView.addFooterView(footer);
			}
			adapter = new SettingAdapter(this, this);
			adapter.setCount(debugEnabled ? 7 : 6);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new SettingItemClickListener(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts EntryActivity afresh rather than returning through the back stack.
	 */
	void goBack() {
		startActivity(new Intent(this, EntryActivity.class));
		finish();
	}

	void sendEmail() {
		new FeedbackSender(this).send();
	}

	void sendShare() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The share text is followed by the store address built from this package name.
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text)
				+ " https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
	}

	void refreshList() {
		adapter.notifyDataSetChanged();
	}

	void sendUpgradeRequest() {
		startService(new Intent(this, AutoCheckUpdateConfigService.class));
	}
}
