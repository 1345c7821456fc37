/*
 * Looks up whichever activity the package declares for the launcher intent, instead of naming it,
 * and builds it with that intent to confirm the first screen shows the camera and album buttons
 * and has no action bar.
 */
package com.bralator.beautycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherActivityStartsWithCameraAndAlbumButtonsAndNoActionBar() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// Null here means the package declares no launcher activity.
		ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
		assertNotNull(info);

		// asSubclass throws at once if the declared class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, main).setup().get();

		assertEquals(View.VISIBLE, activity.findViewById(R.id.camera).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.album).getVisibility());
		assertNull(activity.getActionBar());
	}
}
