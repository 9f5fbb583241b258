package com.valtatia.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.valtatia.customer.util.DensityUtil;

import java.util.List;

/**
 * Emoji grid: each item is a drawable name (ee_1 ... ee_35, delete_expression), shown as that
 * drawable in a square cell. The resource argument is not used; the cell is built here.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, int resource, List<String> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(getContext());
			int size = DensityUtil.dp2px(getContext(), 40);
			int padding = DensityUtil.dp2px(getContext(), 6);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			imageView.setPadding(padding, padding, padding, padding);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		imageView.setImageResource(getContext().getResources().getIdentifier(getItem(position),
				"drawable", getContext().getPackageName()));
		return imageView;
	}
}
