/*
 * Collects a birth date, a gender and a symptom for a new question, submits them through
 * ConsultApi, and opens the chat for the created question. The launcher passes the question type
 * and back permission; for types 4 and 5 it also passes order and try ids, plus a consult handed
 * over through GlobalState.currentConsult, which initData reads before the views are built. The
 * birth date arrives through the date wheel's validator callback, the gender through the picker
 * callback, and the symptom from SelectSymptomActivity under request code 127, with date and
 * gender prefilled from the cached user record when one exists. Submission results come back
 * through onQuestionLoaded or onError, and both close the loading dialog.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.entity.UserRecordEntity;
import com.valtatia.customer.picker.DateValidator;
import com.valtatia.customer.picker.DateWheelDialog;
import com.valtatia.customer.picker.PickerCallback;
import com.valtatia.customer.picker.PickerDialog;
import com.valtatia.customer.picker.PickerItem;
import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.remote.QuestionV3Callback;
import com.valtatia.customer.remote.UserRecordModel;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.MessageDialog;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 资讯页面
 */
public class AskQuestionActivity extends BaseActivity implements PickerCallback, DateValidator, QuestionV3Callback {

    private ConsultApi consultService;

    private DateWheelDialog datePicker;
    private PickerDialog genderPicker;
    private ArrayList<PickerItem> genderOptions; //性别数据

    private Button birthdayButton; //出生日期
    private Button symptomButton; //症状按钮
    private Button genderButton; //性别按钮
    private RelativeLayout symptomLayout;
    private ImageView symptomIcon;
    private TextView symptomNameView;
    private TextView hintView;

    private String birthDate; //年月日
    private AskSexOption selectedGender; //性别
    /**
     * -1 means no symptom has been chosen; submitQuestion refuses to send until onActivityResult
     * stores a real id.
     */
    private int symptomId = -1;

    private ConsultEntity consult;
    /**
     * Types 4 and 5 carry an order, a try id and a consult; after a successful submission only
     * type 5 also drops the order from the local cache.
     */
    private int questionType;
    /**
     * orderId and tryId stay 0 for other types, yet they are still passed to submitQuestion.
     */
    private long orderId;
    private long tryId;
    /**
     * When false, the header back button is hidden and onBackPressed ignores the back key.
     */
    private boolean canBack;

