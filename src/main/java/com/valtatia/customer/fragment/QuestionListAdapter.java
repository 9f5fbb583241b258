/*
 * Lists a user's questions in MyAskItemFragment and opens the chat for a question when its row is
 * tapped. Each row shows the brief, a preview of the last message with emoticon spans, the time of
 * that message, an open or closed status, an unread marker and a label for timed consultations.
 * Row views are cached in a QuestionViewHolder attached as the view's tag.
 */
package com.valtatia.customer.fragment;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.easemob.util.DateUtils;
import com.valtatia.customer.R;
import com.valtatia.customer.activity.ChatActivity;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.hx.util.SmileUtils;

import java.util.Date;
import java.util.List;

class QuestionListAdapter extends BaseAdapter implements OnItemClickListener {
	/**
	 * Stays null until assigned from outside; getCount treats null as an empty list.
	 */
	List<QuestionV3Entity> items = null;
	final MyAskItemFragment fragment;

	QuestionListAdapter(MyAskItemFragment fragment) {
		this.fragment = fragment;
	}

	public QuestionV3Entity getQuestion(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getQuestion(position);
	}

	@Override
	public long getItemId(int position) {
		// The question id serves as the row id and is the value onItemClick passes to
		// ChatActivity.
		return getQuestion(position).getQuestionId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder viewHolder;
		// Inflates and caches the row views only when no recycled view is passed in.
		if (convertView == null) {
			convertView = View.inflate(fragment.getActivity(), R.layout.question_item, null);
			viewHolder = new QuestionViewHolder(fragment);
			convertView.setTag(viewHolder);
			viewHolder.unreadView = (ImageView) convertView.findViewById(2131558876);
			viewHolder.typeLabel = (TextView) convertView.findViewById(2131558877);
			viewHolder.titleView = (TextView) convertView.findViewById(2131558878);
			viewHolder.subtitleView = (TextView) convertView.findViewById(2131558879);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
			viewHolder.statusView = (TextView) convertView.findViewById(2131558881);
		} else {
			viewHolder = (QuestionViewHolder) convertView.getTag();
		}

		QuestionV3Entity question = getQuestion(position);
		viewHolder.titleView.setText(question.getBrief());
		int type = question.getQuestionType();
		// Question types 1 and 7 get a fixed suffix appended to the brief; every other type shows
		// the brief alone.
		if (type == 1 || type == 7) {
			viewHolder.titleView.setText(question.getBrief() + "，请咨询师帮我解读。");
		} else {
			viewHolder.titleView.setText(question.getBrief());
		}
		// A null or empty last message shows the no_message placeholder instead of a preview.
		if (TextUtils.isEmpty(question.getLastMessageContent())) {
			viewHolder.subtitleView.setText(R.string.no_message);
		} else {
			// The last message is turned into a Spannable by SmileUtils and set as SPANNABLE so
			// its spans are kept.
			Spannable span = SmileUtils.getSmiledText(fragment.getActivity(), question.getLastMessageContent());
			viewHolder.subtitleView.setText(span, BufferType.SPANNABLE);
		}
		// Date takes milliseconds since the epoch, so the last message time is passed straight in.
		viewHolder.timeView.setText(DateUtils.getTimestampString(new Date(question.getLastMessageTime())));
		// Close status 0 reads as open; any other value reads as closed.
		viewHolder.statusView.setText(question.getCloseStatus() == 0 ? fragment.getString(R.string.ask_status_open)
				: fragment.getString(R.string.ask_status_close));
		// GONE removes the unread marker's space when the unread count is zero or below.
		viewHolder.unreadView.setVisibility(question.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);

		// Type 5 gets the half-hour label and type 4 the one-hour label, the same pairs
		// MyAskAdapter uses for product types 2 and 3.
		if (question.getQuestionType() == 5) {
			viewHolder.typeLabel.setVisibility(View.VISIBLE);
			viewHolder.typeLabel.setText(R.string.product_half_hour_consult);
			viewHolder.typeLabel.setBackgroundColor(fragment.getResources().getColor(R.color.light_orange));
		} else if (question.getQuestionType() == 4) {
			viewHolder.typeLabel.setVisibility(View.VISIBLE);
			viewHolder.typeLabel.setText(R.string.product_one_hour_consult);
			viewHolder.typeLabel.setBackgroundColor(fragment.getResources().getColor(R.color.light_red));
		} else {
			viewHolder.typeLabel.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChatActivity.startWithId(fragment.getActivity(), getItemId(position));
	}

}
