/*
 * Builds in code a vertical panel listing a doctor's products, fetching the doctor's resume
 * through DoctorDataManager when none is passed in. renderContent draws two states into one reused
 * layout: a spinner with a retry button while the resume is missing, and one inflated row per
 * product once it exists. Results return through the ResumeCallback methods, which update the
 * loading and loaded flags that prevent duplicate requests. Row taps go to ProductClickListener,
 * and the retry button forwards to the registered ProductActionListener.
 */
package com.valtatia.customer.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ProductEntity;
import com.valtatia.customer.entity.ResumeOfDoctorEntity;
import com.valtatia.customer.remote.DoctorDataManager;
import com.valtatia.customer.remote.ResumeCallback;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.MessageDialog;

import java.util.ArrayList;

public class DoctorResumeView implements OnClickListener, ResumeCallback {

    /**
     * Renders first so that getView has a layout at once. It then either re-renders with the given
     * resume or starts a fetch.
     */
    public DoctorResumeView(Activity activity, ResumeOfDoctorEntity resume, int doctorId) {
        this.activity = activity;
        this.resume = resume;
        this.doctorId = doctorId;
        renderContent();
        requestResume();
    }

    private final int doctorId;
    /**
     * Package-private so that ProductClickListener can read the consult. A null value selects the
     * loading state in renderContent.
     */
    ResumeOfDoctorEntity resume;
    private ProductActionListener listener;
    /**
     * True once a resume is available. onError clears it so that reload can fetch again.
     */
    private boolean loaded = false;
    /**
     * True while a getHomepage request is outstanding. It blocks a second request until a callback
     * clears it.
     */
    private boolean loading = false;
    /**
     * Shared with the click listeners, which start activities and show toasts through it.
     */
    final Activity activity;

    /**
     * When a resume was supplied, no request is made. Otherwise one fetch starts unless one is
     * already in flight, and its result comes back to this object.
     */
    private void requestResume() {
        if (resume != null) {
            loaded = true;
            renderContent();
        } else {
            if (!loading) {
                loading = true;
                DoctorDataManager.getInstance().getHomepage(doctorId, GlobalState.getUserId(),
                        this);
            }
        }
    }

    /**
     * Created once and reused, so getView keeps returning the same view across re-renders.
     */
    private ViewGroup layout;
    private ProgressBar progressBar;
    /**
     * Created in the loading state and kept. It is also appended below the product rows.
     */
    private Button retryButton;

    /**
     * Rebuilds the layout's children from the current resume. It can run repeatedly because each
     * branch removes all children before adding, so nothing is duplicated.
     */
    private void renderContent() {
        if (layout == null) {
            layout = new LinearLayout(activity);
            layout.setBackgroundColor(Color.WHITE);
            ((LinearLayout) layout).setOrientation(LinearLayout.VERTICAL);

        }
        if (resume == null) {
            if (progressBar == null) {
                progressBar = new ProgressBar(activity);
                progressBar.setIndeterminate(true);
            }
            // After the first add, the bar keeps the params it was given, so new params are built
            // only once.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
            }
            // Clearing also detaches the retry button, which must have no parent before it can be
            // added again.
            layout.removeAllViews();
            layout.addView(progressBar, params);
            if (retryButton == null) {
                retryButton = new Button(activity);
                retryButton.setBackgroundColor(Color.TRANSPARENT);
                retryButton.setText(R.string.action_try_again);
                retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                retryButton.setTextColor(Color.parseColor("#FF6C57"));
                retryButton.setOnClickListener(this);
            }

            params = (LinearLayout.LayoutParams) retryButton.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
            }

