/*
 * Feeds a CouponListFragment's coupons to a list view and passes row clicks on to the fragment's
 * selection listener. Every call reads the fragment's current list, so the rows follow whatever
 * list the fragment holds. Rows cache their views in a CouponViewHolder.
 */
package com.valtatia.customer.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.CouponEntity;

class CouponListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final CouponListFragment fragment;

	CouponListAdapter(CouponListFragment fragment) {
		this.fragment = fragment;
	}

	public CouponEntity getCoupon(int position) {
		return fragment.coupons.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows before coupons are loaded.
		return fragment.coupons == null ? 0 : fragment.coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(fragment.getActivity(),
					R.layout.fragment_coupon_list_adapter, null);
			holder = new CouponViewHolder(this);
			convertView.setTag(holder);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.coupon_title);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.coupon_amount);
			// The greyed style is applied only when a row is inflated. Recycled rows keep the
			// style they were created with.
			if (fragment.unusable) {
				convertView.findViewById(R.id.coupon_left).setBackgroundColor(
						Color.parseColor("#cecece"));
				holder.titleView.setTextColor(Color.WHITE);
				holder.amountView.setTextColor(Color.WHITE);
			}
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		// 渲染
		CouponEntity coupons = getCoupon(position);
		holder.titleView.setText(coupons.getBrief());
		// The amount is divided by 100 and rounded, then a fixed suffix character is added.
		holder.amountView.setText(Math.round(coupons.getAmount() / 100)
				+ "\u5143");

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks are ignored when the fragment has no listener set.
		if (null != fragment.listener) {
			fragment.listener.onCouponSelected(getCoupon(position));
		}
	}
}
