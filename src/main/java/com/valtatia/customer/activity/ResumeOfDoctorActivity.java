/*
 * Shows one consultant's profile page. initData reads the consultant id from the launching intent
 * and requests the homepage data, and the result comes back through onSuccess or onError.
 * onSuccess stores the ResumeOfDoctorEntity and calls initViews, which builds the header, the
 * type-specific rows, the scores, the specialty rows, the product list and the latest evaluation
 * from it. Follow taps go through onClickEvent, which disables the follow button and asks
 * DoctorDataManager to add or cancel the follow. showLoading and hideLoading apply a followed or
 * unfollowed state to the cached resume, and showError only re-enables the button.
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

/**
 * 咨询师个人简介
 */
public class ResumeOfDoctorActivity extends BaseActivity implements ConsultActionListener, ResumeCallback {

	/**
	 * Singleton set in initData; used for the profile request, the follow requests and the phone,
	 * date and tag helpers in initViews.
	 */
	private DoctorDataManager consultManager;

	/**
	 * Set only after onSuccess gets a resume with a consult; initViews does nothing while it is
	 * false.
	 */
	private boolean dataLoaded = false;

	/**
	 * Replaced in initData by the intent's "consultId" extra, which falls back to 1 when the extra
	 * is missing.
	 */
	private int consultId = 11;

	/**
	 * The loaded profile. showLoading and hideLoading change its follow flag and fan count in
	 * place, so the next tap on the follow button reads the current state.
	 */
	ResumeOfDoctorEntity resume;

	String sourceFrom;

	/**
	 * Both are assigned in initViews; showLoading, hideLoading and showError use them, so
	 * initViews must have run first.
	 */
	private TextView fansText;
	private Button followButton;

	/**
	 * The extra keys written here must match the keys that initData reads.
	 */
	public static void start(Context c, int consultId, String comeFrom) {
		Intent i = new Intent(c, ResumeOfDoctorActivity.class);
		i.putExtra("consultId", consultId);
		i.putExtra("comeFrom", comeFrom);
		c.startActivity(i);
	}

	MessageDialog phoneDialog;

