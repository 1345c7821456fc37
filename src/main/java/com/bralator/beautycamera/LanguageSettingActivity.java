/*
 * Language settings screen: a list whose clicks go to LanguageSettingItemListener, plus a
 * single-choice dialog that preselects the stored "Language" index, the same key BaseActivity
 * applies on each creation. The back key starts SettingActivity afresh and finishes this screen
 * instead of returning through the stack.
 */
package com.bralator.beautycamera;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.bralator.beautycamera.data.PrefsStore;

public class LanguageSettingActivity extends BaseActivity {

	/**
	 * Built while the activity object is constructed; it only keeps the reference until open is
	 * called.
	 */
	HelpTranslateDialog helpTranslateDialog = new HelpTranslateDialog(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.language_setting);
		if (!adDisabled) {
			findViewById(R.id.language_back).setOnClickListener(new LanguageSettingClickListener(this));
			LanguageSettingAdapter adapter = new LanguageSettingAdapter(this, this);
			adapter.resetCount();
			ListView listView = (ListView) findViewById(R.id.language_list);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new LanguageSettingItemListener(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToSettings();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	void showLanguageDialog() {
		// Index 0 is checked when no language has been stored.
		new AlertDialog.Builder(this)
				.setTitle(R.string.page02language)
				.setSingleChoiceItems(R.array.language_names, PrefsStore.getInt(this, "Language", 0),
						new LanguageDialogClickListener(this))
				.show();
	}

	// back to the settings list
	void backToSettings() {
		startActivity(new Intent(this, SettingActivity.class));
		finish();
	}
}
