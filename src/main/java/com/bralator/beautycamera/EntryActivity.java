/*
 * Home screen whose buttons open the camera, an image picker, the most recent saved photo and the
 * settings. Each resume rescans the external directory for the newest .jpg and either shows it as
 * a thumbnail or hides that button. Picked and recent images both reach BeautyCameraActivity
 * through openEditor, which first clears AppState.cameraFacing. Each creation also starts the
 * update-config and ad services, and the back key is handed to EntryPromoteListener instead of
 * closing the screen.
 */
package com.bralator.beautycamera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bralator.ads.AdService;
import com.bralator.beautycamera.data.AppState;
import com.bralator.beautycamera.imageshare.BitmapUtil;
import com.bralator.recommend.AutoCheckUpdateConfigService;
import com.bralator.util.DisplayUtil;
import com.bralator.util.StorageHelper;

import java.io.File;

public class EntryActivity extends BaseActivity implements View.OnClickListener {

	private static final int REQUEST_ALBUM = 1;

	ImageView cameraImage;
	ImageView albumImage;
	ImageView recentImage;

	private Uri recentUri;
	private boolean promoteDisplayed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entry);
		// When inflation failed the views are missing and findViewById would return null, so
		// wiring is skipped; the services below still start.
		if (!adDisabled) {
			cameraImage = (ImageView) findViewById(R.id.camera);
			albumImage = (ImageView) findViewById(R.id.album);
			recentImage = (ImageView) findViewById(R.id.recent);
			cameraImage.setOnClickListener(this);
			cameraImage.setOnTouchListener(new EntryCameraTouchListener(this));
			albumImage.setOnClickListener(this);
			albumImage.setOnTouchListener(new EntryAlbumTouchListener(this));
			recentImage.setOnClickListener(this);
			recentImage.setOnTouchListener(new EntryAlphaTouchListener(this));
			findViewById(R.id.setting).setOnClickListener(this);
		}
		startService(new Intent(this, AutoCheckUpdateConfigService.class));
		startService(new Intent(this, AdService.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!adDisabled) {
			showRecentImage();
		}
	}

	// newest photo saved by the editor
	private void showRecentImage() {
		File newest = null;
		File[] files = StorageHelper.getExternalDir(this).listFiles();
		// listFiles returns null when the directory cannot be read, and the thumbnail is then
		// hidden.
		if (files != null) {
			for (File f : files) {
				// Only lower-case ".jpg" names count, and on equal timestamps the file seen first
				// stays; for example, of files modified at 5 and 9, the one at 9 wins.
				if (f.getName().endsWith(".jpg") && (newest == null || f.lastModified() > newest.lastModified())) {
					newest = f;
				}
			}
		}
		if (newest == null) {
			recentImage.setVisibility(View.GONE);
			return;
		}
		recentUri = Uri.fromFile(newest);
		// Decodes for a quarter of the screen width, e.g. 270 px on a 1080 px screen.
		recentImage.setImageBitmap(BitmapUtil.loadBitmap(this, recentUri, DisplayUtil.getScreenWidth(this) / 4, false));
		recentImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera:
			startActivity(new Intent(this, CameraActivity.class));
			break;
		case R.id.album:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_ALBUM);
			break;
		case R.id.recent:
			// recentUri is always set while the button is visible, because the button is hidden
			// whenever no photo was found.
			openEditor(recentUri);
			break;
		case R.id.setting:
			startActivity(new Intent(this, SettingActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker returns RESULT_CANCELED, possibly without data, so only a successful
		// pick opens the editor.
		if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
			openEditor(data.getData());
		}
	}

	private void openEditor(Uri uri) {
		AppState.cameraFacing = null;
		Intent intent = new Intent(this, BeautyCameraActivity.class);
		intent.putExtra("uri", uri);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new EntryPromoteListener(this).onExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	void exitApp() {
		finish();
	}

	void promoteShown() {
		promoteDisplayed = true;
	}
}
