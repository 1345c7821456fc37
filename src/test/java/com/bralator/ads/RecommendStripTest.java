/*
 * Robolectric tests of the result page's recommendation strip and of the reflection layout used in
 * ad cards. The first opens two result pages in turn over one banner manager: the strip and its
 * title stay hidden while nothing fills, the banner moves to the new page, and a banner load
 * reported through the manager's listener shows both. The second lays out a card and checks where
 * the layout's three children sit.
 */
package com.bralator.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.ResultPageActivity;
import com.facebook.ads.internal.nativeview.ReflectionImageLayout;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// the manager is a singleton: start and end as the app starts, without one
@RunWith(RobolectricTestRunner.class)
public class RecommendStripTest {

	@Before
	@After
	public void dropManager() throws Exception {
		// The field is private, so reflection is needed; a static field takes a null target.
		Field f = BannerAdManager.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	/**
	 * Builds, starts and resumes a page, then runs queued main-thread work so ad callbacks posted
	 * during setup have arrived.
	 */
	static ActivityController<ResultPageActivity> page() {
		ActivityController<ResultPageActivity> c = Robolectric.buildActivity(ResultPageActivity.class, new Intent()).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	@Test
	public void stripStaysHiddenWithoutFillAndShowsWhenTheBannerLoads() {
		// first page: the stand-in ads answer no fill to its listeners, then the banner fallback fails too
		ActivityController<ResultPageActivity> first = page();
		Activity a = first.get();
		assertEquals(View.GONE, a.findViewById(R.id.text_recommended_for_you).getVisibility());
		assertEquals(0, ((ViewGroup) a.findViewById(R.id.recommend_container)).getChildCount());
		BannerAdManager m = BannerAdManager.getInstance(a);
		// The banner view exists even without a fill; the second page depends on it.
		assertNotNull(m.getAdmobView());
		// A view has a single parent, so the next page can only hold the same banner once this one
		// is gone.
		first.pause().stop().destroy();

		// next page: the unfilled banner sits hidden in the strip
		a = page().get();
		ViewGroup strip = (ViewGroup) a.findViewById(R.id.recommend_container);
		assertSame(m.getAdmobView(), strip.getChildAt(0));
		assertEquals(View.GONE, m.getAdmobView().getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.text_recommended_for_you).getVisibility());

		// a banner fill reaches the page through ResultRecommendListener
		new AdmobListener(m).onAdLoaded();
		assertEquals(View.VISIBLE, m.getAdmobView().getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.text_recommended_for_you).getVisibility());
	}

	@Test
	public void coverAndReflectionsFillTheLayoutBelowTheCardTop() {
		FrameLayout card = new FrameLayout(RuntimeEnvironment.getApplication());
		ReflectionImageLayout layout = new ReflectionImageLayout(card.getContext());
		// 300x200 and set 50 px below the card's top, so child positions show whether they are
		// measured from the layout or from the card.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(300, 200);
		params.topMargin = 50;
		card.addView(layout, params);
		layout.setBitmaps(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888), Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888));
		card.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
		card.layout(0, 0, 300, 400);
		// 50 px of reflection, the 100 px cover, 50 px of reflection
		int[] tops = {0, 50, 150, 200};
		// Positions are relative to the layout, so the 50 px margin does not appear: the cover
		// spans 50 to 150, not 100 to 200.
		for (int i = 0; i < 3; i++) {
			assertEquals(tops[i], layout.getChildAt(i).getTop());
			assertEquals(tops[i + 1], layout.getChildAt(i).getBottom());
		}
	}
}
