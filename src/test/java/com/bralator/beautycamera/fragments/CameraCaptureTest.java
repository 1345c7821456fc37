/*
 * Drives the camera screen of CameraActivity under Robolectric and checks what reaches the shadow
 * camera and AppState. Each test reaches the CameraPreviewFragment through the fragment container
 * and reads the controller's private camera field by reflection, so it can check previewing,
 * release, parameters and autofocus. Clicks and hand-built multi-pointer touch events drive the
 * buttons, zoom bar and preview. The main looper is idled, or moved on in fake time, so posted and
 * delayed steps run. The JpegCamera shadow makes each shutter hand the app whatever bytes
 * JpegCamera.jpeg holds, either an empty array or a real EXIF-rotated JPEG.
 */
package com.bralator.beautycamera.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralator.beautycamera.BeautyCameraActivity;
import com.bralator.beautycamera.CameraActivity;
import com.bralator.beautycamera.EntryActivity;
import com.bralator.beautycamera.R;
import com.bralator.beautycamera.camera.CameraFacing;
import com.bralator.beautycamera.data.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * The class-level Config installs JpegCamera for every test, so every Camera the app opens here
 * uses its takePicture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraCaptureTest.JpegCamera.class)
public class CameraCaptureTest {

	/** ShadowCamera whose takePicture hands the jpeg callback {@link #jpeg} (ShadowCamera gives an empty array) */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		/**
		 * Static, so it outlives a test; setUp puts back an empty array, and a test that needs a
		 * real photo must set it before the shutter is pressed.
		 */
		static byte[] jpeg;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
			// The jpeg callback runs at once, inside the takePicture call, with a null Camera; the
			// shutter and raw callbacks are never called.
			jpegCallback.onPictureTaken(jpeg, null);
		}
	}

	@Before
	public void setUp() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		// Ids match what the tests expect from getLastOpenedCameraId: 0 is back and 1 is front.
		// The front camera's 270 is the value the first test expects in the rotation parameter.
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamera.addCameraInfo(1, front);
		// By default a shot delivers no bytes, which is the first case
		// emptyOrUnwritableCaptureRestartsThePreview relies on.
		JpegCamera.jpeg = new byte[0];
		// These AppState fields are static, so they are cleared so that one test's capture cannot
		// satisfy another test's null or facing checks.
		AppState.photoPath = null;
		AppState.cameraFacing = null;
	}

	private static void idleFor(long ms) {
		// Moves the main looper's fake clock forward by ms and runs every task that comes due in
		// that window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static CameraActivity start(Intent intent) {
		// The intent may be null. After setup the test lets one second of fake time pass, because
		// the shutter is ignored until the screen is ready (see the last test).
		CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
		idleFor(1000);
		return activity;
	}

	private static CameraPreviewFragment preview(CameraActivity activity) {
		return (CameraPreviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private static Camera camera(CameraPreviewFragment fragment) {
		// Depends on the controller keeping its Camera in a private field named camera.
		return ReflectionHelpers.getField(fragment.cameraController, "camera");
	}

	private static void click(CameraActivity activity, int id) {
		activity.findViewById(id).performClick();
		// idle() runs only tasks already due and does not move the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A touch event with the pointers at (x0, y0), (x1, y1), ... */
	private static void touch(View view, int action, float... xy) {
		// Coordinates come in x,y pairs, so an odd trailing value is ignored. Pointer ids equal
		// their indexes, 0 to count-1.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down and event times are both 0. The action may carry a pointer index in its upper bits,
		// as ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT does below for the second
		// finger.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** One short press of a zoom button: a single step */
	private static void press(View button) {
		/* Finish the zoom bar's fade-in first: its frames advance the clock */
		shadowOf(Looper.getMainLooper()).idle();
		touch(button, MotionEvent.ACTION_DOWN, 0, 0);
		// No fake time passes between down and up, so a held-button repeat cannot fire.
		shadowOf(Looper.getMainLooper()).idle();
		touch(button, MotionEvent.ACTION_UP, 0, 0);
	}

	/** Tap at (240, 106.5): a quarter of the preview right of and above its centre */
	private static void tap(CameraActivity activity) {
		View layout = activity.findViewById(R.id.camera_layout);
		// Down and up with no time between them, which the app treats as a tap.
		touch(layout, MotionEvent.ACTION_DOWN, 240, 106.5f);
		touch(layout, MotionEvent.ACTION_UP, 240, 106.5f);
	}

	/** 40x30 JPEG with EXIF orientation 6 (rotate 90), as a camera writes it */
	private static byte[] jpeg() throws Exception {
		// A 40x30 bitmap: after the 90-degree EXIF rotation the shown photo must be 30 wide and 40
		// high.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "camera.jpg");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		ExifInterface exif = new ExifInterface(file.getAbsolutePath());
		// The tag is written after compressing, so ExifInterface rewrites the file in place and
		// the bytes read back carry the orientation.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
		exif.saveAttributes();
		return Files.readAllBytes(file.toPath());
	}

	/** The bitmap the photo preview shows, once its loader thread is done (up to 10 s) */
	private static Bitmap shownPhoto(CameraActivity activity) throws InterruptedException {
		PhotoPreviewFragment fragment = (PhotoPreviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		// Uses a real sleep, up to 1000 rounds of 10 ms, because fake time does not drive the
		// loader thread. Idling then runs what the loader posted to the main thread. If nothing
		// arrives, getDrawable stays null and the cast below fails with a NullPointerException.
		for (int i = 0; i < 1000 && fragment.photoView.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ((BitmapDrawable) fragment.photoView.getDrawable()).getBitmap();
	}

	@Test
	public void cameraButtonOpensThePreviewOnTheFrontCamera() {
		EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
		entry.findViewById(R.id.camera).performClick();
		// EntryActivity's camera button should start CameraActivity. Its intent is then used to
		// launch that activity.
		Intent next = shadowOf(entry).getNextStartedActivity();
		assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());

		CameraPreviewFragment fragment = preview(start(next));
		// With no choice made, the front camera (id 1) opens first.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(fragment.cameraController.isFrontFacing());
		assertTrue(shadowOf(camera(fragment)).isPreviewing());
		assertEquals(270, camera(fragment).getParameters().getInt("rotation"));
	}

	@Test
	public void switchCameraAlternatesBackAndFront() {
		CameraActivity activity = start(null);
		CameraPreviewFragment fragment = preview(activity);
		for (int i = 0; i < 3; i++) {
			Camera old = camera(fragment);
			click(activity, R.id.change_camera);
			assertTrue(shadowOf(old).isReleased());
			// Starting from the front camera, the ids go 0 back, 1 front, 0 back for i = 0, 1, 2.
			// Each time the camera before the switch must have been released.
			assertEquals(i % 2 == 0 ? 0 : 1, ShadowCamera.getLastOpenedCameraId());
			assertEquals(i % 2 != 0, fragment.cameraController.isFrontFacing());
			assertTrue(shadowOf(camera(fragment)).isPreviewing());
		}
	}

	@Test
	public void flashButtonTogglesTheFlashModeOnTheBackCamera() {
		// The flash feature must be declared before start for the button to show at all. Even then
		// it stays GONE while the front camera is open.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		CameraActivity activity = start(null);
		ImageView flash = (ImageView) activity.findViewById(R.id.flash);
		assertEquals(View.GONE, flash.getVisibility());
		click(activity, R.id.change_camera);
		assertEquals(View.VISIBLE, flash.getVisibility());
		// Read once. The later checks rely on the shadow handing out the same Parameters object
		// that the app changes.
		Camera.Parameters params = camera(preview(activity)).getParameters();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, params.getFlashMode());
		click(activity, R.id.flash);
		assertEquals(Camera.Parameters.FLASH_MODE_ON, params.getFlashMode());
		assertEquals(R.drawable.icon_flash, shadowOf(flash.getDrawable()).getCreatedFromResId());
		click(activity, R.id.flash);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, params.getFlashMode());
		assertEquals(R.drawable.icon_noflash, shadowOf(flash.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void zoomButtonsSeekBarAndPinchSetTheZoomWithinRange() {
		// Zoom support and max-zoom are set on this Parameters object before start. The checks
		// rely on the app's camera 1 reading the same object, so params.getZoom follows the app's
		// changes.
		Camera.Parameters params = Camera.open(1).getParameters();
		params.set("zoom-supported", "true");
		params.set("max-zoom", 5);
		CameraActivity activity = start(null);
		CameraPreviewFragment fragment = preview(activity);
		assertEquals(5, fragment.zoomSeekBar.getMax());

		View zoomIn = activity.findViewById(R.id.zoom_in);
		touch(zoomIn, MotionEvent.ACTION_DOWN, 0, 0);
		idleFor(250);
		// Holding + for 250 ms gives 3. A further second reaches the maximum of 5 and stops there.
		assertEquals(3, params.getZoom());
		idleFor(1000);
		touch(zoomIn, MotionEvent.ACTION_UP, 0, 0);
		assertEquals(5, params.getZoom());
		View zoomOut = activity.findViewById(R.id.zoom_out);
		touch(zoomOut, MotionEvent.ACTION_DOWN, 0, 0);
		idleFor(150);
		touch(zoomOut, MotionEvent.ACTION_UP, 0, 0);
		idleFor(1000);
		// A 150 ms hold on − goes from 5 back to 3, and the seek bar follows.
		assertEquals(3, params.getZoom());
		assertEquals(3, fragment.zoomSeekBar.getProgress());

		// Calls the seek bar's listener directly, as a user drag would, with fromUser true.
		shadowOf(fragment.zoomSeekBar).getOnSeekBarChangeListener().onProgressChanged(fragment.zoomSeekBar, 1, true);
		assertEquals(1, params.getZoom());

		View layout = activity.findViewById(R.id.camera_layout);
		touch(layout, MotionEvent.ACTION_DOWN, 100, 200);
		// A second finger lands 20 px from the first, so the zoom bar shows.
		touch(layout, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 120, 200);
		assertEquals(View.VISIBLE, fragment.zoomLayout.getVisibility());
		touch(layout, MotionEvent.ACTION_MOVE, 100, 200, 300, 200);
		// Spreading to 200 px apart clamps at max 5. Pinching to 2 px apart clamps at 0. Then 100
		// px apart gives 3.
		assertEquals(5, params.getZoom());
		touch(layout, MotionEvent.ACTION_MOVE, 100, 200, 102, 200);
		assertEquals(0, params.getZoom());
		assertEquals(0, fragment.zoomSeekBar.getProgress());
		touch(layout, MotionEvent.ACTION_MOVE, 100, 200, 200, 200);
		assertEquals(3, params.getZoom());
		touch(layout, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 200, 200);
		press(zoomIn);
		// After the pinch ends, + steps on from the pinch's 3 to 4.
		assertEquals(4, params.getZoom());

		/* The back camera opens unzoomed, and + steps from there */
		Camera.Parameters back = Camera.open(0).getParameters();
		back.set("zoom-supported", "true");
		back.set("max-zoom", 10);
		click(activity, R.id.change_camera);
		assertEquals(0, fragment.zoomSeekBar.getProgress());
		press(zoomIn);
		assertEquals(1, back.getZoom());
		assertEquals(1, fragment.zoomSeekBar.getProgress());
		/* Two fingers put down and not moved apart leave the zoom as it is */
		touch(layout, MotionEvent.ACTION_DOWN, 100, 200);
		touch(layout, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 120, 200);
		touch(layout, MotionEvent.ACTION_MOVE, 100, 200, 120, 200);
		assertEquals(1, back.getZoom());
	}

	@Test
	public void tapFocusesAtThePointAndShowsTheRing() {
		CameraActivity activity = start(null);
		// The test switches to the back camera, since the front camera does not focus on a tap.
		click(activity, R.id.change_camera);
		CameraPreviewFragment fragment = preview(activity);
		Camera camera = camera(fragment);
		tap(activity);

		assertTrue(shadowOf(camera).hasRequestedAutoFocus());
		assertTrue(fragment.cameraController.isBusy());
		// Focus areas use the camera's −1000..1000 space. The tap, a quarter right of and above
		// centre, is expected as a 200-wide square centred on (−500, −500), so view points are
		// mapped into the camera's rotated frame, not copied.
		assertEquals(new Rect(-600, -600, -400, -400), camera.getParameters().getFocusAreas().get(0).rect);
		assertEquals(View.VISIBLE, fragment.autoFocusView.getVisibility());
		RelativeLayout.LayoutParams ring = (RelativeLayout.LayoutParams) fragment.autoFocusView.getLayoutParams();
		// The ring is centred horizontally on the tap's x of 240.
		assertEquals(240 - fragment.autoFocusView.getWidth() / 2, ring.leftMargin);
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		// A finished autofocus clears busy, and 300 ms later the ring is hidden.
		assertFalse(fragment.cameraController.isBusy());
		idleFor(300);
		assertEquals(View.GONE, fragment.autoFocusView.getVisibility());
	}

	@Test
	public void shutterSavesThePhotoAndThePreviewShowsItRotatedAndMirrored() throws Exception {
		JpegCamera.jpeg = jpeg();
		CameraActivity activity = start(null);
		Camera camera = camera(preview(activity));
		click(activity, R.id.shot_layout);

		File saved = new File(activity.getFilesDir(), "capture.jpg");
		assertEquals(saved.getAbsolutePath(), AppState.photoPath);
		// The file must hold exactly the camera's bytes, not a re-encoded image.
		assertArrayEquals(JpegCamera.jpeg, Files.readAllBytes(saved.toPath()));
		assertEquals(CameraFacing.FRONT_CAMERA, AppState.cameraFacing);
		// The camera is released once the photo is taken.
		assertTrue(shadowOf(camera).isReleased());
		Bitmap shown = shownPhoto(activity);
		assertEquals(30, shown.getWidth());
		// 40x30 turned by the EXIF orientation gives 30x40.
		assertEquals(40, shown.getHeight());
		/* Robolectric's legacy canvas records the drawing matrices instead of pixels */
		assertTrue(shadowOf(shown).getDescription().contains("scale -1.0 1.0"));
	}

	@Test
	public void emptyOrUnwritableCaptureRestartsThePreview() throws Exception {
		CameraActivity activity = start(null);
		CameraPreviewFragment fragment = preview(activity);
		// Two rounds. The first shot delivers setUp's empty array. The second delivers a real
		// photo while capture.jpg cannot be written. Each round must release the old camera,
		// preview on a new one, stay on the same fragment and leave no photo path.
		for (int i = 0; i < 2; i++) {
			Camera old = camera(fragment);
			click(activity, R.id.shot_layout);
			assertTrue(shadowOf(old).isReleased());
			assertTrue(shadowOf(camera(fragment)).isPreviewing());
			assertSame(fragment, preview(activity));
			assertFalse(fragment.capturing);
			assertNull(AppState.photoPath);
			/* Next: real bytes, but the file cannot be written */
			JpegCamera.jpeg = jpeg();
			// A directory at the target path blocks opening it as a file for writing.
			new File(activity.getFilesDir(), "capture.jpg").mkdirs();
		}
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void photoPreviewReshootsConfirmsAndCancels() throws Exception {
		JpegCamera.jpeg = jpeg();
		CameraActivity activity = start(null);
		// JpegCamera.jpeg stays set for the whole test, including the second activity below.
		click(activity, R.id.shot_layout);
		shownPhoto(activity);
		/* 720x1280: the 720x960 photo ends where the button bar begins */
		int[] photo = new int[2];
		int[] bar = new int[2];
		View photoView = activity.findViewById(R.id.photo_preview);
		photoView.getLocationOnScreen(photo);
		activity.findViewById(R.id.bottom_layout).getLocationOnScreen(bar);
		assertEquals(960, photoView.getHeight());
		assertEquals(bar[1], photo[1] + photoView.getHeight());
		click(activity, R.id.reshot);
		CameraPreviewFragment fragment = preview(activity);
		assertTrue(shadowOf(camera(fragment)).isPreviewing());

		click(activity, R.id.change_camera);
		// After a switch the shutter again needs time before it accepts a shot.
		idleFor(1000);
		click(activity, R.id.shot_layout);
		assertEquals(CameraFacing.BACK_CAMERA, AppState.cameraFacing);
		// A back-camera photo is not mirrored.
		assertFalse(shadowOf(shownPhoto(activity)).getDescription().contains("scale -1.0"));
		/* Reshoot returns to the camera the photo was taken with */
		click(activity, R.id.reshot);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertFalse(preview(activity).cameraController.isFrontFacing());
		assertTrue(shadowOf(camera(preview(activity))).isPreviewing());
		idleFor(1000);
		click(activity, R.id.shot_layout);
		shownPhoto(activity);
		click(activity, R.id.confirm);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(BeautyCameraActivity.class.getName(), next.getComponent().getClassName());
		// The uri extra is built from the saved photo path.
		assertEquals(Uri.fromFile(new File(AppState.photoPath)), next.getParcelableExtra("uri"));
		assertTrue(activity.isFinishing());

		CameraActivity other = start(null);
		click(other, R.id.shot_layout);
		shownPhoto(other);
		click(other, R.id.cancel);
		assertTrue(other.isFinishing());
		// Cancel finishes the activity without starting another one.
		assertNull(shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void recreatedCameraScreenStillShootsAndConfirms() throws Exception {
		JpegCamera.jpeg = jpeg();
		ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
		// The screen is rebuilt before the first shot and then given a second so the shutter is
		// ready.
		controller.recreate();
		idleFor(1000);
		click(controller.get(), R.id.shot_layout);
		shownPhoto(controller.get());
		// This rebuild happens while the photo is shown. The photo preview must come back and
		// still confirm.
		controller.recreate();
		CameraActivity activity = controller.get();
		shownPhoto(activity);
		click(activity, R.id.confirm);
		assertEquals(BeautyCameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void singleBackCameraOpensWithoutTheSwitchButton() {
		// This leaves only a back camera at id 0, with default orientation.
		ShadowCamera.clearCameraInfo();
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		CameraActivity activity = start(null);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertFalse(preview(activity).cameraController.isFrontFacing());
		assertEquals(View.GONE, activity.findViewById(R.id.change_camera).getVisibility());
	}

	@Test
	public void shutterWaitsUntilReadyAndFocusSkipsTheFrontCameraAndQuickTaps() throws Exception {
		JpegCamera.jpeg = jpeg();
		// Built without start(), so no time passes before the shutter press, and the press takes
		// no photo.
		CameraActivity front = Robolectric.buildActivity(CameraActivity.class).setup().get();
		click(front, R.id.shot_layout);
		assertNull(AppState.photoPath);
		idleFor(1000);
		tap(front);
		assertFalse(shadowOf(camera(preview(front))).hasRequestedAutoFocus());
		assertEquals(View.GONE, preview(front).autoFocusView.getVisibility());

		CameraActivity back = start(null);
		click(back, R.id.change_camera);
		Camera camera = camera(preview(back));
		tap(back);
		// Robolectric's invokeAutoFocusCallback clears the pending request. So the false below
		// means the second, quick tap asked for no new focus.
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		tap(back);
		assertFalse(shadowOf(camera).hasRequestedAutoFocus());
	}
}
