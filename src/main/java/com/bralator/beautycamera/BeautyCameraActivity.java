/*
 * Loads one photo, shows a down-scaled copy in a GPUImageView through a BeautyGroupFilter, and
 * exports the adjusted result as a JPEG. Integer slider values (smooth, brightness, contrast,
 * saturation, filterAlpha) are kept as fields. The get* methods turn them into filter parameters,
 * applyAdjustments pushes those parameters to the filter, and refreshPreview also applies rotation
 * and flips. Listener, task and handler classes change the activity's state through its static
 * package-level helpers. On the first launch a timing test runs before initWithState, and the
 * stored TestTime later sets the blur iteration count. The `dirty` flag decides whether Save
 * re-exports or just reopens the last saved file.
 */
package com.bralator.beautycamera;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralator.ads.BannerAdManager;
import com.bralator.analytics.AnalyticsTracker;
import com.bralator.beautycamera.camera.CameraFacing;
import com.bralator.beautycamera.data.AppState;
import com.bralator.beautycamera.data.PrefsStore;
import com.bralator.beautycamera.filter.BeautyGroupFilter;
import com.bralator.beautycamera.imageshare.BitmapUtil;
import com.bralator.beautycamera.imageshare.ExifRotator;
import com.bralator.beautycamera.thumbnail.FilterFactory;
import com.bralator.beautycamera.ui.MenuLayout;
import com.bralator.beautycamera.ui.SeekBarPanelListener;
import com.bralator.beautycamera.ui.ProgressIndicatorDialog;
import com.bralator.beautycamera.ui.SeekBarPanel;
import com.bralator.beautycamera.ui.ValueFormatter;
import com.bralator.config.AdConfig;
import com.bralator.util.DisplayUtil;
import com.bralator.util.BitmapCache;
import com.bralator.util.PathResolver;
import com.bralator.util.StorageHelper;
import com.bralator.util.ToastHelper;
import com.bralator.util.Tracer;
import com.facebook.appevents.AppEventsLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.Rotation;

