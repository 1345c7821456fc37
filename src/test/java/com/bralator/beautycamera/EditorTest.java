/*
 * Robolectric tests, with native graphics, that drive the photo editor: each input kind, the
 * smooth slider, the filter strip and its strength panel, the color panels, rotation and flips,
 * compare, saving, going back and unreadable inputs. Most tests write a 60x40 photo, open it and
 * wait for the decoded preview, then click or drag controls and read editor fields, private beauty
 * filter floats or preview pixels. The defaults seen throughout are 0.004 epsilon, 0.4 softness,
 * brightness 0, and contrast and saturation 1.
 */
package com.bralator.beautycamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralator.beautycamera.filter.BeautyGroupFilter;
import com.bralator.beautycamera.filter.GaussianBlurFilter;
import com.bralator.beautycamera.filter.RomanceFilterGroup;
import com.bralator.beautycamera.thumbnail.FilterThumbAdapter;
import com.bralator.util.BitmapCache;
import com.bralator.util.StorageHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The private float fields of the beauty filter, in the order assertBeauty compares them.
	 */
	final String[] fields = {"epsilon", "softness", "brightness", "contrast", "saturation", "highlight"};
	BeautyCameraActivity a;

	@Before
	public void setUp() {
		// RunTest false skips the first-run render timing, and mounted storage lets saves reach
		// the export folder.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("RunTest", false).commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	// 60x40 blue photo with a red top-left quarter
	File photo() throws Exception {
		Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xFF0000FF);
		for (int x = 0; x < 30; x++) for (int y = 0; y < 20; y++) b.setPixel(x, y, 0xFFFF0000);
		File f = new File(app.getFilesDir(), "p.jpg");
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return f;
	}

	Intent edit(File f) {
		return new Intent(app, BeautyCameraActivity.class).putExtra("uri", Uri.fromFile(f));
	}

	// as the result page's back sends it
	Intent back(Intent result) {
		return new Intent("com.bralator.beautycamera.backfromresult").setClass(app, BeautyCameraActivity.class).putExtras(result);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times 20 ms apart, about ten seconds, because decoding and thumbnails
		// run off the main thread, then runs two more seconds of looper time so delayed tasks
		// settle before the final check.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(done.getAsBoolean());
	}

	void open(Intent intent) throws Exception {
		a = Robolectric.buildActivity(BeautyCameraActivity.class, intent).setup().get();
		// Ready means a preview drawable, no progress dialog and a beauty filter; indicator must
		// then be null.
		idleUntil(() -> shown() != null && !a.progressDialog.isShowing() && a.beautyFilter != null);
		assertNull(a.indicator);
	}

	Bitmap shown() {
		BitmapDrawable d = (BitmapDrawable) ((ImageView) a.imageView.getChildAt(0)).getDrawable();
		return d == null ? null : d.getBitmap();
	}

	static boolean red(Bitmap b, float fx, float fy) {
		// Samples at a fraction of the size, so fx 0.9 on a 60 px width reads x 54; the loose
		// limits allow for JPEG color shift.
		int c = b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
		return (c >> 16 & 0xFF) > 200 && (c & 0xFF) < 60;
	}

	float beauty(String name) throws Exception {
		Field f = BeautyGroupFilter.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.getFloat(a.beautyFilter);
	}

	void assertBeauty(float... values) throws Exception {
		// Checks only as many fields as values given, so five values leave highlight unchecked.
		for (int i = 0; i < values.length; i++) assertEquals(fields[i], values[i], beauty(fields[i]), 1e-6);
	}

	void click(int id) {
		a.findViewById(id).performClick();
		idle();
	}

	void pressBack() {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	String text(int parent, int id) {
		return ((TextView) a.findViewById(parent).findViewById(id)).getText().toString();
	}

	// drags the seek bar of the view with this id to its left or right end
	SeekBar drag(int id, boolean toEnd) {
		SeekBar bar = (SeekBar) a.findViewById(id).findViewById(R.id.seekbar);
		// A down and an up at x 0 or at the full width put the thumb at 0 or at max.
		float x = toEnd ? bar.getWidth() : 0;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
		idle();
		return bar;
	}

	String started() {
		assertTrue(a.isFinishing());
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void opensEachInput() throws Exception {
		File f = photo();
		open(edit(f));
		assertEquals(Uri.fromFile(f), a.imageUri);
		// A share intent carries the photo in EXTRA_STREAM.
		open(new Intent(Intent.ACTION_SEND).setClass(app, BeautyCameraActivity.class).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f)));
		assertEquals(Uri.fromFile(f), a.imageUri);
		Uri cloud = Uri.parse("content://cloud.example/photo/7");
		// A content uri without a file is copied to files/share, which becomes imageUri.
		shadowOf(app.getContentResolver()).registerInputStream(cloud, new FileInputStream(f));
		open(new Intent(Intent.ACTION_VIEW, cloud, app, BeautyCameraActivity.class));
		assertEquals(Uri.fromFile(new File(app.getFilesDir(), "share")), a.imageUri);
		// FilterType 4 restores Romance in slot 5, and Rotate 90 turns the landscape photo into a
		// portrait preview.
		Intent result = new Intent().putExtra("FilePath", Uri.fromFile(f)).putExtra("FilterType", 4).putExtra("Rotate", 90);
		open(back(result));
		assertTrue(a.beautyFilter.getFilters().get(5) instanceof RomanceFilterGroup);
		assertTrue(shown().getHeight() > shown().getWidth());

		// Truncated to zero bytes: the editor shows the error toast and returns to the entry
		// activity.
		new FileOutputStream(f).close();
		a = Robolectric.buildActivity(BeautyCameraActivity.class, edit(f)).setup().get();
		idleUntil(() -> a.isFinishing());
		assertEquals(app.getString(R.string.error_text), ShadowToast.getTextOfLatestToast());
		assertEquals(EntryActivity.class.getName(), started());
	}

	@Test
	public void firstRunMeasuresRenderTimeThenOpens() throws Exception {
		// Cleared preferences mean a first run, which stores TestTime and turns RunTest off.
		PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
		open(edit(photo()));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("TestTime"));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("RunTest", true));
	}

	@Test
	public void smoothSliderReachesBeautyFilter() throws Exception {
		open(edit(photo()));
		assertBeauty(0.004f, 0.4f, 0f, 1f, 1f);
		/* Blur radius: 10 per 320 px of the shorter edge, so 6 for the 320x213 preview */
		Field radius = GaussianBlurFilter.class.getDeclaredField("blurRadius");
		radius.setAccessible(true);
		// 320 × 40 / 60 = 213.3 is kept as 213, and 10 × 213 / 320 = 6.66 becomes 6.
		assertEquals(213, a.targetHeight);
		assertEquals(6, radius.getInt(a.beautyFilter.getFilters().get(2)));
		// The slider sets epsilon and softness together, from 0 at its left end to 0.016 and 0.5
		// at its right, with 0.004 and 0.4 between.
		drag(R.id.smooth_seekbar, true);
		assertBeauty(0.016f, 0.5f);
		drag(R.id.smooth_seekbar, false);
		assertBeauty(0f, 0f);
	}

	@Test
	public void filterStripSelectsFilterAndStrength() throws Exception {
		open(edit(photo()));
		click(R.id.menu_filter);
		ViewGroup row = (ViewGroup) ((ViewGroup) a.findViewById(R.id.filter_list_view)).getChildAt(0);
		assertEquals(21, row.getChildCount());
		idleUntil(() -> {
			for (int i = 0; i < 21; i++)
				if (((ImageView) row.getChildAt(i).findViewById(R.id.filter_thumb)).getDrawable() == null) return false;
			return true;
		});
		// A first tap only selects: Romance goes into slot 5 and item 4 shows its cover.
		row.getChildAt(4).performClick();
		idle();
		assertTrue(a.beautyFilter.getFilters().get(5) instanceof RomanceFilterGroup);
		assertEquals(View.VISIBLE, row.getChildAt(4).findViewById(R.id.filter_thumb_cover).getVisibility());
		assertEquals(View.GONE, row.getChildAt(0).findViewById(R.id.filter_thumb_cover).getVisibility());

		// Tapping the selected item again opens its strength panel, scaled 0 to 10.
		row.getChildAt(4).performClick();
		idle();
		assertEquals("Romance", text(R.id.seekbar_panel, R.id.panel_title));
		assertEquals(10, drag(R.id.panel_seekbar, false).getMax());
		// Strength 0 leaves highlight at 1; the compare test opens at strength 10 with highlight
		// 0.
		assertBeauty(0.004f, 0.4f, 0f, 1f, 1f, 1f);
		click(R.id.panel_submit);
		row.getChildAt(4).performClick();
		drag(R.id.panel_seekbar, true);
		// Cancel, and the back key below, drop the dragged strength and restore the submitted 0.
		click(R.id.panel_cancel);
		assertEquals(0, a.filterAlpha);
		assertBeauty(0.004f, 0.4f, 0f, 1f, 1f, 1f);
		row.getChildAt(4).performClick();
		drag(R.id.panel_seekbar, true);
		pressBack();
		assertEquals(0, a.filterAlpha);
		assertEquals(View.GONE, a.seekBarPanel.getVisibility());

		// Item 0 sets filter type 0 and, even when tapped again, opens no panel.
		row.getChildAt(0).performClick();
		row.getChildAt(0).performClick();
		idle();
		assertEquals(0, a.filterType);
		assertEquals(View.GONE, a.seekBarPanel.getVisibility());
	}

	@Test
	public void recycledFilterRowKeepsTheThumbnailOfItsNewPosition() throws Exception {
		// The adapter keys thumbnails by the prefix and the position, so t2 is already cached.
		BitmapCache cache = new BitmapCache(4);
		Bitmap cached = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		cache.put("t2", cached);
		FilterThumbAdapter adapter = new FilterThumbAdapter(app, Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), cache, "t");
		View row = adapter.getView(1, null, new FrameLayout(app));
		/* Recycled for position 2 while position 1's thumbnail still loads */
		adapter.getView(2, row, new FrameLayout(app));
		// Position 1's late result must not replace the thumbnail the row now shows for position
		// 2.
		idleUntil(() -> cache.get("t1") != null);
		assertSame(cached, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.filter_thumb)).getDrawable()).getBitmap());
	}

	@Test
	public void adjustPanelsChangeAndRestoreValues() throws Exception {
		open(edit(photo()));
		click(R.id.menu_color);
		int[] buttons = {R.id.btn_brightness, R.id.btn_contrast, R.id.btn_saturation};
		int[] titles = {R.string.bright_text, R.string.contrast_text, R.string.saturation};
		// Each panel runs 0 to 50 around 25; full right shows 25 and sets these ends.
		float[] ends = {0.2f, 1.3f, 1.5f};
		for (int i = 0; i < 3; i++) {
			click(buttons[i]);
			assertEquals(app.getString(titles[i]), text(R.id.seekbar_panel, R.id.panel_title));
			assertEquals("0", text(R.id.panel_seekbar, R.id.seekbar_textview));
			assertEquals(50, drag(R.id.panel_seekbar, true).getMax());
			assertEquals("25", text(R.id.panel_seekbar, R.id.seekbar_textview));
			assertEquals(ends[i], beauty(fields[i + 2]), 1e-6);
			click(R.id.panel_submit);
			assertEquals(View.VISIBLE, a.menuLayout.getVisibility());
		}
		click(R.id.btn_brightness);
		// Full left gives -0.2; cancel and back must both keep the submitted values.
		drag(R.id.panel_seekbar, false);
		assertEquals(-0.2f, beauty("brightness"), 1e-6);
		click(R.id.panel_cancel);
		click(R.id.btn_contrast);
		drag(R.id.panel_seekbar, false);
		pressBack();
		assertBeauty(0.004f, 0.4f, 0.2f, 1.3f, 1.5f);
	}

	@Test
	public void rotateAndFlipChangePreview() throws Exception {
		open(edit(photo()));
		click(R.id.menu_rotate);
		// A right turn moves the red corner to the top right.
		click(R.id.btn_rotate_right);
		assertEquals(90, a.rotation);
		assertTrue(red(shown(), 0.9f, 0.1f));
		// After a quarter turn the horizontal-flip button sets flipVertical, and the red corner
		// moves to the top left.
		click(R.id.btn_flip_horizontal);
		assertTrue(a.flipVertical && !a.flipHorizontal);
		assertTrue(red(shown(), 0.1f, 0.1f));
		click(R.id.btn_flip_vertical);
		assertTrue(a.flipHorizontal);
		assertTrue(red(shown(), 0.1f, 0.9f));
		// Two left turns from 90 give -90, reported as 270.
		click(R.id.btn_rotate_left);
		click(R.id.btn_rotate_left);
		assertEquals(270, a.rotation);
		assertTrue(red(shown(), 0.9f, 0.1f));
	}

	@Test
	public void compareShowsOriginalWhilePressed() throws Exception {
		Intent result = new Intent().putExtra("FilePath", Uri.fromFile(photo())).putExtra("FilterType", 4).putExtra("FilterAlpha", 10).putExtra("Brightness", 40);
		open(back(result));
		View compare = a.findViewById(R.id.compare);
		// While pressed the preview shows the original: a plain filter in slot 5 and neutral
		// beauty values.
		compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle();
		assertEquals(GPUImageFilter.class, a.beautyFilter.getFilters().get(5).getClass());
		assertBeauty(0f, 0f, 0f, 1f, 1f, 1f);
		// Release restores everything: brightness 40 is (40 − 25) × 0.2 / 25 = 0.12, and strength
		// 10 gives highlight 0.
		compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
		assertTrue(a.beautyFilter.getFilters().get(5) instanceof RomanceFilterGroup);
		assertBeauty(0.004f, 0.4f, 0.12f, 1f, 1f, 0f);
	}

	Intent save() throws Exception {
		click(R.id.save);
		idleUntil(() -> a.isFinishing());
		Intent result = shadowOf(a).getNextStartedActivity();
		assertEquals(ResultPageActivity.class.getName(), result.getComponent().getClassName());
		return result;
	}

	@Test
	public void saveWritesEditedPhotoAndOpensResultPage() throws Exception {
		open(edit(photo()));
		click(R.id.menu_rotate);
		click(R.id.btn_rotate_right);
		click(R.id.btn_flip_horizontal);
		Intent result = save();
		// The file gets a name of digits under the export folder.
		File saved = new File(result.getData().getPath());
		assertEquals(StorageHelper.getExternalDir(app), saved.getParentFile());
		assertTrue(saved.getName().matches("\\d+\\.jpg"));
		byte[] jpeg = Files.readAllBytes(saved.toPath());
		Bitmap b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// The rotated 60x40 photo is 40 wide, and the flip leaves red at the top left.
		assertEquals(40, b.getWidth());
		assertTrue(red(b, 0.1f, 0.1f) && !red(b, 0.9f, 0.1f));
		assertEquals(90, result.getIntExtra("Rotate", 0));
		assertTrue(result.getBooleanExtra("FlipVertical", false));
		assertEquals(saved.getPath(), result.getStringExtra("SavedPath"));
		Intent scan = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(result.getData(), scan.getData());

		// Saving again from its result reuses the same file, so the folder holds one photo.
		open(back(result));
		assertEquals(result.getData(), save().getData());
		assertEquals(1, saved.getParentFile().list().length);
	}

	@Test
	public void backGoesHome() throws Exception {
		open(edit(photo()));
		// The back button and the back key both finish the editor into the entry activity.
		click(R.id.back);
		assertEquals(EntryActivity.class.getName(), started());
		open(edit(photo()));
		pressBack();
		assertEquals(EntryActivity.class.getName(), started());
	}

	@Test
	public void unreadableInputsCloseTheEditor() throws Exception {
		// A missing file finishes the editor during setup.
		a = Robolectric.buildActivity(BeautyCameraActivity.class, edit(new File(app.getFilesDir(), "gone.jpg"))).setup().get();
		assertTrue(a.isFinishing());
		Uri cloud = Uri.parse("content://cloud.example/photo/8");
		// A stream that fails mid-read also closes the editor, but with no toast.
		shadowOf(app.getContentResolver()).registerInputStream(cloud, new InputStream() {
			public int read() throws IOException {
				throw new IOException("connection lost");
			}
		});
		a = Robolectric.buildActivity(BeautyCameraActivity.class, new Intent(Intent.ACTION_VIEW, cloud, app, BeautyCameraActivity.class)).setup().get();
		idleUntil(() -> a.isFinishing());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void saveRechecksStorageAndTheSavedFile() throws Exception {
		open(edit(photo()));
		// Unmounted after opening, so save checks storage again: it shows insert_sdcard_text and
		// writes nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		click(R.id.save);
		idleUntil(() -> a.isFinishing());
		assertEquals(app.getString(R.string.insert_sdcard_text), ShadowToast.getTextOfLatestToast());
		assertEquals(0, StorageHelper.getExternalDir(app).list().length);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		open(edit(photo()));
		Intent first = save();
		// With the earlier file deleted, a new save from its result must still leave a file at the
		// returned path.
		new File(first.getData().getPath()).delete();
		open(back(first));
		assertTrue(new File(save().getData().getPath()).exists());
	}
}
