package com.bralator.beautycamera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bralator.beautycamera.data.AppState;
import com.bralator.beautycamera.fragments.CameraPreviewFragment;
import com.bralator.beautycamera.fragments.CaptureListener;
import com.bralator.beautycamera.fragments.PhotoPreviewFragment;
import com.bralator.beautycamera.ui.CameraConfirmListener;

import java.io.File;

/**
 * Camera capture: preview, then photo confirmation
 */
public class CameraActivity extends BaseActivity implements CaptureListener, CameraConfirmListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		showPreview();
	}

	private void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment).commit();
	}

	private void showPreview() {
		CameraPreviewFragment fragment = new CameraPreviewFragment();
		fragment.setCallback(this);
		showFragment(fragment);
	}

	@Override
	public void onCaptured() {
		PhotoPreviewFragment fragment = new PhotoPreviewFragment();
		fragment.setConfirmListener(this);
		showFragment(fragment);
	}

	@Override
	public void onReshot() {
		showPreview();
	}

	@Override
	public void onCancel() {
		finish();
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(this, BeautyCameraActivity.class);
		intent.putExtra("uri", Uri.fromFile(new File(AppState.photoPath)));
		startActivity(intent);
		finish();
	}
}
