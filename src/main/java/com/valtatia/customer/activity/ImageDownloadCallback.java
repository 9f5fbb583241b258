/*
 * Receives download events for the full-size image and moves each one to the UI thread as a task:
 * ProgressUpdateTask for progress, ImageDisplayTask on success and DownloadErrorTask on error.
 */
package com.valtatia.customer.activity;

import android.content.res.Resources;

import com.easemob.EMCallBack;
import com.valtatia.customer.R;

import java.io.File;

class ImageDownloadCallback implements EMCallBack {
	final ShowBigImage activity;

	ImageDownloadCallback(ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message) {
		// Any file left at imagePath is deleted, so a failed download leaves no file at that path.
		File file = new File(activity.imagePath);
		if (file.exists() && file.isFile())
			file.delete();
		activity.runOnUiThread(new DownloadErrorTask(this));
	}

	@Override
	public void onProgress(int progress, String status) {
		Resources res = activity.getResources();
		String prefix = res.getString(R.string.download_progress);
		activity.runOnUiThread(new ProgressUpdateTask(this, prefix, progress));

	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new ImageDisplayTask(this));
	}

}
