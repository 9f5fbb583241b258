/*
 * Shows a doctor's evaluations in a list, reading each EvaluateEntity from the evaluates field and
 * formatting it through the activity's presenter. getView builds a row's views once, including the
 * attitude and advice tag views that the presenter adds to a FlowLayout, and keeps them in a
 * holder. Recycled rows reuse the holder and only have their texts reset. Rows are not clickable.
 */
package com.valtatia.customer.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.EvaluateEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.widget.FlowLayout;
import com.valtatia.customer.widget.MyRationgBar;

import java.util.ArrayList;

class EvaluateListAdapter extends BaseAdapter {

	final EvaluateListOfDoctorActivity activity;
	
	ArrayList<EvaluateEntity> evaluates = new ArrayList<EvaluateEntity>(1);
	
	EvaluateListAdapter(EvaluateListOfDoctorActivity activity) {
		this.activity = activity;
	}

	public EvaluateEntity getEvaluateAt(int position) {
		return evaluates.get(position);
	}

	@Override
	public int getCount() {
		return evaluates.size();
	}

	@Override
	public Object getItem(int position) {
		return getEvaluateAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the entity's own id, not its position.
		return getEvaluateAt(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		EvaluateEntity evaluate = getEvaluateAt(position);
		EvaluateListViewHolder holder = null;
		if (view == null) {
			holder = new EvaluateListViewHolder(this);
			view = View.inflate(activity, R.layout.evaluate_listitem, null);
			holder.userView = (TextView) view
					.findViewById(R.id.evaluate_listitem_user);
			holder.timeView = (TextView) view
					.findViewById(R.id.evaluate_listitem_time);
			holder.contentView = (TextView) view
					.findViewById(R.id.evaluate_listitem_content);
			holder.ratingBar = (MyRationgBar) view
					.findViewById(R.id.evaluate_listitem_ratingbar);
			FlowLayout layout = (FlowLayout) view.findViewById(R.id.evaluate_listitem_tags);
			// addTagViews returns the two new tag views, attitude at index 0 and advice at index
			// 1, filled with the texts of the entity being drawn at inflation time.
			TextView[] tags = activity.presenter.addTagViews(activity, 
					layout, evaluate.getConsultAttitude(), evaluate.getConsultAdvice());
			holder.attitudeView = tags[0];
			holder.adviceView = tags[1];
			view.setTag(holder);
		} else {
			holder = (EvaluateListViewHolder) view.getTag();
			// 可变文字内容必须在这里渲染，否则拿到的是旧的数据!!!
			activity.presenter.setLabelTexts(holder.attitudeView, 
					evaluate.getConsultAttitude(), 
					holder.adviceView, 
					evaluate.getConsultAdvice());
		}
		
		holder.userView.setText(activity.presenter.maskPhone(evaluate.getUserMobile()));
		// A createTime that formatDisplayDate cannot handle shows "n/a" and logs the raw value, so
		// the row is still drawn.
		try{
			holder.timeView.setText(activity.presenter.formatDisplayDate(evaluate.getCreateTime()));
		}catch(Exception e){
			holder.timeView.setText("n/a");
			AppLog.error("EvaluateListOfDoctorActivity", 
						"\u9519\u8bef\u7684\u65f6\u95f4\u683c\u5f0f:"+evaluate.getCreateTime());
		}
		// Visibility is set in both branches because a recycled row may still carry the state left
		// by its previous entity.
		if (TextUtils.isEmpty(evaluate.getContent())) {
			holder.contentView.setVisibility(View.GONE);
		} else {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(evaluate.getContent());
		}
		holder.ratingBar.setStar(evaluate.getOverall());
		return view;
	}

	// 评价数据不允许点击
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

}