    /**
     * The consult is not put in the intent. It is stored in the static GlobalState.currentConsult,
     * and only for types 4 and 5, so for any other type the consult, orderId and tryId arguments
     * are dropped.
     */
    public static void start(Context context, ConsultEntity consult, int type, long orderId, long tryId, boolean isCanBack) {
        Intent intent = new Intent(context, AskQuestionActivity.class);
        intent.putExtra("questionType", type);
        intent.putExtra("isCanBack", isCanBack);
        if (type == 5 || type == 4) {
            intent.putExtra("orderId", orderId);
            intent.putExtra("tryId", tryId);
            GlobalState.currentConsult = consult;
        }
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_ask_question);
    }

    @Override
    public void initData() {
        consultService = ConsultApi.getInstance();
        questionType = getIntent().getIntExtra("questionType", 0);
        // A missing extra defaults to true, so a launch that does not go through start still
        // allows going back.
        canBack = getIntent().getBooleanExtra("isCanBack", true);
        if (questionType == 5 || questionType == 4) {
            orderId = getIntent().getLongExtra("orderId", 0);
            tryId = getIntent().getLongExtra("tryId", 0);
            // The consult is read here and cleared when the page finishes, so a later launch of
            // this page does not see it.
            consult = GlobalState.currentConsult;
        }
    }

    /**
     * Serves as the date wheel's validator. It accepts every value and stores it as the birth
     * date, so picking a date updates both the button and the value that is submitted.
     */
    @Override
    public boolean validate(String value) {
        birthDate = value;
        birthdayButton.setText(birthDate);
        return true;
    }

    @Override
    public void initViews() {
        AllHeadView headView = (AllHeadView) findViewById(R.id.ask_head_view);
        headView.setContent(getString(R.string.ask_question));
        if (canBack) {
            headView.showLeftButton();
        } else {
            headView.hideLeftButton();
        }

        headView.setRightText(getString(R.string.submit));

        birthdayButton = (Button) findViewById(R.id.ask_birthday_button);
        genderButton = (Button) findViewById(R.id.ask_gender_button);
        symptomButton = (Button) findViewById(R.id.ask_symptom_button);
        symptomLayout = (RelativeLayout) findViewById(R.id.symptom_layout);
        symptomIcon = (ImageView) findViewById(R.id.symptom_icon);
        symptomNameView = (TextView) findViewById(R.id.symptom_name_text);
        hintView = (TextView) findViewById(R.id.ask_hint);

        if (questionType == 5 || questionType == 4) {
            hintView.setText(R.string.consult_new_question);
        } else {
            hintView.setText(R.string.ask_first_question);
        }


        birthdayButton.setOnClickListener(this);
        genderButton.setOnClickListener(this);
        symptomButton.setOnClickListener(this);
        symptomLayout.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        symptomButton.setVisibility(View.VISIBLE);
        symptomLayout.setVisibility(View.GONE);

        // A user id of -1 means no one is logged in. Nothing is prefilled then, and both the date
        // and the gender must be picked by hand.
        if (GlobalState.getUserId() != -1) {
            UserRecordEntity record = UserManager.getInstance().getUserRecord();
            if (record != null) {
                birthDate = UserRecordModel.getInstance().formatDate(record.getBirthDate());
                birthdayButton.setText(birthDate);

                genderOptions = new ArrayList<PickerItem>(2);
                genderOptions.add(new AskSexOption(this, 0));
                genderOptions.add(new AskSexOption(this, 1));

                // The record's sex value is used as an index into the list, so it must be 0 or 1.
                // This matches the options added with 0 and then 1; showGenderPicker relies on the
                // same mapping when it calls setSelectedIndex.
                selectedGender = (AskSexOption) genderOptions.get(record.getSex());
                genderButton.setText(selectedGender.getLabel());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 127 is the request code used when opening SelectSymptomActivity. A cancelled pick leaves
        // the earlier symptom in place. A successful pick swaps the button for the symptom row,
        // and tapping that row opens the selector again.
        if (requestCode == 127 && resultCode == RESULT_OK) {
            symptomId = data.getIntExtra("symptomId", -1);
            symptomNameView.setText(data.getStringExtra("symptomName"));
            symptomButton.setVisibility(View.GONE);
            symptomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.head_left_button:
                finish();
                break;
            case R.id.head_right_button:
                submitQuestion();
                break;
            case R.id.ask_gender_button:
                showGenderPicker();
                break;
            case R.id.ask_birthday_button:
                showDatePicker();
                break;
            case R.id.ask_symptom_button:
            case R.id.symptom_layout:
                startActivityForResult(new Intent(this, SelectSymptomActivity.class), 127);
                break;
        }
    }

    private void showGenderPicker() {
        // Showing a dialog from an activity that is finishing can fail, so the picker is skipped
        // in that case.
        if (isFinishing()) {
            return;
        }
        // The dialog is built once and reused, so its listener is attached only on first use.
        if (genderPicker == null) {
            genderPicker = new PickerDialog(this);
            genderPicker.setListener(this);
        }

        // bindData has already built the options when a user record existed; otherwise they are
        // created here in the same 0, 1 order.
        if (genderOptions == null) {
            genderOptions = new ArrayList<PickerItem>(2);
            genderOptions.add(new AskSexOption(this, 0));
            genderOptions.add(new AskSexOption(this, 1));
        }

        genderPicker.setItems(genderOptions);
        if (selectedGender == null) {
            genderPicker.setSelectedIndex(0);
        } else {
            genderPicker.setSelectedIndex(selectedGender.sex);
        }
        genderPicker.show();
    }

    private void showDatePicker() {
        if (isFinishing()) {
            return;
        }
        if (datePicker == null) {
            datePicker = new DateWheelDialog(this);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The wheel spans 1900 to the year before the current one, so a birth date in the
            // current year cannot be chosen.
            datePicker.setYearRange(1900, calendar.get(Calendar.YEAR) - 1);
            datePicker.setValidator(this);
        }

        // The stored date string is parsed back so the wheel opens on it. If parseDate throws, the
        // exception is swallowed and the wheel keeps its previous position.
        if (!TextUtils.isEmpty(birthDate)) {
            try {
                datePicker.setDate(UserRecordModel.getInstance().parseDate(birthDate));
            } catch (Exception e) {
            }
        }

        datePicker.show();
    }

    @Override
    public void onItemPicked(PickerItem result) {
        selectedGender = (AskSexOption) result;
        genderButton.setText(result.getLabel());
    }

    @Override
    public void onQuestionLoaded(QuestionV3Entity entity) {
        hideLoading2();
        ToastUtil.showToast(this, R.string.submit_success);
        AnalyticsEvents.trackAskQuestion(this, entity);

        // Only type 5 removes the order from the local cache; type 4 leaves it there.
        if (questionType == 5) {
            // 成功之后，将订单从本地缓存移除
            UserManager.getInstance().removeOrder(orderId);
        }
        ChatActivity.startWithEntity(this, entity);
        finish();
    }


    @Override
    public void onError(String message) {
        hideLoading2();
        ToastUtil.showToast(this, message);
    }

    private void submitQuestion() {

        // Without a logged-in user, the login page opens and this page stays as it is, so its
        // choices remain for a later submit.
        if (GlobalState.getUserId() == -1) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        // 账号状态
        if ("0".equals(GlobalState.getUserStatus())) {
            // A user status of "0" blocks submission. The dialog's single button uses
            // AskQuestionClickListener, which is given this page and the dialog.
            MessageDialog removeDialog = new MessageDialog(this);
            removeDialog.setTitle(getString(R.string.consult_account_is_removed));
            removeDialog.setMessage(getString(R.string.consult_cannot_submit_question));
            removeDialog.setNegativeButton(new AskQuestionClickListener(this, removeDialog), getString(R.string.consult_i_know));
            removeDialog.setCancelable(true);
            removeDialog.show();
            return;
        }

        // The checks run in the order date, gender, symptom, so each tap reports only the first
        // value still missing.
        if (TextUtils.isEmpty(birthDate)) {
            ToastUtil.showToast(this, R.string.tip_ask_select_birthday);
            return;
        }

        if (selectedGender == null) {
            ToastUtil.showToast(this, R.string.tip_ask_select_gender);
            return;
        }

        if (symptomId == -1) {
            ToastUtil.showToast(this, R.string.tip_ask_select_symptom);
            return;
        }

        // For types other than 4 and 5, orderId and tryId are 0 and consult is null. The two -1L
        // values and the two nulls are the same on every submission.
        consultService.submitQuestion(GlobalState.getUserId(), questionType,
                birthDate, symptomId, selectedGender.sex,
                orderId,
                consult,
                tryId,
                -1L,
                -1L,
                null, null,
                this);
        showLoading(getString(R.string.submit_question));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The shared consult is cleared only when the page is really finishing, not merely being
     * recreated, and only while GlobalState still holds this same object, so a newer launch that
     * stored its own consult keeps it.
     */
    @Override
    protected void onDestroy() {
        // 清除
        if (isFinishing() && consult != null && GlobalState.currentConsult == consult) {
            GlobalState.currentConsult = null;
        }
        super.onDestroy();
    }

}
