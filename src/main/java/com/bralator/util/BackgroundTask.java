/*
 * Wraps one AsyncTask, so subclasses implement doInBackground for a worker thread and receive its
 * result in onPostExecute. An AsyncTask can run only once, so each instance can be executed once.
 */
package com.bralator.util;

import android.os.AsyncTask;

public abstract class BackgroundTask {
	private final AsyncTask<Void, Void, Object> task = new AsyncTask<Void, Void, Object>() {
		@Override
		protected Object doInBackground(Void... unused) {
			return BackgroundTask.this.doInBackground();
		}

		@Override
		protected void onPostExecute(Object result) {
			BackgroundTask.this.onPostExecute(result);
		}
	};

	protected abstract Object doInBackground();

	// runs on the main thread unless cancelled; nothing by default
	protected void onPostExecute(Object result) {
	}

	public final boolean isCancelled() {
		return this.task.isCancelled();
	}

	public final void cancel() {
		// false lets a running doInBackground finish without interruption.
		this.task.cancel(false);
	}

	public final void execute(Void... unused) {
		this.task.execute(unused);
	}
}
