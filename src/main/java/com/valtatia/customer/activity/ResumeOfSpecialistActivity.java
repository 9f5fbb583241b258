/*
 * Shows a specialist's profile page: header details, the question topics they accept, their
 * consulting products and one evaluation, all built from a single ResumeOfDoctorEntity fetched by
 * consultId. initData starts the fetch behind a wait dialog, and onSuccess stores the entity, sets
 * dataLoaded and calls initViews, which returns early until that flag is set. The follow button
 * sends add or cancel requests with the activity as listener. The no-argument showLoading and
 * hideLoading overrides and showError then update the follow state, the fan count and the button.
 * Views found in initViews are kept in fields because those follow callbacks reuse them.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.EvaluateEntity;
import com.valtatia.customer.entity.ProductEntity;
import com.valtatia.customer.entity.ResumeOfDoctorEntity;
import com.valtatia.customer.remote.ConsultActionListener;
import com.valtatia.customer.remote.DoctorDataManager;
import com.valtatia.customer.remote.ResumeCallback;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.FlowLayout;
import com.valtatia.customer.widget.MessageDialog;
import com.valtatia.customer.widget.MyRationgBar;

import java.util.ArrayList;

@Deprecated
public class ResumeOfSpecialistActivity extends BaseActivity implements
        ConsultActionListener, ResumeCallback {

    /**
     * 专家Id
     */
    private int consultId = 11;
    private DoctorDataManager doctorService;
    /**
     * Stays false until onSuccess gets an entity with a consult; initViews returns at once while
     * it is false, because every view it fills reads doctorResume.
     */
    private boolean dataLoaded = false;

    /**
     * Null until onSuccess runs; the click handler and the follow overrides dereference it, so
     * they depend on the load having finished.
     */
    ResumeOfDoctorEntity doctorResume;

    /**
     * Assigned in initViews and reused by showLoading and hideLoading to redraw the fan count
     * after a follow change.
     */
    private TextView fansView;
    /**
     * Disabled in onClickEvent when a follow request is sent; showLoading, hideLoading and
     * showError each re-enable it.
     */
    private Button followButton;
    /**
     * Created lazily by showContactDialog and reused on later calls.
     */
    MessageDialog actionDialog;

    @Override
    public void initLayout() {
        setContentView(R.layout.resume_of_specialist);
    }

    @Override
    public void initData() {
        doctorService = DoctorDataManager.getInstance();
        Intent intent = getIntent();
        // Falls back to id 1 when the intent has no consultId extra; start() always supplies one.
        consultId = intent.getIntExtra("consultId", 1);

        // The activity is its own ResumeCallback, so the result comes back through onSuccess or
        // onError.
        doctorService.getHomepage(consultId, GlobalState.getUserId(),
                ResumeOfSpecialistActivity.this);

        // This wait dialog is dismissed by hideLoading2 in onSuccess.
        showLoading(getString(R.string.wait_please));
    }

    @Override
    public void initViews() {
        // Builds nothing until dataLoaded is set; onSuccess then calls initViews again with the
        // entity in place.
        if (!dataLoaded)
            return;

        AnalyticsEvents.trackConsultHomepage(this,
                String.valueOf(doctorResume.getConsult().getId()), doctorResume
                        .getConsult().getType());

        ImageLoaderManager manager = ImageLoaderManager.getInstance(this);
        ImageView headView = (ImageView) findViewById(R.id.head);
        manager.getImageLoader().displayImage(
                doctorResume.getConsult().getLogo(),
                headView, manager.getCircleOptions());

        AllHeadView headContentView = (AllHeadView) findViewById(R.id.include);
        headContentView.setContent(getString(R.string.specialists));

        TextView docName = (TextView) findViewById(R.id.name);
        docName.setText(doctorResume.getConsult().getRealName());

        TextView doctorPosition = (TextView) findViewById(R.id.position);
        doctorPosition.setText(doctorResume.getConsult().getCompany());

        TextView doctorProfile = (TextView) findViewById(R.id.profile);
        doctorProfile.setText(doctorResume.getConsult().getBrief());

        LinearLayout degreeLayout = (LinearLayout) findViewById(R.id.degree_layout);
        // The whole degree row is hidden when the degree text is null or empty, instead of showing
        // an empty label.
        if (TextUtils.isEmpty(doctorResume.getConsult().getDegreeString())) {
            degreeLayout.setVisibility(View.GONE);
        } else {
            TextView degree = (TextView) findViewById(R.id.degree);
            degree.setText( doctorResume.getConsult().getDegreeString());
        }

        TextView checkDetail = (TextView) findViewById(R.id.check_doctor_resume);
        checkDetail.setText(doctorResume.getConsult().getDescript());

        fansView = (TextView) findViewById(R.id.fans);
        fansView.setText(getString(R.string.fans)
                + String.valueOf(doctorResume.getFans()));
        followButton = (Button) findViewById(R.id.follow);
        followButton.setOnClickListener(this);

        // Selected state marks the button as already followed; onClickEvent reads isFellow to
        // choose between cancel and add.
        if (doctorResume.isFellow()) {
            followButton.setSelected(true);
        } else {
            followButton.setSelected(false);
        }

        findViewById(R.id.detail).setOnClickListener(this);

        // 可以问的问题
        ArrayList<String> questions = doctorResume.getConsultType();
        LinearLayout container = (LinearLayout) findViewById(R.id.problems);
        // Topics are laid out three per row, and rows is the ceiling of size / 3. For example, 7
        // topics give 7 / 3 = 2, plus 1 for the remainder, so 3 rows.
        if (questions != null && !questions.isEmpty()) {
            // three questions per row
            int rows = questions.size() / 3;
            if (questions.size() % 3 != 0) {
                rows++;
            }
            // count runs across all rows, not per row, so each topic is placed once and in order.
            for (int i = 0, count = 0; i < rows; i++) {

                View rowView = View.inflate(this, R.layout.question_items,
                        null);
                ViewGroup row = (ViewGroup) rowView;
                for (int j = 0; j < row.getChildCount(); j++) {
                    TextView textView = (TextView) row.getChildAt(j);
                    // Once topics run out, the remaining TextViews keep the visibility the row
                    // layout gives them; with 7 topics and three slots per row, the third row
                    // fills only its first slot.
                    if (count < questions.size()) {
                        textView.setText(questions.get(count++));
                        textView.setVisibility(View.VISIBLE);
                    }
                }
                container.addView(rowView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        // 咨询服务
        LinearLayout productContainer = (LinearLayout) findViewById(R.id.products);
        final ArrayList<ProductEntity> products = doctorResume.getProductList();
        if (products != null && !products.isEmpty()) {
            // One listener instance is shared by every product row.
            ResumeProductClickListener productClick = new ResumeProductClickListener(this);
            for (ProductEntity product : products) {
                View productView = View.inflate(this, R.layout.product_layout,
                        null);
                TextView productName = (TextView) productView
                        .findViewById(R.id.product_name);
                ImageView image = (ImageView) productView
                        .findViewById(R.id.image);
                productName.setText(product.getProductName(
                        doctorResume.getConsult().getType()));
                productView.setOnClickListener(productClick);

                // && binds tighter than ||, so a row is clickable when status is 1, or when status
                // is 0 and the product reports itself available; any other status leaves it
                // unclickable.
                productView.setClickable(
                        product.getStatus() == 1 ||
                                product.getStatus() == 0 && product.isAvailable());

                // Types 2 to 6 choose an icon by status: 0 gives the disabled drawable and 1 the
                // normal one. Any other type or status keeps the layout's own image.
                switch (product.getProductType()) {
                    case 2:
                        if (product.getStatus() == 0) {
                            image.setImageResource(R.drawable.schedule_image_disable);
                        } else if (product.getStatus() == 1){
                            image.setImageResource(R.drawable.schedule_image);
                        }
                        break;
                    case 3:
                        if (product.getStatus() == 0) {
                            image.setImageResource(R.drawable.schedule_elite_disable);
                        } else if (product.getStatus() == 1){
                            image.setImageResource(R.drawable.schedule_elite);
                        }
                        break;
                    case 4:
                        if (product.getStatus() == 0) {
                            image.setImageResource(R.drawable.schedule_video_disable);
                        } else if (product.getStatus() == 1){
                            image.setImageResource(R.drawable.schedule_video);
                        }
                        break;
                    case 5:
                        if (product.getStatus() == 0) {
                            image.setImageResource(R.drawable.schedule_telephone_disable);
                        } else if (product.getStatus() == 1){
                            image.setImageResource(R.drawable.schedule_telephone);
                        }
                        break;
                    case 6:
                        if (product.getStatus() == 0) {
                            image.setImageResource(R.drawable.schedule_physicians_disable);
                        } else if (product.getStatus() == 1){
                            image.setImageResource(R.drawable.schedule_physicians);
                        }
                        break;
                }

                TextView proCount = (TextView) productView
                        .findViewById(R.id.count);
                // The amount is shown divided by 100, so 5000 displays as 50.
                proCount.setText(String.valueOf(Math
                        .round(product.getAmount() / 100)));
                // Type 6 hides the figure with INVISIBLE, so the row keeps its spacing.
                if (product.getProductType() == 6) {
                    proCount.setVisibility(View.INVISIBLE);
                }
                TextView descript=(TextView) productView.findViewById(R.id.descript);
                descript.setText(product.getBrief());

                // Attaches the product to its row view, which is the only thing the shared
                // listener receives from the tap.
                productView.setTag(product);
                productContainer.addView(productView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        // evaluate of docotr
        FrameLayout evaluateLayout = (FrameLayout) findViewById(R.id.evaluate_layout);
        EvaluateEntity evaluate = doctorResume.getEvaluate();
        // Only one evaluation is shown here; the more link inside it opens the full list through
        // onClickEvent.
        if (evaluate != null) {
            View evaluateView = View.inflate(this, R.layout.no_evaluate, null);
            View more = evaluateView.findViewById(R.id.more);
            more.setOnClickListener(this);

            LinearLayout container1 = (LinearLayout) evaluateView
                    .findViewById(R.id.container);

            View evaluateItem = View.inflate(this, R.layout.item_evaluate_view,
                    null);

            TextView nameView = (TextView) evaluateItem
                    .findViewById(R.id.user_name);
            nameView.setText(doctorService.maskPhone(evaluate
                    .getUserMobile()));

            TextView timeView = (TextView) evaluateItem.findViewById(R.id.time);
            // A create time that formatDate cannot handle shows n/a and is logged, so the rest of
            // the page still builds.
            try {
                timeView.setText(doctorService.formatDate(evaluate
                        .getCreateTime()));
            } catch (Exception ex) {
                timeView.setText("n/a");
                AppLog.error("ResumeOfSpecialistActivity",
                        "错误的时间格式:" + evaluate.getCreateTime());
            }

            TextView contentView = (TextView) evaluateItem.findViewById(R.id.evaluate_content);
            // An empty comment falls back to a fixed string resource, so the item never shows a
            // blank body.
            if (TextUtils.isEmpty( evaluate.getContent() )) {
                contentView.setText(R.string.doctor_add_navigator);
            } else {
                contentView.setText(evaluate.getContent());
            }

            MyRationgBar rationgBar = (MyRationgBar) evaluateItem
                    .findViewById(R.id.rating);
            rationgBar.setStar(evaluate.getOverall());

            FlowLayout termsContainer = (FlowLayout) evaluateItem
                    .findViewById(R.id.terms_container);

            doctorService.addTagViews(this, termsContainer,
                    evaluate.getConsultAttitude(), evaluate.getConsultAdvice());

            // The item goes into the inflated wrapper first, then the wrapper goes into
            // evaluate_layout.
            container1.addView(evaluateItem, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            evaluateLayout.addView(evaluateView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    @Override
    public void bindData() {

    }

    /**
     * This no-argument override shows no dialog. It marks the consult followed, adds one fan,
     * redraws the count, selects the button and re-enables it after the request.
     */
    @Override
    public void showLoading() {
        followButton.setClickable(true);
        doctorResume.setFellow(true);
        doctorResume.setFans(doctorResume.getFans() + 1);
        fansView.setText(getString(R.string.fans)
                + String.valueOf(doctorResume.getFans()));
        followButton.setSelected(true);
    }

    /**
     * Mirror of showLoading: it marks the consult unfollowed, takes one fan away and deselects the
     * button, so 12 fans become 11.
     */
    @Override
    public void hideLoading() {
        followButton.setClickable(true);
        doctorResume.setFellow(false);
        doctorResume.setFans(doctorResume.getFans() - 1);
        fansView.setText(getString(R.string.fans)
                + String.valueOf(doctorResume.getFans()));
        followButton.setSelected(false);
    }

    /**
     * Leaves the follow state unchanged and only re-enables the button, so the user can tap again.
     */
    @Override
    public void showError(String errorMsg) {
        followButton.setClickable(true);
        ToastUtil.show(this, R.string.text_network_fail_try_later);
    }

    @Override
    public void onSuccess(ResumeOfDoctorEntity entity) {
        // Drops a result that arrives after the page started finishing, so no views are built on a
        // closing activity.
        if (isFinishing())
            return;
        hideLoading2();
        this.doctorResume = entity;
        // A response without a consult leaves nothing to show, so the page logs the id and closes.
        if (this.doctorResume.getConsult() == null) {
            ToastUtil.show(this, R.string.text_doctor_no_exsit);
            AppLog.error("ResumeOfSpecialistActivity", "consultId=" + consultId);
            finish();
        } else {
            dataLoaded = true;
            initViews();
        }
    }

    @Override
    public void onError(String error) {
        // A failed profile load closes the page, since initViews would have no entity to build
        // from.
        ToastUtil.show(this, R.string.text_network_fail_try_later);
        finish();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.detail:
                AnalyticsEvents.trackConsultDetail(this,
                        String.valueOf(consultId));
                // The detail page receives the consult through GlobalState.consultation instead of
                // intent extras.
                GlobalState.consultation = doctorResume.getConsult();
                startActivity(new Intent(this, DatailOfDoctorActivity.class));
                break;
            case R.id.follow: {
                int userId = GlobalState.getUserId();
                // An id of -1 means no signed-in user, so the login page opens and no follow
                // request is sent.
                if (userId == -1) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Blocks repeated taps until one of the follow overrides re-enables the
                    // button.
                    followButton.setClickable(false);
                    if (doctorResume.isFellow()) { // 取消关注
                        doctorService.cancelFellow(consultId,
                                userId, this);
                    } else { // 添加关注
                        AnalyticsEvents.trackConsultFellow(this,
                                String.valueOf(consultId));
                        doctorService.addFellow(consultId,
                                userId, ResumeOfSpecialistActivity.this);
                    }
                }
                break;
            }
            case R.id.left:
                finish();
                break;
            case R.id.more:
                AnalyticsEvents.trackConsultEvaluate(this,
                        String.valueOf(consultId));
                // The evaluation list is opened without extras; the consult id is carried only in
                // GlobalState.userId.
                GlobalState.userId = consultId;
                startActivity(new Intent(this, EvaluateListOfDoctorActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    final void showContactDialog() {
        // The dialog is built only on the first call; later calls show the same instance.
        if ( actionDialog == null) {
            actionDialog = new MessageDialog(this);
            actionDialog.setMessage("400-000-0000");
            actionDialog.setPositiveButton(
                    new ResumeConsultClickListener(this),
                    getString(R.string.text_contact_number));
            actionDialog.setNegativeButton(
                    new ResumeCallClickListener(this),
                    getString(R.string.text_contact_number_service));
        }
        actionDialog.show();
    }

    /**
     * Launcher that supplies the consultId extra read in initData.
     */
    public static void start(Context context, int consultId) {
        final Intent intent = new Intent(context, ResumeOfSpecialistActivity.class);
        intent.putExtra("consultId", consultId);
        context.startActivity(intent);
    }
}
