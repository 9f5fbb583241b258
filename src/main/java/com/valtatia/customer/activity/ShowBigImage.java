package com.valtatia.customer.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.valtatia.customer.R;
import com.valtatia.customer.hx.util.ImagePathUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen chat image. The "uri" extra is a local file, shown as it is; otherwise "remotepath"
 * is downloaded to the local image folder behind a progress dialog. A click closes the screen.
 */
public class ShowBigImage extends BaseActivity {
	Bitmap bitmap;
	String imagePath;
	ImageView imageView;
	boolean loaded;
	int placeholderResId = R.drawable.default_image;
	ProgressDialog progressDialog;
	private Uri uri;
	private String secret;
	private String remotePath;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_show_big_image);
	}

	@Override
	public void initData() {
		uri = getIntent().getParcelableExtra("uri");
		secret = getIntent().getStringExtra("secret");
		remotePath = getIntent().getStringExtra("remotepath");
	}

	@Override
	public void initViews() {
		imageView = (ImageView) findViewById(R.id.image);
		imageView.setOnClickListener(new ImageCloseListener(this));
	}

	@Override
	public void bindData() {
		if (uri != null) {
			imagePath = uri.getPath();
			new ImageDisplayTask(new ImageDownloadCallback(this)).run();
		} else if (remotePath != null) {
			imagePath = ImagePathUtil.getImageFilePath(remotePath);
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.download_progress));
			progressDialog.show();
			Map<String, String> headers = new HashMap<String, String>();
			// A file shared with a secret needs it as a header.
			if (!TextUtils.isEmpty(secret)) {
				headers.put("share-secret", secret);
			}
			EMChatManager.getInstance().downloadFile(remotePath, imagePath, headers,
					new ImageDownloadCallback(this));
		} else {
			imageView.setImageResource(placeholderResId);
		}
	}

	@Override
	public void onClickEvent(View view) {
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
