/*
 * Clears cached data off the UI thread: consult data, the ImageLoader memory and disk caches, and
 * the files in the picture folder on external storage. When a progress item is given, it shows
 * loading before the work. After the work it stops the loading and shows a toast. Without a
 * progress item the task runs silently.
 */
package com.valtatia.customer.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.valtatia.customer.R;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.cache.ConsultCache;
import com.valtatia.customer.widget.CenterItem;

import java.io.File;

/**
 *
 * @说明: 清除缓存文件 的异步任务
 * 
 */
public class CacheClearTask extends AsyncTask<Void, Void, Void> {

	private CenterItem progressItem;
	private Context context;

	//初始化 上下文 以及进度条加载项(可以为空)
	public CacheClearTask(Context context, CenterItem progressItem) {
		this.progressItem = progressItem;
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		//休眠1s
		if(progressItem != null) {
			// The one-second pause happens only when a progress item is shown, so silent runs are
			// not delayed.
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		//清除缓存
		ConsultCache.clear();
		
		//清除ImageLoader缓存
		ImageLoaderManager.getInstance(UserApplication.getInstance()).getImageLoader().clearMemoryCache();
		ImageLoaderManager.getInstance(UserApplication.getInstance()).getImageLoader().clearDiskCache();
				
		//清除图片缓存文件
		//清除文件操作路径
		String path = Environment.getExternalStorageDirectory() + "/valtatia/pic/";
		//初始化上述路径的文件
		File file = new File(path);
		//若该文件存在
		if (file.exists()) {
			//得到该文件下所有文件的列表
			String[] fileStr = file.list();
			//遍历所有文件
			for (int i = 0; fileStr != null && i < fileStr.length; i++) {
				//定义文件
				File file2 = null;
				// path ends in '/', so on Android the first branch is the one taken.
				if (path.endsWith(File.separator)) {
					//若路径末尾为斜杠 则直接拼接文件名
					file2 = new File(path + fileStr[i]);
				} else {
					//若路径末尾不为斜杠 则需要补加斜杠 创建
					file2 = new File(path + File.separator + fileStr[i]);
				}
				//是文件 则直接删除
				if (file2.isFile()) {
					// Only plain files directly inside the folder are deleted; subfolders and
					// their contents stay.
					file2.delete();
				}
			}
		}
		
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		//加载进度条
		if(progressItem != null) {
			progressItem.setLoading(true);
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		showClearResult(result);
	}
	
	/**
	 * context is cast to Activity for the toast, so a task with a progress item needs an Activity
	 * context; with none, context is not used here.
	 */
	protected void showClearResult(Void result) {
		super.onPostExecute(result);
		if(progressItem != null) {
			progressItem.setLoading(false);
			//显示清除成功的 toast 提示
			ToastUtil.show((Activity) context, context.getString(R.string.cleared_cache));
		}
	}
}
