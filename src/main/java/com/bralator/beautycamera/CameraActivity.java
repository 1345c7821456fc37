/*
 * Runs the capture flow in one container: first the camera preview fragment, then a photo fragment
 * that confirms or retakes the shot. After a capture the preview is detached rather than removed,
 * so a reshoot reattaches the same instance. Confirming opens BeautyCameraActivity with a file URI
 * for AppState.photoPath and finishes this activity. Fragments restored after recreation are found
 * by tag and given this activity as listener again.
 */
package com.bralator.beautycamera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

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

	/** The one preview: kept while the photo shows, so reshoot returns to its camera and flash mode */
	private CameraPreviewFragment previewFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		/* A recreated activity gets its fragments back from the manager, without their listeners */
		FragmentManager manager = getSupportFragmentManager();
		previewFragment = (CameraPreviewFragment) manager.findFragmentByTag("preview");
		if (previewFragment == null) {
			previewFragment = new CameraPreviewFragment();
			// Tagged "preview" so the lookup above finds this instance after recreation.
			manager.beginTransaction().add(R.id.fragment_container, previewFragment, "preview").commit();
		}
		previewFragment.setCallback(this);
		PhotoPreviewFragment photoFragment = (PhotoPreviewFragment) manager.findFragmentByTag("photo");
		if (photoFragment != null)
			photoFragment.setConfirmListener(this);
	}

	@Override
	public void onCaptured() {
		PhotoPreviewFragment fragment = new PhotoPreviewFragment();
		fragment.setConfirmListener(this);
		// detach keeps the preview in the manager with its view torn down, while the photo
		// fragment takes the container.
		getSupportFragmentManager().beginTransaction().detach(previewFragment)
				.add(R.id.fragment_container, fragment, "photo").commit();
	}

	@Override
	public void onReshot() {
		FragmentManager manager = getSupportFragmentManager();
		// findFragmentById returns the fragment added last to the container, which is the photo
		// one, so this must only run while that fragment is shown.
		manager.beginTransaction().remove(manager.findFragmentById(R.id.fragment_container))
				.attach(previewFragment).commit();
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
