/*
 * Result screen for an edited photo. It shows the image from the intent's data URI, offers share
 * targets, and fills a horizontal recommendation strip from the BannerAdManager singleton, using
 * the first non-null native ad or else the manager's Google banner view. getScrollTarget and
 * scrollToPage snap the strip to whole pages. The callbacks registered on the singleton are
 * removed on destroy.
 */
package com.bralator.beautycamera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.bralator.ads.BannerAdManager;
import com.bralator.beautycamera.imageshare.BitmapUtil;
import com.bralator.beautycamera.imageshare.ShareHelper;
import com.bralator.util.DisplayUtil;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.internal.nativeview.AdCardView;
import com.google.android.gms.ads.AdView;

public class ResultPageActivity extends BaseActivity implements View.OnClickListener {

	BannerAdManager recommendAds;
	ViewGroup recommendContainer;
	HorizontalScrollView scrollView;
	float downX, upX;
	boolean swiping = true;
	SlideDirection slideDirection;

	private Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_page);
		if (!adDisabled) {
			imageUri = getIntent().getData();
			ImageView image = (ImageView) findViewById(R.id.result_image);
			image.setImageBitmap(BitmapUtil.loadBitmap(this, imageUri, DisplayUtil.getScreenWidth(this), false));
			int[] buttons = { R.id.result_back, R.id.result_home, R.id.share_instagram, R.id.share_facebook,
					R.id.share_twitter, R.id.share_whatsapp, R.id.share_wechat, R.id.share_moments, R.id.share_more };
			for (int id : buttons) {
				findViewById(id).setOnClickListener(this);
			}
			recommendContainer = (ViewGroup) findViewById(R.id.recommend_container);
			scrollView = (HorizontalScrollView) findViewById(R.id.recommend_scroll);

			recommendAds = BannerAdManager.getInstance(this);
			recommendAds.setFanCallback(new ResultPageAdListener(this));
			recommendAds.setAdmobCallback(new ResultRecommendListener(this));
			NativeAd[] ads = recommendAds.getFanAds();
			int index = 0;
			// Skips empty slots: for [null, ad, ad] the index ends at 1. When every slot is null
			// or the array is empty, the banner view is used instead. Only one ad is added.
			while (index < ads.length && ads[index] == null) {
				index++;
			}
			if (index < ads.length) {
				addFanAdView(ads[index], index);
			} else {
				showRecommendations();
			}
			scrollView.setOnTouchListener(new ResultPageSwipeListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		// recommendAds is assigned only when the layout inflated, so the same guard keeps this
		// from touching a null field.
		if (!adDisabled) {
			// the manager is a singleton: drop the callbacks to this page
			recommendAds.setFanCallback(null);
			recommendAds.setAdmobCallback(null);
		}
		super.onDestroy();
	}

	// index: the placement slot of the ad
	void addFanAdView(NativeAd ad, int index) {
		recommendContainer.addView(new AdCardView(this, ad, new NativeAdViewAttributes(), null));
	}

	void showRecommendations() {
		AdView admobView = recommendAds.getAdmobView();
		if (admobView != null) {
			// The singleton's view may still sit in another page's container, and a view that has
			// a parent cannot be added again.
			if (admobView.getParent() != null) {
				((ViewGroup) admobView.getParent()).removeView(admobView);
			}
			recommendContainer.addView(admobView);
			admobView.setVisibility(recommendAds.isAdmobLoaded() ? View.VISIBLE : View.GONE);
		}
	}

	void scrollToPage(int page) {
		// The offset is one strip width per page, e.g. page 2 at 1080 px wide scrolls to 2160;
		// posting defers the scroll to the view's message queue.
		scrollView.post(new ScrollRunnable(this, page * scrollView.getWidth()));
	}

	int getScrollTarget() {
		// Rounds to the nearest page, steps once in the swipe direction, then clamps to the
		// existing children. For example, scrollX 1500 at width 1080 gives 1.39, so page 1;
		// SLIDE_LEFT makes it 2, and with only two children the clamp returns 1.
		int page = Math.round((float) scrollView.getScrollX() / scrollView.getWidth());
		if (slideDirection == SlideDirection.SLIDE_LEFT) {
			page++;
		} else if (slideDirection == SlideDirection.SLIDE_RIGHT) {
			page--;
		}
		page = Math.max(0, Math.min(page, recommendContainer.getChildCount() - 1));
		// Cleared so that a later call without a new swipe just snaps to the nearest page.
		slideDirection = null;
		return page;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.result_back:
			backToEditor();
			break;
		case R.id.result_home:
			startActivity(new Intent(this, EntryActivity.class));
			finish();
			break;
		case R.id.share_instagram:
			// Each of these share buttons targets one app by its package name, passing the image
			// URI and an image MIME type.
			ShareHelper.shareToApp(this, "com.instagram.android", imageUri, "image/*");
			break;
		case R.id.share_facebook:
			ShareHelper.shareToApp(this, "com.facebook.katana", imageUri, "image/*");
			break;
		case R.id.share_twitter:
			ShareHelper.shareToApp(this, "com.twitter.android", imageUri, "image/*");
			break;
		case R.id.share_whatsapp:
			ShareHelper.shareToApp(this, "com.whatsapp", imageUri, "image/*");
			break;
		case R.id.share_wechat:
			ShareHelper.shareToWeChat(this, imageUri, "image/*");
			break;
		case R.id.share_moments:
			ShareHelper.shareToWeChatTimeline(this, imageUri, "image/*");
			break;
		case R.id.share_more:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, imageUri);
			startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToEditor();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// reopens the editor with the settings it handed over
	private void backToEditor() {
		Intent intent = new Intent(this, BeautyCameraActivity.class);
		// The action marks this launch of the editor as a return from the result page.
		intent.setAction("com.bralator.beautycamera.backfromresult");
		intent.putExtras(getIntent().getExtras());
		startActivity(intent);
		finish();
	}
}