public class BeautyCameraActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Selects which slider field setCurrentValue and cancelAdjustPanel read and write; MODE_SMOOTH
     * is the starting mode.
     */
    static final int MODE_BRIGHTNESS = 0;
    static final int MODE_SMOOTH = 1;
    static final int MODE_CONTRAST = 2;
    static final int MODE_SATURATION = 3;
    
    /**
     * Message `what` codes posted to `handler`, which is bound to the thread that builds the
     * activity, so dialog and toast work can be requested from background threads.
     */
    static final int UI_SHOW_LOADING = 100;
	static final int UI_LOAD_ERROR = 102;
	static final int UI_SHOW_TOAST = 104;
	static final int UI_APPLY_VALUE = 105;
	static final int UI_SHOW_SAVING = 106;
	static final int UI_SAVE_DONE = 107;

    TextView titleView;
    private ImageView backButton;
    private ImageView saveButton;
    private ImageView compareButton;
    MenuLayout menuLayout;
    SeekBarPanel seekBarPanel;

    ProgressIndicatorDialog indicator;
    ProgressDialog progressDialog;
    final Handler handler = new ActivityHandler(this);
    private RelativeLayout imageWrap;
    GPUImageView imageView;
    Uri imageUri = null;
    
    private ImageExporter exportTask;
    private String savedPath = null;

    /**
     * Formatters and listeners are built once per activity and keep a reference to it, so they see
     * the live field values.
     */
    final ValueFormatter adjustFormatter = new OffsetLabelFormatter(this);
    Bitmap originalBitmap = null;
    private Bitmap scaledBitmap;
    
    private FilterFactory filterFactory;
    private BitmapCache bitmapCache;
    BeautyGroupFilter beautyFilter = null;
    
    /**
     * Rotation in degrees; the rotate helpers keep it at 0, 90, 180 or 270.
     * targetWidth/targetHeight start at -1 and feed computeBlurRadius and the filter constructor,
     * so they must be set before the first ensureBeautyFilter call.
     */
    int rotation = 0;
    int targetWidth = -1;
    int targetHeight = -1;
    boolean flipHorizontal;
    boolean flipVertical;
    
    /**
     * Default mode; showSmoothMenu sets it again when the views are built.
     */
    int menuMode = MODE_SMOOTH;
    
    /**
     * Slider positions: brightness, contrast and saturation run 0..50 with 25 as neutral; smooth
     * and filterAlpha run 0..10.
     */
    int smooth;
    int brightness;
    int contrast;
    int saturation;
    int filterAlpha;
    
    int filterType;
    
    /**
     * Values captured when an adjust panel opens, so cancelling can put the slider back.
     */
    int savedBrightness;
    int savedContrast;
    int savedSaturation;
    int savedFilterAlpha;
    
    /**
     * True while the unfiltered image is shown; Save re-applies the adjustments before exporting
     * when this is set.
     */
    boolean comparing;
    /**
     * True when the current settings have not been written to savedPath; restoring a "SavedPath"
     * key clears it.
     */
    boolean dirty = true;
    
    /**
     * These flags are only read on Save, to report which tools were used.
     */
    boolean smoothChanged;
    boolean brightnessChanged;
    boolean saturationChanged;
    boolean contrastChanged;
    private boolean filterChanged;
    boolean filterAlphaChanged;
    private boolean smoothEnabled = true;
    /**
     * Set when the activity is opened back from the result page, so the intent extras are applied
     * on top of any saved state.
     */
    private boolean restoreFromIntent;
    boolean rotateChanged;
    boolean flipChanged;
    /**
     * Kept so initWithState can still be given the original bundle after the timing-test thread
     * finishes.
     */
    Bundle savedInstanceState;

    /**
     * While true, reloadImage only re-shows the loading or saving dialog instead of starting a new
     * image load.
     */
    boolean firstLoad = true;
    boolean loading = false;
    boolean saving = false;
    boolean drawing = false;
    
    ValueFormatter filterAlphaFormatter = new IdentityLabelFormatter(this);
    SeekBarPanelListener adjustPanelListener = new ConfirmActionListener(this);
    SeekBarPanelListener filterPanelListener = new DualActionListener(this);
    SeekBar.OnSeekBarChangeListener seekListener = new AdjustSeekBarListener(this);
    SeekBar.OnSeekBarChangeListener filterAlphaSeekListener = new FilterAlphaSeekBarListener(this);
    
    /**
     * Static helpers like these let the separate listener and task classes change private state
     * without direct field access.
     */
    static void resetBeautyFilter(BeautyCameraActivity activity){
    	activity.beautyFilter = null;
    }
    
    static void clearFirstLoad(BeautyCameraActivity activity){
    	activity.firstLoad = false;
    }
    
    static void markSmoothChanged(BeautyCameraActivity activity){
    	activity.smoothChanged = true;
    }
    
    static void markBrightnessChanged(BeautyCameraActivity activity){
    	activity.brightnessChanged = true;
    }
    
    static void markSaturationChanged(BeautyCameraActivity activity){
    	activity.saturationChanged = true;
    }
    
    static void markContrastChanged(BeautyCameraActivity activity){
    	activity.contrastChanged = true;
    }
    
    static void markFilterAlphaChanged(BeautyCameraActivity activity){
    	activity.filterAlphaChanged = true;
    }
    
    @Override
    public final void initAdPlacements(){
    	// Placement ids are read by the base class when it sets up ads.
    	fbPlacementId = AdConfig.FB_PLACEMENT_ID;
    	altPlacementId =  AdConfig.ALT_PLACEMENT_ID;
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try
		{
			super.onCreate(savedInstanceState);
	        setContentView(R.layout.beauty);
	        // When adDisabled is set, none of the initialization below runs.
	        if(!adDisabled){
	        	// "RunTest" defaults to true, so the first launch runs the render timing test on a
	        	// worker thread behind a progress dialog; onRenderTestFinished then continues the
	        	// setup.
	        	if(PrefsStore.getBoolean(this, "RunTest", true)){
	        		this.savedInstanceState = savedInstanceState;
	        		showProgressDialog("initializing....");
	        		Thread thread = new Thread(new RenderTimeTestTask(this));
	    			thread.start();
	        	}
	        	else{
	        		initWithState(savedInstanceState);
	        	}
	        }
		}
		catch(Exception e){
			// Any failure during setup closes the activity instead of leaving it half-built.
			e.printStackTrace();
			finish();
			System.gc();
		}
	}
	
	private void initWithState(Bundle savedInstanceState){
		boolean needLoadImage = true;
        // A saved bundle wins over the intent; only a fresh start inspects the intent.
        if(savedInstanceState != null && savedInstanceState.containsKey("FilePath")){
    		imageUri = (Uri)savedInstanceState.getParcelable("FilePath");
    	}else{
    		needLoadImage = loadImageFromIntent();
    	}
    	
    	// A false needLoadImage means a stream copy was started and will provide the image later,
    	// so a missing URI is accepted in that case only.
    	if(needLoadImage && (imageUri == null || "".equals(imageUri.toString()))){
    		Log.e("BeautyCameraActivity", "can not get file path!");
    		finish();
    	} else{
    		BannerAdManager.getInstance(BeautyCameraActivity.this);
    		this.filterFactory = new FilterFactory(this);
	        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			// Memory class is in megabytes, so a 128 MB class gives 128 / 24 = 5 cache entries;
			// classes below 24 give 0, which is raised to 1.
			int cacheSize = manager.getMemoryClass() / 24;
			if(cacheSize <= 0)
				cacheSize = 1;
			this.bitmapCache = new BitmapCache(cacheSize);
	        brightness = 25;
	        // smoothEnabled is private and is only set where it is declared, so the default smooth
	        // level here is 5.
	        smooth = PrefsStore.getInt(this, "Smooth", smoothEnabled? 5 : 0);
	        saturation = contrast = 25;
	        // The saved bundle is applied first, and the result-page extras second, so the extras
	        // override it.
	        restoreState(savedInstanceState);
	        if(restoreFromIntent){
				Bundle extras = getIntent().getExtras();
				restoreState(extras);
				restoreFromIntent = false;
	        }
	        initViews();        
	        // Skipped when ShareCopyTask is still copying the image in.
	        if(needLoadImage){
        		startProcessing();
        	}
		}
	}
	
	/**
	 * Clears "RunTest" so onResume and onPause take the normal path from now on. Because firstLoad
	 * is still true, reloadImage here only re-posts the loading or saving dialog.
	 */
	static void onRenderTestFinished(BeautyCameraActivity activity){
		activity.dismissProgress();
		PrefsStore.setBoolean(activity, "RunTest", false);
		try{
			activity.initWithState(activity.savedInstanceState);
			activity.reloadImage();
		}
		catch(Exception e){
			e.printStackTrace();
			activity.finish();
			System.gc();
		}
	}
	
	/**
	 * Skips the framework restore; all state comes back through initWithState and restoreState
	 * instead.
	 */
	@Override
    protected void onRestoreInstanceState(Bundle outState) {
    	//do nothing
	}
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	saveState(outState);
    	super.onSaveInstanceState(outState);
    }
    
    /**
     * Writes the keys that restoreState reads; openResultPage sends the same bundle so the
     * activity can resume from the result page. "SavedPath" is present only after a successful
     * export.
     */
    private void saveState(Bundle outState){
    	outState.putInt("FilterType", this.filterType);
    	outState.putInt("Smooth", smooth);
    	outState.putInt("Brightness", brightness);
    	outState.putInt("Contrast", contrast);
    	outState.putInt("Saturation", saturation);
    	outState.putInt("Rotate", rotation);
    	outState.putInt("FilterAlpha", filterAlpha);
    	outState.putBoolean("FlipHorizontal", flipHorizontal);
    	outState.putBoolean("FlipVertical", flipVertical);
    	outState.putParcelable("FilePath", imageUri);
    	if(savedPath!=null){
    		outState.putString("SavedPath", savedPath);
    	}
    }
    
    /**
     * Each key is optional, and a missing key leaves the current field value untouched, so
     * defaults set beforehand survive.
     */
    private void restoreState(Bundle savedInstanceState){
    	if(savedInstanceState != null){
	    	if(savedInstanceState.containsKey("FilterType")){
	    		filterType = savedInstanceState.getInt("FilterType");
	    	}
	    	if(savedInstanceState.containsKey("Smooth")){
	    		smooth = savedInstanceState.getInt("Smooth");
	    	}
	    	if(savedInstanceState.containsKey("Brightness")){
	    		brightness = savedInstanceState.getInt("Brightness");
	    	}
	    	if(savedInstanceState.containsKey("Contrast")){
	    		contrast = savedInstanceState.getInt("Contrast");
	    	}
	    	if(savedInstanceState.containsKey("Saturation")){
	    		saturation = savedInstanceState.getInt("Saturation");
	    	}
	    	if(savedInstanceState.containsKey("Rotate")){
	    		rotation = savedInstanceState.getInt("Rotate");
	    	}
	    	if(savedInstanceState.containsKey("FilterAlpha")){
	    		filterAlpha = savedInstanceState.getInt("FilterAlpha");
	    	}
	    	if(savedInstanceState.containsKey("FlipHorizontal")){
	    		flipHorizontal = savedInstanceState.getBoolean("FlipHorizontal");
	    	}
	    	if(savedInstanceState.containsKey("FlipVertical")){
	    		flipVertical = savedInstanceState.getBoolean("FlipVertical");
	    	}
	    	if(savedInstanceState.containsKey("SavedPath")){
	    		savedPath = savedInstanceState.getString("SavedPath");
	    		dirty = false;
	    	}
    	}
    }
	
	final void initViews(){
		// The imageWrap null check makes repeated calls a no-op, so listeners are bound only once.
		if(imageWrap == null){
			imageWrap = (RelativeLayout)findViewById(R.id.image_wrap);
			imageView = (GPUImageView) findViewById(R.id.handle_image);
			
			// Installs the normal pre-draw hook; showBeautyIndicator later replaces it with its
			// own callback.
			this.imageView.getGPUImage().setDrawCallback(new PreDrawCallback(this));
			this.titleView = (TextView)findViewById(R.id.title);
	
			backButton = (ImageView)findViewById(R.id.back);
			backButton.setOnClickListener(this);
	
			saveButton = (ImageView)findViewById(R.id.save);
			saveButton.setOnClickListener(this);
			
			compareButton = (ImageView)findViewById(R.id.compare);
			compareButton.setOnTouchListener(new CompareTouchListener(this));
			
			menuLayout = (MenuLayout)findViewById(R.id.menu);
			menuLayout.setListener(new MenuTabListener(this));
			menuLayout.setColorSetListener(new AdjustModeListener(this));
			menuLayout.setRotationSetListener(new ToolbarActionListener(this));
			// Sets the smooth slider position before the user listener is attached below.
			showSmoothMenu();
			menuLayout.getSmoothSeekBar().setUserSeekBarListener(seekListener);
			menuLayout.getFilterLayout().setListener(new PreviewListener(this));
			seekBarPanel = (SeekBarPanel)findViewById(R.id.seekbar_panel);
		}
	}
	
	/**
	 * Confirm path: the slider value is kept and the image is marked as needing a new export.
	 */
	static void closeAdjustPanel(BeautyCameraActivity activity){
		activity.menuLayout.setVisibility(View.VISIBLE);
		activity.seekBarPanel.setVisibility(View.GONE);
		activity.dirty = true;
	}
	
	/**
	 * Cancel path for the filter strength panel: restores the snapshot taken in
	 * showFilterAlphaPanel and redraws.
	 */
	static void cancelFilterAlpha(BeautyCameraActivity activity){
		activity.menuLayout.setVisibility(View.VISIBLE);
		activity.seekBarPanel.setVisibility(View.GONE);
		activity.filterAlpha = activity.savedFilterAlpha;
		activity.refreshPreview();
	}
	
	/**
	 * Reuses the shared SeekBarPanel for brightness, contrast or saturation by swapping its
	 * listener, seek listener and formatter.
	 */
	static void showAdjustPanel(BeautyCameraActivity activity){
		activity.menuLayout.setVisibility(View.GONE);
		activity.seekBarPanel.setVisibility(View.VISIBLE);
		activity.seekBarPanel.setListener(activity.adjustPanelListener);
		activity.seekBarPanel.setSeekBarListener(activity.seekListener);
		activity.seekBarPanel.setValueFormatter(activity.adjustFormatter);
	}
	
	/**
	 * filterType indexes the filter_names array, so it must be a valid position in that array. The
	 * slider runs 0..10, and the current value is snapshotted for cancelAdjustPanel-style undo in
	 * cancelFilterAlpha.
	 */
	static void showFilterAlphaPanel(BeautyCameraActivity activity){
		String filterName = activity.getResources().getStringArray(R.array.filter_names)[activity.filterType];
		activity.menuLayout.setVisibility(View.GONE);
		activity.seekBarPanel.setVisibility(View.VISIBLE);
		activity.seekBarPanel.setListener(activity.filterPanelListener);
		activity.seekBarPanel.setSeekBarListener(activity.filterAlphaSeekListener);
		activity.seekBarPanel.setValueFormatter(activity.filterAlphaFormatter);
		activity.seekBarPanel.setTitle(filterName);
		activity.seekBarPanel.setMax(10);
		activity.seekBarPanel.setProgress(activity.filterAlpha);
		activity.savedFilterAlpha = activity.filterAlpha;
	}

	final void showSmoothMenu() {
		this.menuMode = MODE_SMOOTH;
		// Progress is set before the maximum of 10.
		menuLayout.getSmoothSeekBar().setProgress(smooth);
		menuLayout.getSmoothSeekBar().setMax(10);
	}
	
	/**
	 * Builds the filter lazily. The iteration count comes from device speed and image size, and
	 * 0.016f equals getSmooth's value at smooth 10.
	 */
	final void ensureBeautyFilter(){
		if(beautyFilter == null){
			int iterations = computeBlurRadius(targetWidth, targetHeight);
            beautyFilter = new BeautyGroupFilter(iterations, 0.016f, targetWidth, targetHeight);
            beautyFilter.setInputFilter(createFilter());
            imageView.setFilter(beautyFilter);
		}
	}
	
	final GPUImageFilter createFilter(){
		// The filter index is narrowed to a byte for the factory.
		return filterFactory.createFilter((byte)filterType, targetWidth, targetHeight);
	}

	
	protected final void setFilterType(int type){
		// Choosing the same filter again does nothing.
		if(this.filterType != type){
			this.filterChanged = true;
			dirty = true;
			this.filterType = type;
			// A new filter starts at filterAlpha 10, which getFilterAlpha maps to 0.
			filterAlpha = 10;
			// An existing group filter only gets its input stage swapped; otherwise the whole
			// group is built.
			if(beautyFilter!= null){
	            beautyFilter.setInputFilter(createFilter());
	            imageView.setFilter(this.beautyFilter);
	        }
			else{
				ensureBeautyFilter();
			}
			refreshPreview();
		}
	}
	
    /**
     * Restores the snapshot for the current mode. In MODE_SMOOTH the default branch leaves the
     * value as it is.
     */
    protected final void cancelAdjustPanel(){
		menuLayout.setVisibility(View.VISIBLE);
		seekBarPanel.setVisibility(View.GONE);
		switch (menuMode) {
		case MODE_BRIGHTNESS:
			brightness = savedBrightness;
			setCurrentValue(brightness);
			break;
		case MODE_CONTRAST:
			contrast = savedContrast;
			setCurrentValue(contrast);
			break;
		case MODE_SATURATION:
			saturation = savedSaturation;
			setCurrentValue(saturation);
			break;
		default:
			break;
		}
	}
	
	protected final void loadFilterThumbnails(){
		//initialize the thumbnails
		if(imageUri != null){
			// Thumbnail cache keys are the image path plus "_"; the raw URI string is used when
			// there is no encoded path.
			String path = imageUri.getEncodedPath();
			if(path == null){
				path = imageUri.toString();
			}
			String key = path + "_";
			menuLayout.getFilterLayout().setFilter(filterType, scaledBitmap, bitmapCache, key);
		}
	}
	
	/**
	 * TestTime comes from the timing test; above 1400 counts as slow and above 3000 as very slow,
	 * and these thresholds pick 8 or 6 blur iterations in computeBlurRadius.
	 */
	final boolean isSlowDevice(){
		return PrefsStore.getLong(this, "TestTime") > 1400;
	}
	
	final boolean isVerySlowDevice(){
		return PrefsStore.getLong(this, "TestTime") > 3000;
	}
	
	final Bitmap loadOriginBitmap(){
		Tracer.trace("LoadOrigin");
		System.gc();
		Log.d("main", "width * height = " + DisplayUtil.getScreenWidth(this) + " * " + DisplayUtil.getScreenHeight(this));
		// Decode sizes tried in order; an OutOfMemoryError moves on to the next smaller one, and
		// 320 is the last attempt.
		int[] minSizeConfigs = new int[]{720, 640, 480, 320};
		for(int minSizeConfig: minSizeConfigs){
			Bitmap bitmap = null;
			Bitmap rotatedBitmap = null;
			// the flip result when it did not replace the rotated bitmap; recycled when done
			Bitmap leftoverBitmap = null;
			try {
			    	bitmap = BitmapUtil.loadBitmap(this, imageUri, minSizeConfig, false);
			    	if(bitmap == null){
					BitmapUtil.recycleBitmap(null);
		    			System.gc();
		    			return null;
			    	}
				
				//rotate the bitmap at first.
		    		rotatedBitmap = ExifRotator.rotateByExif(bitmap, imageUri.getPath());
		    		// Ownership of the pixels now sits with rotatedBitmap, so the error handlers
		    		// do not recycle through both names.
		    		bitmap = null;
		    		// Front-camera pictures are mirrored back. When the flip gives a new bitmap,
		    		// the rotated one is freed; otherwise the rotated bitmap is kept and the flip
		    		// result is freed after the loop body.
		    		if(AppState.cameraFacing == CameraFacing.FRONT_CAMERA){
		    			Bitmap flippedBitmap = BitmapUtil.flipHorizontal(rotatedBitmap);
		    			if(flippedBitmap != null && flippedBitmap != rotatedBitmap){
		    				bitmap = flippedBitmap;
		    				rotatedBitmap.recycle();
		    				rotatedBitmap = null;
		    			}
		    			else{
		    				leftoverBitmap = flippedBitmap;
		    				bitmap = rotatedBitmap;
		    			}
		    		}
		    		else{
		    			bitmap = rotatedBitmap;
		    		}
			    	Log.d("main", "min lenght = "+ minSizeConfig + ", width * height = " + bitmap.getWidth() + " * " + bitmap.getHeight());
		    		// The thumbnail scale is the larger of the two ratios, so it covers an 82x53
		    		// dp box. For a 720x960 bitmap at 3 px/dp this is max(246/720, 159/960) =
		    		// 0.342.
		    		float ratio = Math.max((float) DisplayUtil.dpToPx(this, 82.0f)/bitmap.getWidth(), (float) DisplayUtil.dpToPx(this, 53.0f)/bitmap.getHeight() );
		    		this.scaledBitmap = BitmapUtil.scaleBitmap(bitmap, ratio);
		    		Bitmap displayBitmap = null;
		    		if(bitmap != null && !bitmap.isRecycled()){
		    			Tracer.trace("displayScale");
		    			// The preview area falls back to the screen height minus 223 dp of
		    			// toolbars while imageWrap has not been laid out.
		    			int screenHeight = DisplayUtil.getScreenHeight(this) - DisplayUtil.dpToPx(this, 223.0f);
		    			// The fit ratio is the smaller axis ratio. For example, a 720x960 bitmap
		    			// in a 1080x1500 area gives min(1.5, 1.5625) = 1.5.
		    			ratio = Math.min(1.0f * (imageWrap.getWidth() == 0 ? DisplayUtil.getScreenWidth(this) : imageWrap.getWidth()) /bitmap.getWidth(), 1.0f * (imageWrap.getHeight()== 0 ? screenHeight : imageWrap.getHeight())/bitmap.getHeight() );
		    			displayBitmap = BitmapUtil.scaleBitmap(bitmap, ratio);
		    			// If scaling fails, the unscaled bitmap is shown instead of nothing.
		    			if(displayBitmap!= null){
		    				BitmapUtil.recycleBitmap(bitmap);
		    			}
		    			else{
		    				displayBitmap = bitmap;
		    			}
		    		}
		    		BitmapUtil.recycleBitmap(leftoverBitmap);
		    		System.gc();
		    		return displayBitmap;
			} catch (Exception e) {
				e.printStackTrace();
				BitmapUtil.recycleBitmap(bitmap);
				BitmapUtil.recycleBitmap(rotatedBitmap);
				System.gc();
				return null;
			} catch(OutOfMemoryError oome){
				// retry with the next smaller size
				oome.printStackTrace();
				BitmapUtil.recycleBitmap(rotatedBitmap);
				BitmapUtil.recycleBitmap(bitmap);
				System.gc();
			}
			
		}
		// Reached only when every size ran out of memory.
		return null;
	}
	
	final void startProcessing(){
		System.gc();
    	// Decoding and scaling run off the main thread in ImageLoadTask.
    	Thread thread = new Thread(new ImageLoadTask(this));
		thread.start();
	}
	
	/**
	 * Shared failure exit: hides the progress dialog, shows the message and returns to the entry
	 * screen.
	 */
	static void showErrorAndGoHome(BeautyCameraActivity activity, int messageId){
		if(activity.progressDialog != null && activity.progressDialog.isShowing()){
			try{
				activity.progressDialog.dismiss();
			}
			catch(Throwable e){
			}
		}
		ToastHelper.show(activity, messageId);
		activity.goHome();
		System.gc();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsTracker.trackScreen(this, "ImageBeautify");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Tracer.trace("BCA/onResume");
		if(!adDisabled){
			// Same gate as onCreate: the normal resume work waits until the timing test has
			// finished.
			if(!PrefsStore.getBoolean(this, "RunTest", true))
			{	
				reloadImage();
				try{
					Class.forName("android.os.AsyncTask");
					AppEventsLogger.activateApp(this);
				}
				catch(Exception e){}
			}
		}
	}
	
	/**
	 * After the first load, each resume decodes the image again; during the first load it only
	 * restores the dialog that matches the loading or saving flag.
	 */
	final void reloadImage(){
		if(imageView != null){
			this.imageView.onResume();
			if(!firstLoad)
			{
				startProcessing();
			}
			else{
				if(loading){
		    		handler.sendEmptyMessage(UI_SHOW_LOADING);
		    	}
		    	else if(saving){
					handler.sendEmptyMessage(UI_SHOW_SAVING);
				}
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Tracer.trace("BCA/onPause");
		if(!adDisabled){
			// Hides dialogs and pauses the GL view only once the timing test is done, matching
			// onResume.
			if(!PrefsStore.getBoolean(this, "RunTest", true))
			{
				dismissIndicator();
				dismissProgress();
				
				if(imageView!=null)
					imageView.onPause();
				
				try{
					Class.forName("android.os.AsyncTask");
					AppEventsLogger.deactivateApp(this);
				}
				catch(Exception e){}
				
				Log.d("main", "BeautyCameraActivity is paused");
			}
		}
	}
	
	final void dismissIndicator(){
		if (indicator != null && indicator.isShowing()) {
			try {
				indicator.dismiss();
				// The field is cleared only after a successful dismiss; showBeautyIndicator
				// creates a new dialog only when it is null.
				indicator = null;
			} catch (Throwable e) {
			}
		}
	}
	
	final void dismissProgress(){
    	if(progressDialog!=null && progressDialog.isShowing()){
    		try{
    			progressDialog.dismiss();
    		}
    		catch(Throwable e){
    			
    		}
     	}
	}
	
	static void showProgress(BeautyCameraActivity activity, String msg){
		activity.showProgressDialog(msg);
	}
	
	/**
	 * The single dialog is reused and only its message changes. It is not shown when the activity
	 * is finishing.
	 */
	private void showProgressDialog(String msg){
    	if(progressDialog == null){
    		progressDialog = new ProgressDialog(this);
    		progressDialog.setCancelable(false);
    		progressDialog.setIndeterminate(true);
    	}
    	progressDialog.setMessage(msg);
    	if(!progressDialog.isShowing() && !isFinishing() ){
    		try{
    			progressDialog.show();
    		}
    		catch(Throwable e){
    			e.printStackTrace();
    		}
    	}
    }
	
	/**
	 * Runs only while no indicator exists. It posts the current smooth level as UI_APPLY_VALUE one
	 * second later and swaps the draw callback so the indicator can follow the render.
	 */
	static void showBeautyIndicator(BeautyCameraActivity activity){
		if(activity.indicator == null){
			try{
				Tracer.trace("showBeautyIndicator");
				activity.indicator = new ProgressIndicatorDialog(activity);
				activity.indicator.show();
				Message message = Message.obtain();
				message.arg1 = activity.smooth;
				message.what = UI_APPLY_VALUE;
				activity.handler.sendMessageDelayed(message, 1000);
				activity.imageView.getGPUImage().setDrawCallback(new BeautyPreDrawCallback(activity));
			}
			catch(Throwable e){}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rv;
		// Back always counts as handled: it cancels an open slider panel through that panel's
		// listener, and otherwise returns home.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(seekBarPanel != null && seekBarPanel.getVisibility()==View.VISIBLE){
				if(seekBarPanel.getListener()!=null){
					seekBarPanel.getListener().onCancel();
				}
			}
			else{
				goHome();
			}
			rv = true;
		}
		else{
			rv = super.onKeyDown(keyCode, event);
		}
		return rv;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		{
			Tracer.trace("BackHome");
			goHome();
		}
		break;
		case R.id.save:
		{
			Tracer.trace("Save");
			// Keeps the chosen smooth level as the default for the next image.
			PrefsStore.setInt(this, "Smooth", smooth);
			// Compare mode left neutral parameters in the filter, so the real ones are put back
			// before export.
			if(comparing){
				applyAdjustments();
				imageView.requestRender();
			}
			
			// An unchanged image reuses the file saved earlier, and openResultPage finishes the
			// activity. A missing file forces a new export instead.
			if(!dirty)
			{
				// check if the file has actually been saved properly
				// in case it was removed by external software.
				if(savedPath != null && new File(savedPath).exists())
				{
					openResultPage(Uri.parse("file://" + savedPath));
				}
				else{
					dirty = true;
				}
			}
			
			if(dirty){
				AnalyticsTracker.trackEvent(this, "ImageBeautify", "Save", "Click");
				AnalyticsTracker.trackEvent(this, "Export", "Smooth", getSmooth() + "");
		        AnalyticsTracker.trackEvent(this, "Export", "Brightness", getBrightness() + "");
		        
		        AnalyticsTracker.trackEvent(this, "Export", "Saturation", getSaturation() + "");
		        
		        AnalyticsTracker.trackEvent(this, "Export", "Contrast", getContrast() + "");
		        
		        AnalyticsTracker.trackEvent(this, "Export", "Filter", getResources().getStringArray(R.array.filter_names)[filterType]);
		        AnalyticsTracker.trackEvent(this, "Export", "FilterAlpha", getFilterAlpha() + "");
		        if(smoothChanged){
		            AnalyticsTracker.trackEvent(this, "ExportActions", "Smooth", "");
		        }
		        
		        if(brightnessChanged){
		            AnalyticsTracker.trackEvent(this, "ExportActions", "Brightness", "");
		        }
		        
		        if(saturationChanged){
		            AnalyticsTracker.trackEvent(this, "ExportActions", "Saturation", "");
		        }
		        
		        if(contrastChanged){
		            AnalyticsTracker.trackEvent(this, "ExportActions", "Contrast", "");
		        }
		        
		        if(filterChanged){
		            AnalyticsTracker.trackEvent(this, "ExportActions", "Filter", "");
		        }
		        if(filterAlphaChanged){
		        	AnalyticsTracker.trackEvent(this, "ExportActions", "FilterAlpha", "");
		        }
		        if(rotateChanged){
		            AnalyticsTracker.trackEvent(this, "ExportActions", "Rotate", "");
		        }
		        
		        if(flipChanged){
		            AnalyticsTracker.trackEvent(this, "ExportActions", "Flip", "");
		        }
				
				// Export runs on its own thread; exportTask is kept so onDestroy can cancel it.
				exportTask = new ImageExporter(this);
				Tracer.trace("ExportImage/Pre");
				new Thread(new SaveImageRunnable(exportTask)).start();
			}
		}
		break;
		default:
			break;
		}
	}
	
	static void rotateClockwise(BeautyCameraActivity activity){
		// Turns clockwise in quarter turns: 270 + 90 gives 360 % 360 = 0.
		activity.rotation = (activity.rotation + 90) % 360;
		activity.refreshPreview();
		activity.dirty = true;
		activity.rotateChanged = true;
	}
	
	static void rotateCounterClockwise(BeautyCameraActivity activity){
		// Adding 360 keeps the result non-negative: 0 - 90 + 360 gives 270.
		activity.rotation = (activity.rotation - 90 + 360) % 360;
		activity.refreshPreview();
		activity.dirty = true;
		activity.rotateChanged = true;
	}
	
	static void flipHorizontally(BeautyCameraActivity activity){
		// a quarter-turned image swaps the flip axes
		if(activity.rotation != 90 && activity.rotation != 270){
			activity.flipHorizontal = !activity.flipHorizontal;
		}
		else{
			activity.flipVertical = !activity.flipVertical;
		}
		activity.refreshPreview();
		activity.dirty = true;
		activity.flipChanged = true;
	}
	
	static void flipVertically(BeautyCameraActivity activity){
		// Same axis swap as flipHorizontally: at 90 or 270 degrees a vertical flip of the screen
		// image is a horizontal flip of the source.
		if(activity.rotation != 90 && activity.rotation != 270){
			activity.flipVertical = !activity.flipVertical;
		}
		else{
			activity.flipHorizontal = !activity.flipHorizontal;
		}
		activity.refreshPreview();
		activity.dirty = true;
		activity.flipChanged = true;
	}
	
	/**
	 * Shows the before image by putting neutral values into every filter parameter and a
	 * pass-through input filter. The filter is kept, so showProcessed only needs to restore the
	 * inputs.
	 */
	static void showOriginal(BeautyCameraActivity activity){
		AnalyticsTracker.trackEvent(activity, "ImageBeautify", "Compare", "ShowBefore");
		activity.ensureBeautyFilter();
		BeautyGroupFilter filter = activity.beautyFilter;
		filter.setGuidedEpsilon(0.0f);
		filter.setSmoothness(0.0f);
		filter.setWhitening(1.0f);
		filter.setSharpness(1.0f);
		filter.setSoftness(0.0f);
		filter.setInputFilter(new GPUImageFilter());
		filter.setHighlight(1.0f);
		activity.imageView.setFilter(activity.beautyFilter);
		activity.imageView.requestRender();
		activity.comparing = true;
	}
	
	/**
	 * Rebuilds the chosen filter's input stage and re-applies all slider values, which undoes
	 * showOriginal.
	 */
	static void showProcessed(BeautyCameraActivity activity){
		AnalyticsTracker.trackEvent(activity, "ImageBeautify", "Compare", "ShowAfter");
		activity.ensureBeautyFilter();
		activity.beautyFilter.setInputFilter(activity.createFilter());
		activity.imageView.setFilter(activity.beautyFilter);
		activity.refreshPreview();
		activity.comparing = false;
	}
	
	static int blurRadiusFor(BeautyCameraActivity activity, int targetWidth, int targetHeight){
		return activity.computeBlurRadius(targetWidth, targetHeight);
	}
	
	/**
	 * Always clears comparing, since the adjusted values are back in the filter.
	 */
	final void refreshPreview(){
		applyAdjustments();
		this.imageView.setRotation(Rotation.fromInt(this.rotation), flipHorizontal, flipVertical);
        comparing = false;
	}
	
	public final float getBrightness(){
		/*
		 * progress value   colorLevel
		 *            25             0
		 *            50           0.2
		 *             0          -0.2
		 */
		return (brightness - 25) * 0.20f / 25;
	}
	
	public final float getContrast(){
		/*
		 * progress value    colorLevel
		 *             0           0.7
		 *            25             1
		 *            50           1.3
		 */
		return 1 + 0.3f * (contrast - 25) / 25;
	}
	
	public final float getSaturation(){
		/*
		 * progress     colorLevel
		 *        0           0
		 *       25           1
		 *       50           1.5
		 */
		return saturation <= 25 ? 1f * saturation / 25 : 1 + 0.5f * (saturation-25) / 25 ;
	}
	
	public final float getSmooth(){
		/*
		 *   progress     colorLevel
		 *          0       0.000
		 *          5       0.004
		 *         10       0.016
		 */
		return smooth <= 5 ? 0.008f * smooth / 10 : 0.004f + 0.012f * (smooth-5) / 5 ;
	}
	
	public final float getSmoothRange(){
		// Zero only at smooth 0; otherwise it jumps into 0.2..0.4 up to 5 and rises to 0.5 at 10.
		// For example, 3 gives 0.2 + 0.2 * 3 / 5 = 0.32.
		return smooth == 0 ? 0.0f : (smooth <=5 ? 0.2f + 0.2f * smooth / 5 : 0.4f + 0.1f * (smooth - 5) / 5);
	}
	
	public final float getFilterAlpha(){
		/*
		 * 
		 *      0       1
		 *      5       0.5
		 *     10       0
		 */
		return 1 - 1f * this.filterAlpha / 10;
	}
	
	private void applyAdjustments(){
		
		// The group filter must exist before the parameters are set; building it also attaches it
		// to the view.
		ensureBeautyFilter();
		Log.e("BC", "Brightness:" + getBrightness() + " Contrast:" + getContrast() + " Smooth:" + getSmooth()+ " Saturation" + getSaturation());
        if(beautyFilter == null){
        	handler.sendEmptyMessage(UI_LOAD_ERROR);
        }
        else{
        	// Mapping of values to setters: range goes to softness, smooth to guided epsilon,
        	// brightness to smoothness, contrast to whitening, saturation to sharpness, and filter
        	// alpha to highlight. showOriginal uses the same setters for its neutral values.
        	beautyFilter.setSoftness(getSmoothRange());
            beautyFilter.setGuidedEpsilon(getSmooth());
            beautyFilter.setSmoothness(getBrightness());
            beautyFilter.setWhitening(getContrast());
            beautyFilter.setSharpness(getSaturation());
            beautyFilter.setHighlight(getFilterAlpha());
        }
	}
	
	final void goHome(){
		// Flags the entry screen that it was reached by leaving this editor, then replaces this
		// activity with it.
		AppState.exitToEntry = true;
		startActivity(new Intent(this, EntryActivity.class));
		finish();
	}
	
	/**
	 * Returns false only when a stream copy to local storage was started, so the caller must not
	 * load yet. Otherwise it returns true, possibly with imageUri still null, which makes
	 * initWithState finish.
	 */
	private boolean loadImageFromIntent(){
		Intent intent = getIntent();
		if(intent != null){
			// Back from the result page: the URI comes from the extras and the other saved
			// settings are applied later in initWithState.
			if("com.bralator.beautycamera.backfromresult".equals(intent.getAction())){
                Tracer.trace("Intent/ResultPage");
            	Bundle extras = intent.getExtras();
                if(extras != null && extras.containsKey("FilePath")){
                	imageUri =  (Uri)extras.getParcelable("FilePath");
        		}
                this.restoreFromIntent = true;
			}
			else if(Intent.ACTION_SEND.equals(intent.getAction())){
                Tracer.trace("Intent/Share");
                AnalyticsTracker.trackEvent(this, "Intent", "Action", "Share");
                Bundle extras = intent.getExtras();
                if(extras != null && extras.containsKey(Intent.EXTRA_STREAM)){
                	imageUri =  (Uri)extras.getParcelable(Intent.EXTRA_STREAM);
        		}
			}
			else if(Intent.ACTION_VIEW.equals(intent.getAction())){
                Tracer.trace("Intent/View");
                AnalyticsTracker.trackEvent(this, "Intent", "Action", "View");
                Uri uri = intent.getData();
                if(uri != null && !uri.getPath().trim().equals(""))  
                {  
                    Tracer.trace("View/path");
                    // A resolvable path to an existing file is used directly; anything else is
                    // copied in from the content stream by ShareCopyTask.
                    String realPath = PathResolver.resolve(this, uri);
                    if(realPath != null){
                    	File file = new File(realPath);
                        if(file.exists()){
                            AnalyticsTracker.trackEvent(this, "Intent", "View", "LocalFile");
                            imageUri =  Uri.fromFile(file);  
                        }
                        else{
                            Tracer.trace("View/stream");
                            AnalyticsTracker.trackEvent(this, "Intent", "View", "CloudFile");
                            try {
    							InputStream is = getContentResolver().openInputStream(uri);
    							Thread thread = new Thread(new ShareCopyTask(this, this, is));
    							thread.start();
    							return false;
    						} catch (FileNotFoundException e) {
    							e.printStackTrace();
    						} 
                        }
                    }
                    else{
                        Tracer.trace("View/stream");
                        AnalyticsTracker.trackEvent(this, "Intent", "View", "stream");
                        try {
							InputStream is = getContentResolver().openInputStream(uri);
							Thread thread = new Thread(new ShareCopyTask(this, this, is));
							thread.start();
							return false;
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} 
                    }
                }
			}
			else{
                Tracer.trace("Intent/Noraml");
                AnalyticsTracker.trackEvent(this, "Intent", "Action", "Normal");
                // Default launch: the image arrives as a "uri" extra and goes through the same
                // local-file or stream-copy choice as the view action.
                Uri uri  = getIntent().getParcelableExtra("uri");
                if(uri != null && !uri.getPath().trim().equals("")){
                	String path = PathResolver.resolve(this, uri);
                	Log.e("Photo URI", uri.toString());
                	if(path!= null)
                	{
                		Log.e("Photo URI path", path);
                		File file = new File(path);
                		
                		if(file.exists()){
            				Tracer.trace("LocalFile");
                		 	imageUri = Uri.fromFile(file);  
                		}
                		else{
                			Tracer.trace("CloudFile");
                			try {
               					InputStream is = getContentResolver().openInputStream(uri);
               					Thread thread = new Thread(new ShareCopyTask(this, this, is));
               					thread.start();
               					return false;
                			} catch (FileNotFoundException e) {
               					e.printStackTrace();
                			}
                		}
                	}
                	else{
                		Tracer.trace("CloudFile");
                		try {
           					InputStream is = getContentResolver().openInputStream(uri);
           					Thread thread = new Thread(new ShareCopyTask(this, this, is));
           					thread.start();
           					return false;
        				} catch (FileNotFoundException e) {
        					e.printStackTrace();
        				}
                	}
                }
			}
		}
		// Also reached when every branch failed to set imageUri.
		return true;
	}
	
	static Uri exportBitmap(BeautyCameraActivity activity, Bitmap bitmap){
		return activity.saveBitmap(bitmap);
	}

	/**
	 * Writes a JPEG at quality 95 named by the current time in milliseconds, records savedPath,
	 * asks the media scanner to index the file and posts UI_SAVE_DONE. The bitmap is recycled on
	 * every path. It returns null when external storage is unavailable or writing fails.
	 */
	private Uri saveBitmap(Bitmap bitmap){
		Uri uri = null;
		FileOutputStream fos = null;
		try{
			if (StorageHelper.isExternalAvailable()) {
	            File exportDir = StorageHelper.getExternalDir(this);
				String fileName = new Date().getTime() + ".jpg";
				File targetFile = new File(exportDir, fileName);
				if (!targetFile.exists()) {
					targetFile.createNewFile();
				}
				
	        	Log.d("ExportImage", "write to file");
				
	        	fos = new FileOutputStream(targetFile);
    			
				 //write image
				bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
				fos.flush();
				fos.close();
				fos = null;
				//recycle
				BitmapUtil.recycleBitmap(bitmap);

            	Log.d("ExportImage", "write to file succeed");
				
				savedPath = targetFile.getAbsolutePath();
				Uri fileUri = Uri.fromFile(targetFile);
		    	sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
		    	handler.sendEmptyMessage(UI_SAVE_DONE);
		    	uri = Uri.fromFile(targetFile);
			}      			
        	else{
        		Message message = Message.obtain();
				message.what = UI_SHOW_TOAST;
				message.obj = getResources().getString(R.string.insert_sdcard_text);
				handler.sendMessage(message);
        	}
        	
		}
		catch(Exception e){
			
			e.printStackTrace();
			
		}finally {
			// Closes the stream only when writing stopped before the normal close.
			if(fos != null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			//recycle
			BitmapUtil.recycleBitmap(bitmap);
		}
		
		return uri;
	}
	
	static void showResultPage(BeautyCameraActivity activity, Uri path){
		activity.openResultPage(path);
	}
	
	/**
	 * Sends the full settings bundle so the result page can reopen this editor with the same
	 * adjustments. This activity then finishes.
	 */
	private void openResultPage(Uri path){
    	Intent intent = new Intent(this, ResultPageActivity.class);
    	intent.setData(path);
		Bundle b = new Bundle();
    	saveState(b);
    	intent.putExtras(b);
    	startActivity(intent);
        finish();
    }
	
	static void applyFilterAlpha(BeautyCameraActivity activity, int alpha){
		activity.filterAlpha = alpha;
		activity.refreshPreview();
	}
	
	static void applyCurrentValue(BeautyCameraActivity activity, int value){
		activity.setCurrentValue(value);
	}
	
	/**
	 * Routes a slider value to the field for the current mode, then redraws. An unknown mode only
	 * redraws.
	 */
	private void setCurrentValue(int value){
		switch (menuMode) {
		case MODE_BRIGHTNESS:
			Log.d("main", "bright");
			brightness = value;
			break;
		case MODE_SMOOTH:
			Log.d("main", "smooth");
			smooth = value;
			break;
		case MODE_CONTRAST:
			Log.d("main", "tonal");
			contrast = value;
			break;
		case MODE_SATURATION:
			saturation = value;
			break;
		default:
			break;
		}
		refreshPreview();
	}

    private int computeBlurRadius(int targetWidth, int targetHeight){
    	// The base iteration count of 10, 8 or 6 depends on the timing test, then scales with the
    	// shorter image side over 320. For a 720x960 image on a normal device this is 10 * 720 /
    	// 320 = 22 after integer division.
    	int iterations = 10;
	if(isVerySlowDevice()){
		iterations = 6;
	}
	else{
		if(isSlowDevice()){
			iterations = 8;
		}
	}
        iterations = iterations * Math.min(targetWidth, targetHeight) / 320;
        return iterations;
    }
    
    @Override
    public void onDestroy() {
    	Tracer.trace("BCA/destroy");
    	Log.e("BCA", "destroy");
    	// Stops an export that is still running before the bitmap and URI are released.
    	if(exportTask != null){
    		exportTask.cancel();
    	}
    	BitmapUtil.recycleBitmap(originalBitmap);
    	originalBitmap = null;
    	imageUri = null;
    	System.gc();
    	super.onDestroy();
    }
}
