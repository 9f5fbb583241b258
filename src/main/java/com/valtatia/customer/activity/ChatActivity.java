/*
 * Runs the chat screen for one consultation question, and the session is chosen in bindData. It is
 * either restored by the questionId extra or taken from the current session of the MessageAdapter
 * shared through ChatManager. The screen registers itself on that adapter as observer and
 * listener, so added, changed, sent and command events come back through the Object callbacks near
 * the end and refresh the ChatAdapter list and the bottom controls. Text, photos, voice clips and
 * expressions become MessageV3Entity objects added to the session. updateBottomBar decides which
 * controls are visible from user status, close status, receive count, the evaluate and change
 * flags, and question type. finish and onDestroy undo the registration once, guarded by
 * dataLoaded.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.util.VoiceRecorder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valtatia.customer.R;
import com.valtatia.customer.adapter.ChatAdapter;
import com.valtatia.customer.adapter.ExpressionAdapter;
import com.valtatia.customer.adapter.ExpressionPagerAdapter;
import com.valtatia.customer.cache.ConsultCache;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.entity.MessageCmdV3Entity;
import com.valtatia.customer.entity.MessageV3Entity;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.chat.ChatListener;
import com.valtatia.customer.chat.ChatManager;
import com.valtatia.customer.chat.FrameAnimationHandler;
import com.valtatia.customer.chat.HXVoiceImageButton;
import com.valtatia.customer.chat.MessageAdapter;
import com.valtatia.customer.chat.MessageSendProgressListener;
import com.valtatia.customer.chat.MessagesLoadedListener;
import com.valtatia.customer.chat.QuestionChatSession;
import com.valtatia.customer.chat.VoiceRecordListener;
import com.valtatia.customer.view.DoctorResumeView;
import com.valtatia.customer.view.ProductActionListener;
import com.valtatia.customer.remote.QuestionV3Callback;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.ExpandGridView;
import com.valtatia.customer.widget.ImagePickerDialog;
import com.valtatia.customer.widget.MessageDialog;
import com.valtatia.customer.widget.MyRationgBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity implements TextWatcher, View.OnTouchListener, AbsListView.OnScrollListener, ProductActionListener, QuestionV3Callback,VoiceRecordListener,MessagesLoadedListener, MessageSendProgressListener,ChatListener {
	/**
	 * Set true in bindData only after both registrations succeed, and reset by whichever of finish
	 * or onDestroy runs first, so the observer and listener are removed exactly once.
	 */
	private boolean dataLoaded = false;
	private MessageAdapter chatRoomManager;
	private long questionId;
	QuestionChatSession questionChat;
	MessageDialog actionDialog;
	RelativeLayout consultLayout;
	ImageView consultLogo;
	TextView consultName, consultCompany;
	private Button evaluateButton, refundButton;
	MyRationgBar starRatingBar;
	private FrameLayout popupContainer;
	private RelativeLayout voiceLayout;
	private ImageView voiceRecordImage;
	private TextView voiceHintText, statusHintText;
	private HXVoiceImageButton voiceButtonView;
	private ImageButton voiceToggleButton;
	private LinearLayout operationBar;
	private RelativeLayout bottomLayout;
	private Button consultButton;
	private DoctorResumeView consultPopup;
	EditText inputEditText;
	private ImageButton voiceButton, expressionToggleButton;
	private Button sendButton;
	private RelativeLayout recordPanel;
	private ViewPager expressionPager;
	private List<String> expressionNames;
	private ListView messageList;
	AllHeadView headView;
	private ProgressBar loadingProgress;
	/**
	 * Blocks further history requests from onScrollStateChanged until onCountLoaded clears it.
	 */
	private boolean loadingHistory;
	private File cameraFile;
	private ImagePickerDialog morePopup;
	private InputMethodManager inputMethodManager;
	private Uri mediaUri;//相册图片的uri
	private AnimationDrawable voiceAnimation;
	private ImageView voiceImage;
	private TextView statusText;

	private VoiceRecorder voiceRecorder;
	private String voicePath;
	private int voiceLength;
	
	/**
	 * Set true after any camera or album result, including a cancelled one.
	 */
	public boolean needRefresh = false;

	/**
	 * CLEAR_TOP with SINGLE_TOP makes an existing instance on top receive onNewIntent instead of a
	 * second copy being stacked.
	 */
	public static void startWithId(Context context, long questionId) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("questionId", questionId);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	/**
	 * Opens the session before starting and puts no questionId extra. bindData then reads an id of
	 * 0 and takes its session from the adapter's current session instead of restoring by id.
	 */
	public static void startWithEntity(Context context, QuestionV3Entity question) {
		QuestionChatSession.openSession(question);
		Intent intent = new Intent(context, ChatActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	@Override
	public void onError(String error) {
		hideLoading2();
		ToastUtil.showToast(this, error);
	}

	@Override
	public void onQuestionLoaded(QuestionV3Entity entity) {
		hideLoading2();
		ToastUtil.showToast(this, R.string.txt_question_changed);
		if(questionChat.getQuestion().getCloseStatus() != 5){
			questionChat.getQuestion().setCloseStatus(4);
			MessageCmdV3Entity cmd = new MessageCmdV3Entity();
			cmd.setType(2);
			cmd.setQuestionId(questionChat.getQuestion().getQuestionId());
			chatRoomManager.sendCmd(cmd,questionChat.getHxId());
		}
		questionChat.getQuestion().setIsChange(true);
		questionChat.saveSelf();
		startWithEntity(this, entity);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_chat);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		long questionId2 = intent.getLongExtra("questionId", 0);
		if(questionId2 != 0 && questionId2 == questionId){
			AppLog.info("ChatActivity","二次启动ChatActivity---是当前界面qid:"+questionId2+"__questionId:"+questionId);
		}else{
			AppLog.info("ChatActivity","二次启动ChatActivity---不是当前界面qid:"+questionId2+"__questionId:"+questionId);
			// super.finish bypasses this class's finish, so MainActivity is not launched here and
			// unregistering is left to onDestroy.
			super.finish();
			startActivity(intent);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void initViews() {
		headView = (AllHeadView) findViewById(R.id.chat_headview);
		messageList = (ListView) findViewById(R.id.messages);
		operationBar = (LinearLayout) findViewById(R.id.operation_layout);

		voiceLayout = (RelativeLayout) findViewById(R.id.rcChat_popup);
		voiceRecordImage = (ImageView) findViewById(R.id.img_rc_record);
		voiceHintText = (TextView) findViewById(R.id.tv_recording_hint);
		statusText = (TextView) findViewById(R.id.chat_status);

		sendButton = (Button) findViewById(R.id.bt_send);
		// Despite its name, voiceButton holds the more-photo button, which onTextChanged swaps
		// with the send button.
		voiceButton = (ImageButton) findViewById(R.id.btn_take_more_photo);

		voiceToggleButton = (ImageButton) findViewById(R.id.btn_speech_operation);
		expressionToggleButton = (ImageButton) findViewById(R.id.btn_expr_operation);
		inputEditText = (EditText) findViewById(R.id.et_sendmessage);

		recordPanel = (RelativeLayout) findViewById(R.id.voice_panel);
		expressionPager = (ViewPager) findViewById(R.id.voice_id_menu);
		voiceButtonView = (HXVoiceImageButton) findViewById(R.id.recording_container);
		voiceImage = (ImageView) findViewById(R.id.chatting_voice);
		// The background of chatting_voice must be an AnimationDrawable or this cast throws.
		voiceAnimation = (AnimationDrawable) voiceImage.getBackground();

		loadingProgress = (ProgressBar) findViewById(R.id.loading);
		popupContainer = (FrameLayout) findViewById(R.id.popup_container);
		headView.setContent(getString(R.string.txt_consult));
		// The recorder drives frame animation on the record image. Binding the button to it with
		// this as listener routes recording events to onRecordStart, onRecordCancel and
		// onRecordFinished.
		voiceRecorder = new VoiceRecorder(new FrameAnimationHandler(this, voiceRecordImage));
		voiceButtonView.bind(voiceHintText, voiceRecorder, "");
		voiceButtonView.setListener(this);

		inputEditText.addTextChangedListener(this);
		messageList.setOnTouchListener(this);
		messageList.setOnScrollListener(this);
		consultButton = (Button) findViewById(R.id.btn_consult_by_self);
		statusHintText = (TextView) findViewById(R.id.chat_status_hint);
		bottomLayout = (RelativeLayout) findViewById(R.id.chat_bootom_panel);
		initConsultViews();
		initExpressions();
	}

	private void initConsultViews() {
		consultLayout = (RelativeLayout) findViewById(R.id.consult_layout);
		consultLogo = (ImageView) findViewById(R.id.consult_logo);
		consultName = (TextView) findViewById(R.id.consult_name);
		consultCompany = (TextView) findViewById(R.id.consult_company);
		evaluateButton = (Button) findViewById(R.id.btn_evaluate);
		refundButton = (Button) findViewById(R.id.btn_refund);
		starRatingBar = (MyRationgBar) findViewById(R.id.consult_stars);
		// Stays hidden until loadConsultInfo finds the consultant in the cache.
		consultLayout.setVisibility(View.GONE);
		evaluateButton.setOnClickListener(this);
		refundButton.setOnClickListener(this);
		consultLogo.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 18) {//拍照
				needRefresh = true;
				if (cameraFile != null && cameraFile.exists()){
					sendPictureMessage();
				}
			} else if (requestCode == 19) {//相册获取
				needRefresh = true;
				if (data != null) {
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						cameraFile = null;
						mediaUri = selectedImage;
						sendPictureMessage();
					}
				}
			}
			else if(requestCode == 5 || requestCode == 6 || requestCode == 7){
				// The position extra defaults to -1 when absent.
				int position = data.getIntExtra("position", -1);
				deleteMessage(position);
			}else if (requestCode == 20) {// 已评价返回
				// After evaluation the status becomes 3 and a type 2 command is sent, unless the
				// status is 5. The evaluated flag is then saved and the bar redrawn so the
				// evaluate button disappears.
				if (questionChat.getQuestion().getCloseStatus() != 5) {
					questionChat.getQuestion().setCloseStatus(3);
					MessageCmdV3Entity cmd = new MessageCmdV3Entity();
					cmd.setType(2);
					cmd.setQuestionId(questionChat.getQuestion().getQuestionId());
					chatRoomManager.sendCmd(cmd,questionChat.getHxId());
				}
				questionChat.getQuestion().setIsEvaluate(true);
				questionChat.saveSelf();
				updateBottomBar();
			}
		}else{
			if (requestCode == 18) {//拍照
				needRefresh = true;
			}else if (requestCode == 19) {//相册
				needRefresh = true;
			}
		}
	}

	/**
	 * The entity stays in the session with status 0 and a null id. Only the stored record keyed by
	 * its old message id is deleted.
	 */
	private void deleteMessage(int position) {
		MessageV3Entity entity = questionChat.getMessage(position);
		entity.setMessageStatus(0);
		QuestionChatSession.deleteQuestionByHxId(entity.getMessageId());
		entity.setMessageId(null);
		//最后消息消失了怎么办？
		messageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// Closes layers in order: the consult popup, then the record panel, then the expression
		// pager. Only when none is open does it leave the screen.
		if (popupContainer.isShown()) {
			onAction();
		} else {
			if (recordPanel.getVisibility() == View.VISIBLE) {
				switchPanel(true);
			} else if (expressionPager.getVisibility() == View.VISIBLE) {
				switchPanel(false);
			} else {
				finish();
			}
		}
	}

	/**
	 * Builds the names ee_1 through ee_35 and splits them over two grid pages.
	 */
	private void initExpressions() {
		expressionNames = new ArrayList<String>();
		for (int i = 1; i <= 35; i++) {
			String value = "ee_" + i;
			expressionNames.add(value);
		}
		List<View> views = new ArrayList<View>();
		View gridView1 = createExpressionPage(1);
		View gridView2 = createExpressionPage(2);
		views.add(gridView1);
		views.add(gridView2);
		ExpressionPagerAdapter expressionPagerAdapter = new ExpressionPagerAdapter(views);
		expressionPager.setAdapter(expressionPagerAdapter);
	}

	/**
	 * Page 1 takes indices 0 to 19 and page 2 takes 20 to 34, 15 names. Each page ends with a
	 * delete entry, giving 21 and 16 cells. Any other page number gets only the delete entry.
	 */
	private View createExpressionPage(int page) {
		View gridView = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView expandGridView = (ExpandGridView) gridView.findViewById(R.id.expanded_grid);
		List<String> list = new ArrayList<String>();
		/**
		 * 第一页为前20个表情，第二页为其余表情
		 */
		if (page == 1) {
			list.addAll(expressionNames.subList(0, 20));
		} else if (page == 2) {
			list.addAll(expressionNames.subList(20, expressionNames.size()));
		}
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
		expandGridView.setAdapter(expressionAdapter);
		expandGridView.setOnItemClickListener(new ChatActivityEmojiClickListener(this, expressionAdapter));
		return gridView;
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.product_detail:
			WebActivity.start(this, questionChat.getQuestion().getReportName(), questionChat.getQuestion().getReportUrl());
			break;
		case R.id.btn_consult_by_self:
			showConsultPopup();
			break;
		case R.id.btn_speech_operation:
			// Closes the expression pager and keyboard before toggling the record panel, so at
			// most one panel is open.
			switchPanel(false);
			hideKeyboard();
			toggleRecordPanel();
			break;
		case R.id.et_sendmessage:
			// Calling switchPanel with true then false closes whichever panel is visible without
			// opening either.
			switchPanel(true);
			switchPanel(false);
			break;
		case R.id.btn_expr_operation:
			switchPanel(true);
			hideKeyboard();
			toggleExpressionPanel();
			break;
		case R.id.btn_take_more_photo:
			if (morePopup == null)
				morePopup = new ImagePickerDialog(this);
			morePopup.show();
			switchPanel(true);
			switchPanel(false);
			hideKeyboard();
			break;
		case R.id.bt_send:
			sendTextMessage();
			break;
		case R.id.btn_evaluate:
			showActionDialog(1);
			break;
		case R.id.btn_refund:
			showActionDialog(2);
			break;
		case R.id.consult_logo:
			ResumeOfDoctorActivity.start(this, questionChat.getQuestion().getConsultId(),"咨询详情");
			break;
		default:
			break;
		}
	}

	/**
	 * Empty input only shows a toast. Otherwise a type 1 message is added to the session and the
	 * list jumps to index max(0, size - 1), for example index 4 after a fifth message.
	 */
	private void sendTextMessage() {
		String content = inputEditText.getText().toString();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showToast(this, R.string.txt_message_empty);
			inputEditText.setText("");
		} else {
			inputEditText.setText("");
			MessageV3Entity message = MessageV3Entity.createSendMessage(1, questionChat.getQuestion());
			message.setMessageContent(content);
			questionChat.addMessage(message);
			messageAdapter.notifyDataSetChanged();
			messageList.setSelection(Math.max(0, questionChat.size() - 1));
		}
	}

	/**
	 * The path comes from cameraFile when set. Otherwise it is read from the DATA column of a
	 * content-resolver query on mediaUri. If the query returns no cursor, the Uri path is treated
	 * as a file. A missing column, empty cursor, or the literal "null" ends with a toast and no
	 * message.
	 */
	private void sendPictureMessage() {
		String filePath = null;
		if (cameraFile == null) {
			Cursor cursor = getContentResolver().query(mediaUri, null, null, null, null);
			if (cursor != null) {
				try {
					int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					if (column_index != -1 && cursor.moveToFirst()) {
						filePath = cursor.getString(column_index);
					}
				} finally {
					cursor.close();
				}
				if (filePath == null || filePath.equals("null")) {
					ToastUtil.showToast(this, R.string.txt_message_pic_unavaliable);
					return;
				}
			} else {
				File file = new File(mediaUri.getPath());
				if (!file.exists()) {
					ToastUtil.showToast(this, R.string.txt_message_pic_unavaliable);
					return;
				} else {
					filePath = file.getAbsolutePath();
				}
			}
		} else {
			filePath = cameraFile.getAbsolutePath();
		}
		MessageV3Entity message = MessageV3Entity.createSendMessage(2, questionChat.getQuestion());
		message.setPicLocalPath(filePath);
		questionChat.addMessage(message);
		messageAdapter.notifyDataSetChanged();
		messageList.setSelection(Math.max(0, questionChat.size() - 1));
	}

	/**
	 * Uses voicePath and voiceLength that onRecordFinished stores just before calling this; type 5
	 * marks it as voice.
	 */
	private void sendVoiceMessage() {
		MessageV3Entity message = MessageV3Entity.createSendMessage(5, questionChat.getQuestion());
		message.setVoiceLocalPath(voicePath);
		message.setVoiceLength(voiceLength);
		questionChat.addMessage(message);
		messageAdapter.notifyDataSetChanged();
		messageList.setSelection(Math.max(0, questionChat.size() - 1));
	}
	
	/**
	 * User status "0" hides every control. Otherwise, close status 0 means the question is still
	 * open. Types 4 and 5 count as closed and all other types as not. For example, status 0, type
	 * 1, receive count 2 and no change loads the consultant, shows the operation bar with refund,
	 * and hides the bottom layout. Any non-zero status shows the consult button and a status
	 * message instead.
	 */
	final void updateBottomBar() {
		boolean isCustomerLogoff = "0".equals(GlobalState.getUserStatus());
		boolean isReported = questionChat.getQuestion().getCloseStatus() == 0;
		boolean receved = questionChat.getQuestion().getReceiveCount() > 0;
		boolean isEvaluated = questionChat.getQuestion().isEvaluate();
		boolean isChange = questionChat.getQuestion().isChange();

		boolean questionClose;
		switch (questionChat.getQuestion().getQuestionType()) {
		case 0:
		case 1:
		case 6:
		case 7:
		{
			questionClose = false;
			break;
		}
		case 4:
		case 5: {
			questionClose = true;
			break;
		}
		default:
			questionClose = false;
		}

		if (isCustomerLogoff) {
			statusText.setText(R.string.txt_consult_invalid_user);
			statusText.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			statusHintText.setVisibility(View.GONE);
			consultButton.setVisibility(View.GONE);
			refundButton.setVisibility(View.GONE);
			evaluateButton.setVisibility(View.GONE);
			operationBar.setVisibility(View.GONE);
			hideKeyboard();
		} else {
			if (isEvaluated) {
				evaluateButton.setVisibility(View.GONE);
			} else {
				evaluateButton.setVisibility(View.VISIBLE);
			}

			if (isReported) {
				if (questionClose) {
					operationBar.setVisibility(View.VISIBLE);
					refundButton.setVisibility(View.GONE);
					statusText.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
					statusHintText.setVisibility(View.GONE);
					consultButton.setVisibility(View.GONE);
				} else if (receved) {
					// loadConsultInfo returns early once consultLoaded is true, so repeated bar
					// updates do not refetch.
					loadConsultInfo();
					operationBar.setVisibility(View.VISIBLE);
					if(isChange){
						refundButton.setVisibility(View.GONE);
					}else{
						refundButton.setVisibility(View.VISIBLE);
					}
					statusText.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
					statusHintText.setVisibility(View.GONE);
					consultButton.setVisibility(View.GONE);
				} else {
					operationBar.setVisibility(View.GONE);
					refundButton.setVisibility(View.GONE);
					statusText.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.VISIBLE);
					statusHintText.setVisibility(View.VISIBLE);
					consultButton.setVisibility(View.GONE);
				}
			} else {
				hideKeyboard();
				consultButton.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
				statusText.setVisibility(View.VISIBLE);
				// Status 5 gets its own message; every other non-zero status shares the call-only
				// hint.
				if(questionChat.getQuestion().getCloseStatus() == 5){
					statusText.setText(R.string.txt_question_rejected);
				}else{
					statusText.setText(R.string.chat_status_onlycall_hint);
				}
				operationBar.setVisibility(View.GONE);
				if(questionClose){
					refundButton.setVisibility(View.GONE);
				}else if(isChange){
					refundButton.setVisibility(View.GONE);
				}else{
					refundButton.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * The popup is created once and pinned to the bottom of popupContainer. Later calls only
	 * reload it if needed and reshow it. onAction hides the container again.
	 */
	private void showConsultPopup() {
		if (consultPopup == null) {
			consultPopup = new DoctorResumeView(this, null, questionChat.getQuestion().getConsultId());
			consultPopup.setListener(this);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.BOTTOM;
			popupContainer.addView(consultPopup.getView(), layoutParams);
		}
		if (!consultPopup.isLoaded()) {
			consultPopup.reload();
		}
		popupContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Only a question with close status 0 is fetched from the server. Any other status goes
	 * straight to updateBottomBar. The loading dialog's cancel listener and the request callback
	 * both hold this activity.
	 */
	private void loadQuestionDetail() {
		if(questionChat.getQuestion().getCloseStatus() != 0){
			updateBottomBar();
			return;
		}
		showLoading(getString(R.string.txt_loading)).setOnCancelListener(new ChatActivityCancelListener(this));
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("questionId", String.valueOf(questionChat.getQuestion().getQuestionId()));
		params.addQueryStringParameter("userId", String.valueOf(GlobalState.getUserId()));
		HttpUtils httpUtils = ImageLoaderManager.getInstance(this).getHttpUtils();
		httpUtils.send(HttpMethod.GET, "http://www.consult-service.example:80/getQuestionAndEvaluate", params, new ChatActivityRequestCallback(this));
	}

	/**
	 * Becomes true only on a cache hit. The early returns for a missing consultant and the network
	 * path leave it false, so later calls try again.
	 */
	boolean consultLoaded = false;

	private void loadConsultInfo() {
		if (consultLoaded) {
			return;
		}
		int consultId = questionChat.getQuestion().getConsultId();
		// Ids below 1 mean no consultant is assigned; the header falls back to the plain chat
		// title.
		if (consultId < 1) {
			headView.setContent(getString(R.string.txt_chat_title));
			return;
		}
		ConsultEntity entity = ConsultCache.getInstance().getConsult(consultId);
		if (entity != null) {
			consultLayout.setVisibility(View.VISIBLE);
			consultName.setText(entity.getRealName());
			headView.setContent(entity.getRealName());

			consultCompany.setText((entity.getCompany()));
			ImageLoaderManager imageLoaderManager = ImageLoaderManager.getInstance(this);

			// Kept for showActionDialog, which passes it to the evaluate screen; it stays null
			// until a cache hit.
			consultLogoUrl=entity.getLogo();
			
			imageLoaderManager.getImageLoader().displayImage(entity.getLogo(), consultLogo, imageLoaderManager.getCircleOptions());
			starRatingBar.setStar(entity.getStarLevel());
			// Gives the ChatAdapter the consultant's avatar and redraws so existing rows pick it
			// up.
			messageAdapter.setAvatarUrl(entity.getLogo());
			messageAdapter.notifyDataSetChanged();
			consultLoaded = true;
		} else {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("consultId", String.valueOf(consultId));
			HttpUtils httpUtils = ImageLoaderManager.getInstance(this).getHttpUtils();
			// Responses from this HttpUtils may be served from its cache for 60000 ms, one minute.
			httpUtils.configCurrentHttpCacheExpiry(60000L);
			httpUtils.send(HttpMethod.GET, "http://www.consult-service.example:80/getConsultInfoById", params, new ConsultInfoCallback(this));
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (isFinishing()) {
			return;
		}
		if (view.getFirstVisiblePosition() == 0 && scrollState == 0 && questionChat.hasMore() && !loadingHistory) {
			loadingHistory = true;
			loadingProgress.setVisibility(View.VISIBLE);
			questionChat.loadMore(this);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void initData() {
		// Keeps the keyboard closed on entry and resizes the window when it opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Created in bindData, so it stays null if the session is missing; onPause checks for that.
	 */
	ChatAdapter messageAdapter;


	@Override
	public void bindData() {
		questionId = getIntent().getLongExtra("questionId", 0);
		chatRoomManager = (MessageAdapter) ChatManager.getInstance().getMessageListener();
		if (questionId == 0) {
			questionChat = chatRoomManager.currentSession();
			questionId = questionChat.getQuestion().getQuestionId();
			this.getIntent().putExtra("questionId", questionId);
		} else {
			questionChat = QuestionChatSession.restoreSession(questionId);
		}
		if (questionChat == null) {
			AppLog.debug("没有找到问题:question =" + questionId);
			ToastUtil.showToast(this, R.string.txt_question_unavailable);
			finish();
			return;
		}
		questionChat.markRead();
		messageAdapter = new ChatAdapter(this, this.questionChat, chatRoomManager);
		chatRoomManager.addObserver(this);
		chatRoomManager.addListener(this);
		dataLoaded = true;
		// The adapter is set before the selection so the list can jump to the last message.
		messageList.setAdapter(messageAdapter);
		//////////////// 更新最新的信息界面/////////////////
		messageList.setSelection(Math.max(0, questionChat.size() - 1));
		loadConsultInfo();
		loadQuestionDetail();

		// Only types 1 and 6 get the details text on the header.
		switch (questionChat.getQuestion().getQuestionType()) {
		case 1:
		case 6:
			headView.setRightText(getString(R.string.txt_details));
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		if (dataLoaded) {
			dataLoaded = false;
			chatRoomManager.removeObserver(this);
			chatRoomManager.removeListener(this);
		}
		if(questionChat != null){
			if (!questionChat.isClosed()) {
				switch (questionChat.getQuestion().getQuestionType()) {
				case 0:
				case 4:
				case 5:
				case 6:
					MainActivity.start(this, 2, 0);
					break;
				case 1:
				case 7:
					MainActivity.start(this, 2, 1);
					break;
				default:
					break;
				}
			}
		}else{
			AppLog.error("ChatActivity", "无法加载当前问题QusetionID="+questionId);
		}
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (messageAdapter != null) {
			// Stops voice playback so it does not continue in the background.
			messageAdapter.stopVoice();// 检查是否需要关闭播放
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dataLoaded) {
			dataLoaded = false;
			chatRoomManager.removeObserver(this);
			chatRoomManager.removeListener(this);
		}
		if (questionChat != null) {
			questionChat.close();
			chatRoomManager = null;
			questionChat = null;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		hideKeyboard();
		switchPanel(true);
		switchPanel(false);
		return false;
	}

	private void hideKeyboard() {
		// Only an exact STATE_HIDDEN mode skips. The combined ALWAYS_HIDDEN and ADJUST_RESIZE mode
		// from initData is a different value, so it does not skip.
		if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			return;
		}
		if (getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	/**
	 * true closes the record panel and false the expression pager. Each acts only when that panel
	 * is visible, so this never opens a panel.
	 */
	private void switchPanel(boolean expressionHide) {
		if (expressionHide && recordPanel.getVisibility() == View.VISIBLE) {
			toggleRecordPanel();
		} else if (!expressionHide && expressionPager.getVisibility() == View.VISIBLE) {
			toggleExpressionPanel();
		}
	}

	/**
	 * Swaps the toggle icon between keyboard and expression to match the pager's new state.
	 */
	private void toggleExpressionPanel() {
		if (expressionPager.getVisibility() == View.GONE) {
			expressionToggleButton.setImageResource(R.drawable.ic_keyboard);
			expressionPager.setVisibility(View.VISIBLE);
		} else if (expressionPager.getVisibility() == View.VISIBLE) {
			expressionToggleButton.setImageResource(R.drawable.ic_expression);
			expressionPager.setVisibility(View.GONE);
		}
	}

	/**
	 * Closing also hides the recording image that onRecordStart may have left visible.
	 */
	private void toggleRecordPanel() {
		if (recordPanel.getVisibility() == View.GONE) {
			voiceToggleButton.setImageResource(R.drawable.ic_open_keyboard);
			recordPanel.setVisibility(View.VISIBLE);
		} else if (recordPanel.getVisibility() == View.VISIBLE) {
			recordPanel.setVisibility(View.GONE);
			voiceImage.setVisibility(View.GONE);
			voiceToggleButton.setImageResource(R.drawable.ic_speech);
		}
	}

	@Override
	public void onAction() {
		popupContainer.setVisibility(View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s)) {
			voiceButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		} else {
			voiceButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	String consultLogoUrl;

	/**
	 * Evaluation of a question whose close status is non-zero opens the evaluate screen for result
	 * 20. Everything else goes through one reused dialog. The positive button is set only when the
	 * dialog is first created, while the message and negative button are replaced on each call.
	 */
	private void showActionDialog(int type) {
		if(type == 1 && questionChat.getQuestion().getCloseStatus()!=0){
			startActivityForResult(EvaluateActivity.newIntent(ChatActivity.this, 1, consultLogoUrl, questionChat.getQuestion().getQuestionId(), GlobalState.getUserPhone()), 20);
		}else{
			if (actionDialog == null) {
				actionDialog = new MessageDialog(ChatActivity.this);
				actionDialog.setPositiveButton(new ChatActivityPanelClickListener(this), getString(R.string.dialog_title));
			}
			if (type == 1) {
				actionDialog.setMessage(getString(R.string.msg_is_times_up));
				actionDialog.setNegativeButton(evaluateClickListener, getString(R.string.btn_to_evaluate));
			} else if(type == 2){
				actionDialog.setMessage(getString(R.string.msg_is_times_up_refund));
				actionDialog.setNegativeButton(refundClickListener,getString(R.string.btn_to_evaluate));
			}
			actionDialog.show();
		}
	}

	/**
	 * Created during field initialization, so both listeners hold this activity from construction
	 * onward.
	 */
	private View.OnClickListener evaluateClickListener = new ChatActivityEvaluateClickListener(this);
	private View.OnClickListener refundClickListener = new ChatActivityConsultClickListener(this);

	@Override
	public void onRecordStart() {
		voiceImage.setVisibility(View.VISIBLE);
		voiceLayout.setVisibility(View.VISIBLE);
		voiceAnimation.start();
		messageAdapter.stopVoice();

	}

	@Override
	public void onRecordCancel() {
		voiceImage.setVisibility(View.GONE);
		voiceLayout.setVisibility(View.GONE);
		voiceAnimation.stop();

	}

	@Override
	public void onRecordFinished(String voicePath, int voiceLength) {
		this.voicePath = voicePath;
		this.voiceLength = voiceLength;
		sendVoiceMessage();
	}

	/**
	 * The ChatListener onMessageAdded(Object) override routes to onMessageReceived, not to this
	 * overload.
	 */
	public void onMessageAdded(MessageV3Entity message) {
		if (isFinishing()) {
		} else {
			messageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onMessageAdded(Object message) {
		onMessageReceived((MessageV3Entity) message);
	}

	public void onMessageUpdated(MessageV3Entity message) {
		if (isFinishing()) {
		} else {
			messageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onMessageChanged(Object message) {
		onMessageUpdated((MessageV3Entity) message);
	}

	/**
	 * Commands carry status changes from the other side, so the bar is recomputed.
	 */
	@Override
	public void onCmdReceived(Object cmd) {
		onCmdMessage((MessageCmdV3Entity) cmd);
	}

	@Override
	public void onMessageProgress(Object message1, String error, int progress) {
		onMessageProgress((MessageV3Entity)message1, error, progress);
	}

	/**
	 * Sent messages take the same path as received ones, so the bottom bar can update too.
	 */
	@Override
	public void onMessageSent(Object message) {
		onMessageReceived((MessageV3Entity)message);
	}

	@Override
	public void onCmdProgress(Object message, String error, int progress) {
		onCmdProgress((MessageCmdV3Entity)message, error, progress);
	}

	public void onCmdMessage(MessageCmdV3Entity cmd) {
		if (isFinishing()) {
		} else {
			updateBottomBar();
		}
	}

	/**
	 * Command progress is ignored on this screen.
	 */
	public void onCmdProgress(MessageCmdV3Entity cmd, String error, int code) {
	}

	public void onMessageProgress(MessageV3Entity message, String error, int code) {
		if (isFinishing()) {
		} else {
			messageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The bar is recomputed only while the operation bar is hidden. Once it shows, new messages
	 * just refresh the list.
	 */
	public void onMessageReceived(MessageV3Entity message) {
		if (isFinishing()) {
		} else {
			if (!operationBar.isShown()) {
				updateBottomBar();
			}
			messageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCountLoaded(int count) {
		if (isFinishing()) {
		} else {
			loadingProgress.setVisibility(View.GONE);
			loadingHistory = false;
			messageList.setAdapter(messageAdapter);
			messageList.setSelection(count - 1);
		}
	}

	/**
	 * Must be set before a request 18 result arrives, since onActivityResult sends whatever file
	 * this holds.
	 */
	public void setCameraFile(File file) {
		cameraFile = file;
	}

	@Override
	public void onMessagesLoaded(List messages) {
		if (isFinishing()) {
		} else {
			if (!operationBar.isShown()) {
				updateBottomBar();
			}
			messageAdapter.notifyDataSetChanged();
		}
	}
}
