/*
 * Handles a tap on a product row, reading the ProductEntity stored as the row's tag. Types 2 and 3
 * open a question screen when available, types 2 to 5 with status 1 open product details, and type
 * 6 with status 1 shows the contact dialog. The remaining cases end in a toast chosen by consult
 * type. The switch depends on deliberate fall-through.
 */
package com.valtatia.customer.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.AskQuestionActivity;
import com.valtatia.customer.activity.ProductInfoActivity;
import com.valtatia.customer.entity.ProductEntity;
import com.valtatia.customer.util.ToastUtil;

class ProductClickListener implements OnClickListener {

    final DoctorResumeView  panel;
    ProductClickListener(DoctorResumeView doctorResumeFragment) {
        this.panel = doctorResumeFragment;
    }

    @Override
    public void onClick(View v) {
        ProductEntity product = (ProductEntity) v.getTag();
        int productType = product.getProductType();
        // -1 means no intent type is chosen yet. Type 2 sets 5 and falls into case 3, which fills
        // in 4 only while the value is still unset.
        int intentType = -1;
        switch (productType) {
            case 2:
                intentType = 5;
            case 3:
                if (intentType == -1) {
                    intentType = 4;
                }
                if (product.isAvailable()) {

                    AskQuestionActivity.start(panel.activity, panel.resume.getConsult(),
                            intentType, product.getOrderId(), 0L, true);
                    return;
                }
                // Reached only when the product is not available. For type 2, a work status other
                // than 1 shows the holiday toast instead of the details screen.
                if (product.getStatus() == 1) {
                    if (productType == 2
                            && panel.resume.getConsult().getWorkStatus() != 1) {
                        ToastUtil.show(panel.activity, R.string.id_doctor_holiday);
                    } else {
                        ProductInfoActivity.start(panel.activity, product,
                                panel.resume.getConsult(),
                                "咨询历史");
                    }
                    return;
                }
                // fall through
            case 4:
            case 5:
                // Types 2 and 3 arrive here only with a status other than 1, so this check decides
                // only for types 4 and 5.
                if (product.getStatus() == 1) {
                    ProductInfoActivity.start(panel.activity,
                            product, panel.resume.getConsult(),
                            "咨询历史");
                    return;
                }
                // fall through
            case 6:
                // For types 2 to 5 the status is never 1 here, so they end in the consult-type
                // toast. Consult types other than 0 and 1 show nothing.
                if (product.getStatus() == 1) {
                    panel.showContactDialog();
                } else if (panel.resume.getConsult().getType() == 0) {
                    ToastUtil.show(panel.activity, panel.activity.getString(R.string.id_tips_call_doctor));
                } else if (panel.resume.getConsult().getType() == 1) {
                    ToastUtil.show(panel.activity, panel.activity.getString(R.string.id_tips_call_psychologist));
                }
                break;
            default:
                break;
        }
    }

}