	/**
	 * Builds the dialog on the first call and reuses it afterwards, so the message and listeners
	 * are set only once. The positive button carries the cancel label and the negative button the
	 * call label.
	 */
	final void showPhoneDialog() {
		if (phoneDialog == null) {
			phoneDialog = new MessageDialog(this);
			phoneDialog.setMessage("400-555-0100");
			phoneDialog.setPositiveButton(new DismissClickListener(this), getString(R.string.cancel));
			phoneDialog.setNegativeButton(new CallDoctorClickListener(this), getString(R.string.call));
		}
		phoneDialog.show();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_resume);
	}

	@Override
	public void onSuccess(ResumeOfDoctorEntity resume) {
		// The response can arrive after the screen has started closing; in that case no views are
		// touched.
		if (isFinishing()) {
			return;
		}
		hideLoading2();
		this.resume = resume;
		// initViews reads the consult on almost every line, so a resume without one is reported,
		// logged with its id and the screen closes.
		if (this.resume.getConsult() == null) {
			ToastUtil.show(this, R.string.add_fellow_fail);
			AppLog.error("ResumeOfDoctorActivity", "consultId=" + consultId);
			finish();
		} else {
			dataLoaded = true;
			initViews();
		}
	}

	@Override
	public void onError(String message) {
		// Any load failure closes the screen instead of leaving an empty page.
		ToastUtil.show(this, R.string.getinfo_error);
		finish();
	}

	@Override
	public void initData() {
		consultManager = DoctorDataManager.getInstance();
		consultId = getIntent().getIntExtra("consultId", 1);
		sourceFrom = getIntent().getStringExtra("comeFrom");
		// The request starts before the loading dialog is shown; this activity receives the result
		// as the ResumeCallback.
		consultManager.getHomepage(consultId, GlobalState.getUserId(), this);
		showLoading(getString(R.string.processing)).setOnCancelListener(new ResumeCancelListener(this));
	}

	@Override
	public void showError(String message) {
		// A failed follow request only re-enables the button; the follow flag and fan count stay
		// as they were.
		followButton.setClickable(true);
		ToastUtil.show(this, R.string.getinfo_error);
	}

	@Override
	public void initViews() {
		// initViews can be called before the response arrives; it builds views only once onSuccess
		// has set dataLoaded.
		if (!dataLoaded) {
			return;
		}

		AnalyticsEvents.trackConsultHomepage(this, String.valueOf(resume.getConsult().getId()), resume.getConsult()
				.getType());

		ImageLoaderManager imageLoader = ImageLoaderManager.getInstance(this);

		// set image
		ImageView head = (ImageView) findViewById(R.id.image_header);
		imageLoader.getImageLoader().displayImage(resume.getConsult().getLogo(), head, imageLoader.getCircleOptions());

		// 处理标题
		AllHeadView allHeadView = (AllHeadView) findViewById(R.id.title_layout);
		allHeadView.setLeftImage(R.drawable.ic_head_resume);

		// 根据不同类型显示身份
		MyRationgBar ratingBar = (MyRationgBar) findViewById(R.id.rb_rating);
		ratingBar.setStar(resume.getConsult().getStarLevel());
		// Types 0, 1 and 2 choose the title label, and only type 2 hides the rating bar. Any other
		// type keeps the layout's defaults.
		switch (resume.getConsult().getType()) {
		case 0:
			allHeadView.setContent(getString(R.string.tab_counselor));
			ratingBar.setVisibility(View.VISIBLE);
			break;
		case 1:
			allHeadView.setContent(getString(R.string.investigator));
			ratingBar.setVisibility(View.VISIBLE);
			break;
		case 2:
			allHeadView.setContent(getString(R.string.tutor));
			ratingBar.setVisibility(View.INVISIBLE);
			break;
		}
		TextView name = (TextView) findViewById(R.id.text_cunsellorName);
		name.setText(resume.getConsult().getRealName());

		// Type 2 shows the current-step row and hides the degree row. Type 1 puts the title in the
		// degree row, and type 0 puts the degree string there.
		if (resume.getConsult().getType() == 2) {
			((LinearLayout) findViewById(R.id.content_current)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_current)).setText(R.string.tutor_current);
			((TextView) findViewById(R.id.text_current_value)).setText(R.string.tv_step_new);
			(findViewById(R.id.content_degree)).setVisibility(View.GONE);
		} else if (resume.getConsult().getType() == 1) {
			((LinearLayout) findViewById(R.id.content_current)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.content_degree)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_degree_fied)).setText(resume.getConsult().getTitle());
		} else if (resume.getConsult().getType() == 0) {
			((LinearLayout) findViewById(R.id.content_current)).setVisibility(View.GONE);
			LinearLayout v = (LinearLayout) findViewById(R.id.content_degree);
			((TextView) findViewById(R.id.text_degree_fied)).setText(resume.getConsult().getDegreeString());
			v.setVisibility(View.VISIBLE);
		}

		((TextView) findViewById(R.id.text_testname)).setText(resume.getConsult().getCompany());
		((TextView) findViewById(R.id.tv_testinfo)).setText(resume.getConsult().getBrief());
		((TextView) findViewById(R.id.tv_dsc)).setText(resume.getConsult().getDescript());

		TextView t = (TextView) findViewById(R.id.tv_fans);
		// The text is the label followed by the count, so 12 fans gives the label plus "12".
		// showLoading and hideLoading rebuild it the same way.
		t.setText(getString(R.string.fans_units) + String.valueOf(resume.getFans()));
		fansText = t;

		followButton = (Button) findViewById(R.id.btn_guan);
		followButton.setOnClickListener(this);
		// The selected state marks the button as already followed.
		if (resume.isFellow()) {
			followButton.setSelected(true);
		} else {
			followButton.setSelected(false);
		}

		findViewById(R.id.btn_more).setOnClickListener(this);

		// Type 2 has no evaluation scores, so the whole block is hidden.
		if (resume.getConsult().getType() == 2) {
			findViewById(R.id.content_evaluation).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.tv_consellor_score1)).setText(String.valueOf(resume.getOverallCount()));
			((TextView) findViewById(R.id.tv_consellor_score2)).setText(String.valueOf(resume.getAttitudeCount()));
			((TextView) findViewById(R.id.tv_consellor_score3)).setText(String.valueOf(resume.getAdviceCount()));
		}

		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_proficient);
		ArrayList<String> list = resume.getConsultType();
		if (list != null && !list.isEmpty()) {
			// 每行三个
			int n = list.size() / 3;
			if (list.size() % 3 != 0) {
				n++;
			}
			int k = 0;
			for (int i = 0; i < n; i++) {
				View v = View.inflate(this, R.layout.fragment_consellor_stack3, null);
				ViewGroup v2 = (ViewGroup) v;
				// k counts across all rows. Once the list runs out, the remaining TextViews in the
				// last row are left as the layout has them.
				for (int m = 0; m < v2.getChildCount(); m++) {
					TextView text = (TextView) v2.getChildAt(m);
					if (k < list.size()) {
						text.setText(list.get(k));
						text.setVisibility(View.VISIBLE);
						k++;
					}
				}
				layout.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}

		LinearLayout productsLayout = (LinearLayout) findViewById(R.id.layout_products);
		ArrayList<ProductEntity> products = resume.getProductList();
		if (products != null && !products.isEmpty()) {
			// All items share one listener; each item is tagged with its ProductEntity at the end
			// of the loop.
			View.OnClickListener clicker = new ProductClickListener(this);
			for (ProductEntity p : products) {
				View item = View.inflate(this, R.layout.fragment_all_service_item, null);
				TextView productName = (TextView) item.findViewById(R.id.tv_product_name);
				ImageView icon = (ImageView) item.findViewById(R.id.iv_product_icon);
				productName.setText(p.getProductName(resume.getConsult().getType()));
				// 可点击
				item.setOnClickListener(clicker);

				// 可试用
				if (p.getIsTryout() == 1)
					item.findViewById(R.id.iv_intro_free).setVisibility(View.VISIBLE);

				item.setClickable(true);
				TextView price = (TextView) item.findViewById(R.id.tv_price);
				// 产品的详情
				switch (p.getProductType()) {
				case 2:
					if (p.isAvailable()) {
						price.setBackgroundResource(R.drawable.product_free);
						price.setText(R.string.try_out);
					} else {
						price.setBackgroundColor(0);
						price.setText("￥" + String.valueOf(Math.round(p.getAmount() / 100)));
					}
					// A nonzero status changes the icon only when workStatus is 1 and status is 1;
					// for example, status 2 with workStatus 1 leaves the icon unchanged. Status 0,
					// or any workStatus other than 1, gives the plain icon.
					if (p.getStatus() != 0 && resume.getConsult().getWorkStatus() == 1) {
						if (p.getStatus() == 1) {
							icon.setImageResource(R.drawable.s_service_ico_in);
						}
					} else {
						icon.setImageResource(R.drawable.s_service_ico);
					}
					break;
				case 3:
					if (p.isAvailable()) {
						price.setBackgroundResource(R.drawable.product_free);
						price.setText(R.string.try_out);
					} else {
						price.setBackgroundColor(0);
						price.setText("￥" + String.valueOf(Math.round(p.getAmount() / 100)));
					}
					if (p.getStatus() == 0) {
						icon.setImageResource(R.drawable.s_service_ico_maths2);
					} else if (p.getStatus() == 1) {
						icon.setImageResource(R.drawable.s_service_ico_maths_in2);
					}
					break;
				case 4:
					price.setBackgroundColor(0);
					price.setText("￥" + String.valueOf(Math.round(p.getAmount() / 100)));
					if (p.getStatus() == 0) {
						icon.setImageResource(R.drawable.s_service_ico_test2);
					} else if (p.getStatus() == 1) {
						icon.setImageResource(R.drawable.s_service_ico_fankui2);
					}
					break;
				case 5:
					price.setBackgroundColor(0);
					price.setText("￥" + String.valueOf(Math.round(p.getAmount() / 100)));
					if (p.getStatus() == 0) {
						icon.setImageResource(R.drawable.s_service_ico_test);
					} else if (p.getStatus() == 1) {
						icon.setImageResource(R.drawable.s_service_ico_test_in);
					}
					break;
				case 6:
					price.setVisibility(View.INVISIBLE);
					if (p.getStatus() == 0) {
						icon.setImageResource(R.drawable.s_service_ico_discuss);
					} else if (p.getStatus() == 1) {
						icon.setImageResource(R.drawable.s_service_ico_discuss_in);
					}
					break;
				}

				TextView timeInfoTv = (TextView) item.findViewById(R.id.tv_additional_info);
				timeInfoTv.setText(p.getBrief());
				item.setTag(p);
				productsLayout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}

		FrameLayout frame = (FrameLayout) findViewById(R.id.content_frame);

		// Only one evaluation is shown here; tapping layout_right opens the full list through
		// onClickEvent.
		EvaluateEntity evaluate = resume.getEvaluate();
		if (evaluate != null) {

			View root = View.inflate(this, R.layout.fragment_all_consellor_evaluation, null);
			root.findViewById(R.id.layout_right).setOnClickListener(this);

			LinearLayout layoutRoot = (LinearLayout) root.findViewById(R.id.layout_evaluation);

			View ev = View.inflate(this, R.layout.all_evaluation_individual, null);
			((TextView) ev.findViewById(R.id.tv_name)).setText(consultManager.maskPhone(evaluate.getUserMobile()));

			TextView timeTv = (TextView) ev.findViewById(R.id.tv_time);
			// If the date cannot be formatted, the field shows "n/a" and the raw value is logged,
			// and view setup carries on.
			try {
				timeTv.setText(consultManager.formatDisplayDate(evaluate.getCreateTime()));
			} catch (Exception e) {
				timeTv.setText("n/a");
				AppLog.error("ResumeOfDoctorActivity", "错误的时间格式:" + evaluate.getCreateTime());
			}
			TextView contentTv = (TextView) ev.findViewById(R.id.tv_content);
			// Empty content hides the text view; the placeholder text is set but stays invisible.
			if (TextUtils.isEmpty(evaluate.getContent())) {
				contentTv.setVisibility(View.GONE);
				contentTv.setText(R.string.wonderful);
			} else {
				contentTv.setVisibility(View.VISIBLE);
				contentTv.setText(evaluate.getContent());
			}

			((MyRationgBar) ev.findViewById(R.id.rb_rating)).setStar(evaluate.getOverall());

			// 将反馈的tag放入flowlayout
			FlowLayout flowlayoutConsuTest = (FlowLayout) ev.findViewById(R.id.flowLayout_evaluation);
			// Adds the evaluation's attitude and advice values as tag views inside the flow
			// layout.
			consultManager.addTagViews(this, flowlayoutConsuTest, evaluate.getConsultAttitude(),
					evaluate.getConsultAdvice());

			layoutRoot.addView(ev, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			frame.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public void bindData() {

	}

	@Override
	public void showLoading() {
		// Applies the followed state: re-enables the button, sets the flag, adds one fan (for
		// example 12 becomes 13) and selects the button.
		followButton.setClickable(true);
		resume.setFellow(true);
		resume.setFans(resume.getFans() + 1);
		fansText.setText(getString(R.string.fans_units) + String.valueOf(resume.getFans()));
		followButton.setSelected(true);
	}

	@Override
	public void hideLoading() {
		// Reverses showLoading: clears the flag, removes one fan (13 becomes 12) and deselects the
		// button.
		followButton.setClickable(true);
		resume.setFellow(false);
		resume.setFans(resume.getFans() - 1);
		fansText.setText(getString(R.string.fans_units) + String.valueOf(resume.getFans()));
		followButton.setSelected(false);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_guan:
			int id = GlobalState.getUserId();

			// A user id of -1 opens the login screen, and the follow state is not changed.
			if (id == -1)
				startActivity(new Intent(this, LoginActivity.class));
			else {
				// Disabled to block repeated taps while the request is pending; showLoading,
				// hideLoading or showError enable it again.
				followButton.setClickable(false);
				// The current flag decides the direction: a followed consultant is unfollowed,
				// otherwise the follow is tracked and added.
				if (resume.isFellow()) {
					consultManager.cancelFellow(consultId, id, this);
				} else {
					AnalyticsEvents.trackConsultFellow(this, String.valueOf(consultId));
					consultManager.addFellow(consultId, id, this);
				}
			}
			break;
		case R.id.btn_more:
			AnalyticsEvents.trackConsultDetail(this, String.valueOf(consultId));
			// The detail screen gets the consult through the static GlobalState.consultation
			// field, not through the intent.
			GlobalState.consultation = resume.getConsult();
			startActivity(new Intent(this, DatailOfDoctorActivity.class));
			break;
		case R.id.layout_right:
			AnalyticsEvents.trackConsultEvaluate(this, String.valueOf(consultId));
			// The evaluation list gets this consultant's id through GlobalState.userId.
			GlobalState.userId = consultId;
			startActivity(new Intent(this, EvaluateListOfDoctorActivity.class));
			break;
		case R.id.text_navigation_left:
			finish();
			break;
		case R.id.link_certification:
			// Opens the certification page in WebActivity under the certification title.
			WebActivity.start(this, getString(R.string.term_of_certification),
					"http://www.counseling.example:80/certifiedInformation");
			break;
		}
	}

}
