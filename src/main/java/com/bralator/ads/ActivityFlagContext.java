/*
 * Wraps the application context so that each activity launch made through it carries
 * FLAG_ACTIVITY_NEW_TASK, which lets code holding only a non-activity context, such as a service,
 * start activities. Each of the four start methods first adds the flag to its intent or intents
 * and then delegates to the wrapped context. The option-taking and batch forms delegate only on
 * API levels where the platform offers them.
 */
package com.bralator.ads;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

@SuppressWarnings("all")
public final class ActivityFlagContext extends ContextWrapper {

	public ActivityFlagContext(Context context) {
		// Only the application context is kept, so no reference to the passed activity or service
		// is held.
		super(context.getApplicationContext());
	}

	private static void addNewTaskFlag(Intent intent) {
		if (intent != null) {
			if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
	}

	private static void addNewTaskFlags(Intent[] intents) {
		if (intents != null) {
			for (Intent intent : intents) {
				addNewTaskFlag(intent);
			}
		}
	}

	@Override
	public final void startActivity(Intent intent) {
		addNewTaskFlag(intent);
		super.startActivity(intent);
	}

	@Override
	public final void startActivity(Intent intent, Bundle options) {
		addNewTaskFlag(intent);
		// Below API 16 this call starts nothing and raises no error.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			super.startActivity(intent, options);
		}
	}

	@Override
	public final void startActivities(Intent[] intents) {
		addNewTaskFlags(intents);
		// Below API 11 the batch is dropped without starting anything.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			super.startActivities(intents);
		}
	}

	@Override
	public final void startActivities(Intent[] intents, Bundle options) {
		addNewTaskFlags(intents);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			super.startActivities(intents, options);
		}
	}
}
