/*
 * Runs on the UI thread after a failed image download, closing the progress dialog and showing the
 * placeholder image.
 */
package com.valtatia.customer.activity;

class DownloadErrorTask implements Runnable {
	final ImageDownloadCallback callback;

	DownloadErrorTask(ImageDownloadCallback cb) {
		this.callback = cb;
	}

	@Override
	public void run() {
		callback.activity.progressDialog.dismiss();
		callback.activity.imageView
				.setImageResource(callback.activity.placeholderResId);
	}
}
