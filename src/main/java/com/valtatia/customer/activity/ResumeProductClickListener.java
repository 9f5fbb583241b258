/*
 * Opens the next step for a product tapped on the specialist page, chosen by product type.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.valtatia.customer.entity.ProductEntity;
import com.valtatia.customer.util.GlobalState;

class ResumeProductClickListener implements OnClickListener {
	final ResumeOfSpecialistActivity activity;

	ResumeProductClickListener(ResumeOfSpecialistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tapped view must carry its ProductEntity as tag.
		final ProductEntity product = (ProductEntity) v.getTag();
		product.setConsult(activity.doctorResume.getConsult());
		// Stored globally before the switch, so it is set even for types that have no branch.
		GlobalState.product = product;
		switch (product.getProductType()) {
		case 6:
			activity.showContactDialog();
			break;
		case 2:
		case 3:
			// Types 2 and 3 open the question screen with the order id when the product is
			// available, and the payment screen otherwise.
			if (product.isAvailable()) {
				AskQuestionActivity.start(activity, product.getConsult(), 4,
						product.getOrderId(), 0, true);
			} else {
				Intent intent = new Intent(activity,
						PayforProductActivity.class);
				activity.startActivity(intent);
			}
			break;
		case 4:
		case 5:
			activity.startActivity(new Intent(activity,
					ReservationActivity.class));
			break;
		}

	}
}
