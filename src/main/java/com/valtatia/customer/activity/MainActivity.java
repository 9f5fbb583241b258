/*
 * Home screen that keeps four tab fragments in one container, switches among them by hiding and
 * showing, and watches chat messages to show an unread dot. bindData adds the free-ask fragment up
 * front. The other three are added the first time their tab is checked, and currentTab holds the
 * tag of the visible one so the next switch can hide it. It joins the chat manager's message
 * listener as an observer in bindData and leaves it in onDestroy. Other screens return here
 * through start, and onNewIntent reads its extras to pick the tab.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valtatia.customer.R;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.entity.MessageCmdV3Entity;
import com.valtatia.customer.entity.MessageV3Entity;
import com.valtatia.customer.fragment.CenterFragment;
import com.valtatia.customer.fragment.FindDocFragment;
import com.valtatia.customer.fragment.FreeAskFragmentV3_0;
import com.valtatia.customer.fragment.MyAskFragment;
import com.valtatia.customer.chat.ChatListener;
import com.valtatia.customer.chat.ChatManager;
import com.valtatia.customer.chat.QuestionChatSession;
import com.valtatia.customer.util.ApkUpdater;

import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
		ChatListener<MessageV3Entity, MessageCmdV3Entity> {
	/**
	 * Set in initLayout and cleared in onDestroy, so it is null whenever no MainActivity is alive.
	 */
	public static MainActivity instance = null;

	/**
	 * category is the child position of the tab button to check, and type reaches the my-ask
	 * fragment only when category is 2. The flags bring an existing instance to the top, which
	 * delivers these extras through onNewIntent.
	 */
	public static void start(Context context, int category, int type ){
		Intent intent = new Intent( context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("category", category);
		intent.putExtra("type", type );
		context.startActivity(intent);
	}
	
	ImageView unreadDot;
	RadioButton myAskTab;
	RelativeLayout tabLayout;

	private RadioGroup tabGroup;
	private RadioButton centerTab;

	private FreeAskFragmentV3_0 freeAskFragment;
	private FindDocFragment findDocFragment;
	private MyAskFragment myAskFragment;
	private CenterFragment centerFragment;
	private String currentTab;

	private long lastBackPressTime;
	boolean tabFeatured;

	/**
	 * A stored userid of -1 always hides the dot. Any other userid shows the dot only while
	 * QuestionChatSession counts at least one question. Every branch tolerates a null dot view.
	 */
	final void updateUnreadDot(){
		int uid = pageTracker.getInt( "userid" );
		if ( uid == -1){
			if ( this.unreadDot != null ){
				this.unreadDot.setVisibility( View.GONE);
			}
		}else{
			if ( this.unreadDot !=null ){
				if ( QuestionChatSession.countAllQuestions() > 0){
					this.unreadDot.setVisibility( View.VISIBLE);
				}else{
					this.unreadDot.setVisibility( View.GONE);
				}
			}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Resets the application's chat state each time the screen becomes visible.
		UserApplication.getInstance().resetChat();
	}

	@Override
	public void initLayout() {
		this.setContentView(R.layout.activity_main);
		instance = this;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
	    this.tabLayout = (RelativeLayout) findViewById(R.id.tab_header);
		this.tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		this.myAskTab = (RadioButton) findViewById(R.id.tab_my_ask);
		this.centerTab = (RadioButton) findViewById(R.id.tab_center);

		this.freeAskFragment = new FreeAskFragmentV3_0(); 
		this.findDocFragment = new FindDocFragment(); 
		this.myAskFragment = new MyAskFragment(); 
		this.centerFragment = new CenterFragment(); 
	}

	/**
	 * runOnUiThread runs HideImageTask at once when called on the UI thread and queues it
	 * otherwise, so logout may run before the task does.
	 */
	public void refreshSession(){
		this.runOnUiThread( new HideImageTask(this));
		UserApplication.getInstance().logout();
	}
	
	@Override
	public void bindData() {
		this.tabFeatured= true;
		this.tabGroup.setOnCheckedChangeListener(this);
		// currentTab must match the tag passed to add, because onCheckedChanged looks up the
		// fragment to hide by this tag.
		this.currentTab = "freeask";
		this.getSupportFragmentManager().beginTransaction().add(R.id.root, this.freeAskFragment, "freeask").commit();
		this.observeLayout();
		
        //check update
        ApkUpdater.getInstance(this).checkUpdate(false);

		ChatManager.getInstance().getMessageListener().addObserver(this);
	}

	@Override
	public void onClickEvent(View view) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		// Hides the previous tab's fragment before showing or adding the new one, so only one tab
		// fragment is visible at a time.
		transaction.hide(this.getSupportFragmentManager().findFragmentByTag(this.currentTab));
		switch (checkedId) {
		case R.id.tab_freeask:
			this.currentTab = "freeask";
			// The free-ask fragment was already added in bindData, so it only needs showing.
			transaction.show(this.freeAskFragment).commit();
			break;
		case R.id.tab_find_doc:
			this.currentTab = "finddoc";
			// The other fragments are added on first selection and only shown afterwards, so they
			// keep their state across switches.
			if (this.findDocFragment.isAdded()) {
				transaction.show(this.findDocFragment).commit();
			} else {
				transaction.add(R.id.root, this.findDocFragment, "finddoc").commit();
			}
			break;
		case R.id.tab_my_ask:
			this.currentTab = "myask";
			if (this.myAskFragment.isAdded()) {
				transaction.show(this.myAskFragment).commit();
			} else {
				transaction.add(R.id.root, this.myAskFragment, "myask").commit();
			}
			break;
		case R.id.tab_center:
			this.currentTab = "center";
			if (this.centerFragment.isAdded()) {
				transaction.show(this.centerFragment).commit();
			} else {
				transaction.add(R.id.root, this.centerFragment, "center").commit();
			}
			break;
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new extras.
		this.setIntent(intent);
		if ( getIntent().hasExtra("category") ){
			int category = getIntent().getIntExtra("category", 0);          
			// Checking the button fires onCheckedChanged, which swaps the fragment. For example,
			// start(context, 2, 1) checks the third child and then calls showTab(1) on the my-ask
			// fragment.
			RadioButton btn = (RadioButton) this.tabGroup.getChildAt(category);
			btn.setChecked(true);
			if ( category == 2 ){
				int type = getIntent().getIntExtra("type", 0);
				this.myAskFragment.showTab( type );
			}
		}
	}

	public int getTabHeight() {
	    return this.tabLayout.getHeight();
    }
	public int getTabWidth(){
	    return this.tabLayout.getWidth();
	}

	/**
	 * Observe home layout.
	 */
    private void observeLayout() {
        // The MainLayoutListener is called on every global layout pass of the my-ask tab's view
        // tree.
        myAskTab.getViewTreeObserver().addOnGlobalLayoutListener( new MainLayoutListener( this) );
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the dot on every return to the foreground, because the question count may have
		// changed while the screen was away.
		this.updateUnreadDot();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
        // Unregisters before clearing instance, so the chat listener keeps no reference to a
        // destroyed activity.
        ChatManager.getInstance().getMessageListener().removeObserver(this);
        instance = null;
        super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// Two back presses within 2000 ms exit the app. A first press, or one after a longer
			// gap, only shows a toast and records the time. Because lastBackPressTime starts at 0,
			// the very first press always takes the toast branch.
			if (System.currentTimeMillis() - this.lastBackPressTime > (long) 2e3) {
				Toast.makeText(this, getString(R.string.message_to_cancel_welcome), Toast.LENGTH_SHORT).show();
				this.lastBackPressTime = System.currentTimeMillis();
			} else {
				// Closes every activity tracked by the application, not just this one.
				UserApplication.getInstance().finishAllActivities();
			}
		}else{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/*message default listener*/
    @Override
    public void onMessagesLoaded(List<MessageV3Entity> chats) {
        // Loaded or added messages only ever turn the dot on. Only updateUnreadDot turns it off
        // again.
        if ( !isFinishing() ){
            if ( this.unreadDot != null ){
                this.unreadDot.setVisibility( View.VISIBLE);
            }
        }        
    }
    @Override
    public void onMessageChanged(MessageV3Entity chat) {
    }
    @Override
    public void onMessageAdded(MessageV3Entity message) {
        if ( !isFinishing() ){
            if ( this.unreadDot != null ){
                this.unreadDot.setVisibility( View.VISIBLE);
            }
        }
    }
    @Override
    public void onMessageSent(MessageV3Entity message) {
        //do nothing
        
    }
    @Override
    public void onCmdReceived(MessageCmdV3Entity cmd) {
        //do nothing
        
    }
	
	
}