            layout.addView(retryButton, params);

        } else {
            layout.removeAllViews();
            // A null or empty product list leaves the panel blank.
            ArrayList<ProductEntity> products = resume.getProductList();
            if (products != null && !products.isEmpty()) {
                // One listener serves every row and tells rows apart by the ProductEntity stored
                // as each row's tag.
                ProductClickListener clickListener = new ProductClickListener(this);
                for (ProductEntity product : products) {
                    // Inflated without a parent, so the row takes its width and height from the
                    // params passed to addView below.
                    final View v = View.inflate(activity, R.layout.product_list_item, null);
                    ((TextView) v.findViewById(R.id.title)).setText(product
                            .getProductName(resume.getConsult().getType()));
                    final TextView btn = (TextView) v.findViewById(R.id.btn);
                    final ImageView notify = (ImageView) v.findViewById(R.id.iv_notify);
                    v.setOnClickListener(clickListener);
                    // A tryout value of 1 reveals the original-price view. Otherwise that view
                    // keeps its inflated visibility.
                    if (product.getIsTryout() == 1) {
                        View origPrice = v.findViewById(R.id.orig_price);
                        origPrice.setVisibility(View.VISIBLE);
                    }
                    v.setClickable(true);
                    // Types 2 to 6 set the button and the status icon. Any other type keeps the
                    // row's inflated defaults.
                    switch (product.getProductType()) {
                        case 2:
                            // Available products show a green action button. Otherwise the price
                            // shows as the amount divided by 100 and rounded, so an amount of 5000
                            // reads ￥50.
                            if (product.isAvailable()) {
                                btn.setBackgroundResource(R.drawable.id_common_container_bg_green);
                                btn.setText(R.string.ask_private_doctor);
                            } else {
                                btn.setBackgroundColor(Color.TRANSPARENT);
                                btn.setText("￥" + String.valueOf(Math.round(product.getAmount() / 100)));
                            }
                            // The advisory icon also appears whenever the doctor's work status is
                            // not 1, whatever the product status.
                            if (product.getStatus() == 0
                                    || resume.getConsult().getWorkStatus() != 1) {
                                notify.setImageResource(R.drawable.id_product_type_advisory_icon);
                            } else if (product.getStatus() == 1) {
                                notify.setImageResource(R.drawable.id_product_type_private_icon);
                            }
                            break;
                        case 3:
                            if (product.isAvailable()) {
                                btn.setBackgroundResource(R.drawable.id_common_container_bg_green);
                                btn.setText(R.string.ask_private_doctor);
                            } else {
                                btn.setBackgroundColor(Color.TRANSPARENT);
                                btn.setText("￥" + String.valueOf(Math.round(product.getAmount() / 100)));
                            }
                            if (product.getStatus() == 0) {
                                notify.setImageResource(R.drawable.phone_logo);
                            } else if (product.getStatus() == 1) {
                                notify.setImageResource(R.drawable.phone_logo_grey);
                            }
                            break;
                        case 4:
                            // Types 4 and 5 always show the price. Type 4 uses its grey arrow for
                            // status 1, while type 5 uses its grey arrow for status 0.
                            btn.setBackgroundColor(Color.TRANSPARENT);
                            btn.setText("￥" + String.valueOf(Math.round(product.getAmount() / 100)));
                            if (product.getStatus() == 0) {
                                notify.setImageResource(R.drawable.id_arrow_show);
                            } else if (product.getStatus() == 1) {
                                notify.setImageResource(R.drawable.id_arrow_show_grey);
                            }
                            break;

                        case 5:
                            btn.setBackgroundColor(Color.TRANSPARENT);
                            btn.setText("￥" + String.valueOf(Math.round(product.getAmount() / 100)));
                            if (product.getStatus() == 0) {
                                notify.setImageResource(R.drawable.id_arrow_show_grey_1);
                            } else if (product.getStatus() == 1) {
                                notify.setImageResource(R.drawable.id_arrow_show_1);
                            }
                            break;
                        case 6:
                            // INVISIBLE hides the button but keeps its space in the row.
                            btn.setVisibility(View.INVISIBLE);
                            if (product.getStatus() == 0) {
                                notify.setImageResource(R.drawable.ask_plans_grey);
                            } else if (product.getStatus() == 1) {
                                notify.setImageResource(R.drawable.ask_plans_logo);
                            }
                            break;

                    }
                    TextView brief = (TextView) v.findViewById(R.id.brief);
                    brief.setText(product.getBrief());
                    // ProductClickListener reads this tag back to find which product was tapped.
                    v.setTag(product);
                    layout.addView(v, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // Appends the retry button after the rows, with the centred params it received in
                // the loading state.
                layout.addView(retryButton, retryButton.getLayoutParams());
            }
        }
    }

    /**
     * Built lazily by showContactDialog and kept. The dialog's listeners dismiss it through this
     * field.
     */
    MessageDialog dialog;

    /**
     * Creates the dialog once, wiring the positive button to dismiss and the negative button to
     * call. Later calls reuse and show that same dialog.
     */
    final void showContactDialog() {
        if (dialog == null) {
            dialog = new MessageDialog(activity);
            dialog.setMessage("400-000-0000");
            dialog.setPositiveButton(new DismissClickListener(this),
                    activity.getString(R.string.dialog_hide));
            dialog.setNegativeButton(new CallClickListener(this),
                    activity.getString(R.string.dialog_call));
        }
        dialog.show();
    }

    /**
     * Only one listener is kept, and a later call replaces it. With null, clicking the retry
     * button does nothing.
     */
    public void setListener(ProductActionListener l) {
        listener = l;
    }

    @Override
    public void onSuccess(final ResumeOfDoctorEntity data) {
        loading = false;
        loaded = true;
        if (!activity.isFinishing()) {
            resume = data;
            renderContent();
        }
    }

    @Override
    public void onError(String error) {
        loading = false;
        loaded = false;
        if (!activity.isFinishing()) {
            ToastUtil.show(activity, error);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Starts a fetch only when none is in flight and no resume has loaded, so after a success it
     * does nothing.
     */
    public void reload() {
        if (!loading && !loaded) {
            loading = true;
            DoctorDataManager.getInstance().getHomepage(doctorId, GlobalState.getUserId(),
                    this);
        }
    }

    /**
     * Returns the layout built in the constructor, which renderContent refills in place.
     */
    public View getView() {
        return layout;
    }

    /**
     * Only the retry button uses this listener. The click is forwarded, and no fetch starts here.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onAction();
        }
    }

}
