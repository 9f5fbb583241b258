/*
 * Inserts or deletes emoji in the chat input when a cell of the expression grid is clicked. A cell
 * other than the delete key is looked up by reflection as a field of SmileUtils, and its value is
 * turned into styled text and appended. The delete key removes a whole bracketed emoji that ends
 * at the cursor, or else one character.
 */
package com.valtatia.customer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.valtatia.customer.adapter.ExpressionAdapter;
import com.valtatia.customer.hx.util.SmileUtils;

import java.lang.reflect.Field;

class ChatActivityEmojiClickListener implements AdapterView.OnItemClickListener {

	final ChatActivity activity;
	final ExpressionAdapter adapter;
	
	ChatActivityEmojiClickListener(ChatActivity activity, ExpressionAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String filename = adapter.getItem(position);
		try {
			if (filename != "delete_expression") { // 不是删除键，显示表情
				// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
				Class<?> clz = Class.forName("com.valtatia.customer.hx.util.SmileUtils");
				// getField finds only public fields, and get(null) reads the field as a static
				// one.
				Field field = clz.getField(filename);
				activity.inputEditText.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
			} else { // 删除文字或者表情
				if (!TextUtils.isEmpty(activity.inputEditText.getText())) {

					int selectionStart = activity.inputEditText.getSelectionStart();// 获取光标的位置
					// A cursor at 0 has nothing before it, so nothing is deleted.
					if (selectionStart > 0) {
						String body = activity.inputEditText.getText().toString().substring(0, selectionStart);
						// Example: text "hi[x]" with the cursor at 5 finds the last '[' at 2 and
						// the candidate "[x]"; if SmileUtils knows that key, positions 2 to 5 are
						// deleted together, otherwise only position 4.
						int tempSelectionStart = body.lastIndexOf("[");// 获取最后一个表情的位置
						if (tempSelectionStart != -1) {
							CharSequence cs = body.substring(tempSelectionStart, selectionStart);
							if (SmileUtils.containsKey(cs.toString()))// 判断是否是我们的表情，是就整体删除
								activity.inputEditText.getEditableText().delete(tempSelectionStart, selectionStart);
							else
								activity.inputEditText.getEditableText().delete(selectionStart - 1, selectionStart);
						} else {
							activity.inputEditText.getEditableText().delete(selectionStart - 1, selectionStart);
						}
					}
				}

			}
		} catch (Exception e) {
		}
	}
}
