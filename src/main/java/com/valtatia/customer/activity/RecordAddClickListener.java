/*
 * Opens ModifyRecordActivity on every click. MyRecordAdapter fills in labelText, iconView and
 * position and wires the listener only to the icon, but the click ignores these fields.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RecordAddClickListener implements View.OnClickListener {

	TextView labelText;
	int position;

	ImageView iconView;

	final MyRecordAdapter adapter;

	RecordAddClickListener(MyRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// 跳转到编辑个人档案界面
		adapter.activity.startActivity(new Intent(adapter.activity, ModifyRecordActivity.class));
	}
}
