/*
 * Routes a tap on a product view to a question screen, a product detail screen, the phone dialog
 * or a toast, based on product type and status. The view's tag holds the ProductEntity. Cases fall
 * through, so a type 2-5 product that no branch handles ends up in the type 6 handling.
 */
package com.valtatia.customer.activity;

import android.view.View;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ProductEntity;
import com.valtatia.customer.util.ToastUtil;

class ProductClickListener implements View.OnClickListener {

	final ResumeOfDoctorActivity activity;

	ProductClickListener(ResumeOfDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProductEntity entity = (ProductEntity) v.getTag();
		switch (entity.getProductType()) {
			case 2 :
			case 3 : {
				// Type 2 maps to 5 and type 3 maps to 4.
				int forType = (entity.getProductType() == 2) ? 5 : -1;
				forType = forType == -1 ? 4 : forType;
				if (entity.isAvailable()) {
					AskQuestionActivity.start(activity, activity.resume.getConsult(), forType,
							entity.getOrderId(), 0L, true); // 跳转提问界面
					return;
				}
				// An unavailable product with status 1 opens its details only when the consult's
				// work status is 1; otherwise a busy toast is shown.
				if (entity.getStatus() == 1) {
					if (activity.resume.getConsult().getWorkStatus() != 1) {
						ToastUtil.show(activity, R.string.consult_doctor_busy);
					} else {
						ProductInfoActivity.start(activity, entity,
								activity.resume.getConsult(), activity.sourceFrom);// 跳转产品详情
					}
					return;
				}
			} //:~ 2,3

			case 4 :
			case 5 : {
				if (entity.getStatus() == 1) {
					ProductInfoActivity.start(activity, entity, activity.resume.getConsult(),
							activity.sourceFrom);// 跳转产品详情
					return;
				}
			} //:~ 4,5

			case 6 : {
				if (entity.getStatus() == 1) {
					activity.showPhoneDialog(); // 是否拨打电话
				} else {
					// Consult types 0 and 1 get different toasts; any other type shows nothing.
					int temp = activity.resume.getConsult().getType();
					if (temp == 0) {
						ToastUtil.show(activity, activity.getString(R.string.doctor_not_video));
					} else if (temp == 1) {
						ToastUtil.show(activity, activity.getString(R.string.doctor_not_visit));
					}
				}
				break;
			} //:~ 6

			default :
				break;
		} //:~ switch
	}
}
