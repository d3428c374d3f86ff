/*
 * Hosts five screens in a TabHost under a custom bottom toolbar, whose single background image
 * marks which of the five cells is selected. onCreate looks up the toolbar cells before building
 * the tabs, then opens the tab named by the "currentTab" intent extra. A touch on any cell
 * switches both the toolbar image and the tab. Back must be pressed twice within 2 seconds to
 * leave. An update check is scheduled 2 seconds after creation.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.selritix.BaseActivity.IndexBaseActivity;
import com.selritix.activity.R;
import com.selritix.tools.UpdateManager;

import java.util.Timer;
import java.util.TimerTask;

public class MenuManagerActivity extends IndexBaseActivity {
	private FrameLayout bar_nav, bar_manage, bar_put, bar_message, bar_setting;
	private LinearLayout toolbar;
	TabHost tabHost;
	/**
	 * True for 2 seconds after a first back press; while it is set, the next back press is passed
	 * on to the system instead of being consumed.
	 */
	boolean FINISH = false;
	Toast backToast;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.matser);
		toolbar = (LinearLayout) findViewById(R.id.toolbar);
		initButton();
		initTab();
		// Callers choose the opening tab with the "currentTab" extra. Values 0 to 4 select the
		// images meun1 to meun5; any other value falls back to meun1 but is still passed to
		// setCurrentTab.
		int currentTab = getIntent().getIntExtra("currentTab", 0);

		switch (currentTab) {
		case 0:
			toolbar.setBackgroundResource(R.drawable.meun1);
			break;
		case 1:
			toolbar.setBackgroundResource(R.drawable.meun2);
			break;
		case 2:
			toolbar.setBackgroundResource(R.drawable.meun3);
			break;
		case 3:
			toolbar.setBackgroundResource(R.drawable.meun4);
			break;
		case 4:
			toolbar.setBackgroundResource(R.drawable.meun5);
			break;
		default:
			toolbar.setBackgroundResource(R.drawable.meun1);
		}
		tabHost.setCurrentTab(currentTab);
		
		//检测版本更新
		checkUpdate();
	}
	
	/**
	 * Defers the update check by 2000 ms through a Handler created on the calling thread, so it
	 * runs after onCreate has returned and the tabs exist.
	 */
	private void checkUpdate(){
		// 检测版本更新
		 Handler handler = new Handler();
		 handler.postDelayed(new Runnable() {

	         @Override

	         public void run() {
	        	 new UpdateManager(MenuManagerActivity.this, false).checkUpdate();        	 
	         }

	     }, 2000);
	}

	/**
	 * The order of addTab calls defines the indexes 0 to 4 used by the toolbar listener and by the
	 * currentTab extra, so adding or reordering tabs must be mirrored in both switches. The team,
	 * message and doctor tabs carry entryMenu=true; the index and user tabs do not.
	 */
	public void initTab() {
		tabHost = this.getTabHost();
		tabHost.addTab(tabHost.newTabSpec("index").setIndicator("index")
				.setContent(new Intent(this, IndexActivity.class)));
		Intent teamIntent = new Intent(this,TeamListActivity.class);
		teamIntent.putExtra("entryMenu", true);
		tabHost.addTab(tabHost.newTabSpec("team").setIndicator("team")
				.setContent(teamIntent));
		
		Intent messageIntent = new Intent(this, MyMessageActivity.class);
		messageIntent.putExtra("entryMenu", true);
		tabHost.addTab(tabHost.newTabSpec("message").setIndicator("message")
				.setContent(messageIntent));
		Intent doctorIntent = new Intent(this, DoctorQueryActivity.class);
		doctorIntent.putExtra("entryMenu", true);
		tabHost.addTab(tabHost.newTabSpec("doctor").setIndicator("doctor")
				.setContent(doctorIntent));
		tabHost.addTab(tabHost.newTabSpec("user").setIndicator("user")
				.setContent(new Intent(this, UserCenterActivity.class)));

		tabHost.setCurrentTab(0);

	}

	public void initButton() {
		bar_nav = (FrameLayout) this.findViewById(R.id.toolbar_nav);
		bar_manage = (FrameLayout) this.findViewById(R.id.toolbar_manage);
		bar_put = (FrameLayout) this.findViewById(R.id.toolbar_put);
		bar_message = (FrameLayout) this.findViewById(R.id.toolbar_message);
		bar_setting = (FrameLayout) this.findViewById(R.id.toolbar_setting);

		// One listener serves all five cells and acts on ACTION_DOWN, so the tab changes as soon
		// as the finger lands. Returning true consumes that gesture; every other action returns
		// false.
		View.OnTouchListener onTouch = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					switch (v.getId()) {
					case R.id.toolbar_nav:// nav
						toolbar.setBackgroundResource(R.drawable.meun1);
						tabHost.setCurrentTab(0);
						break;
					case R.id.toolbar_manage:// manage
						toolbar.setBackgroundResource(R.drawable.meun2);
						tabHost.setCurrentTab(1);
						break;
					case R.id.toolbar_put:// put
						toolbar.setBackgroundResource(R.drawable.meun3);
						tabHost.setCurrentTab(2);
						break;
					case R.id.toolbar_message:// message
						toolbar.setBackgroundResource(R.drawable.meun4);
						tabHost.setCurrentTab(3);
						break;
					case R.id.toolbar_setting:// setting
						toolbar.setBackgroundResource(R.drawable.meun5);
						tabHost.setCurrentTab(4);
						break;
					}
					return true;
				}
				return false;
			}
		};
		
		bar_nav.setOnTouchListener(onTouch);
		bar_manage.setOnTouchListener(onTouch);
		bar_put.setOnTouchListener(onTouch);
		bar_message.setOnTouchListener(onTouch);
		bar_setting.setOnTouchListener(onTouch);
		
	}
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
            // Only ACTION_DOWN of the back key is handled here; its ACTION_UP falls through into
            // default and reaches super, as do all other keys.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!FINISH) {
                	backToast = Toast.makeText(MenuManagerActivity.this, "再按一次，退出程序", Toast.LENGTH_SHORT);
                	backToast.show();
                    FINISH = true;
                    // A Timer thread clears FINISH after 2000 ms. For example, a second press at
                    // 1.5 s reaches super and leaves the app, while one at 2.5 s only shows the
                    // toast again.
                    Timer t = new Timer();
                    t.schedule(new TimerTask() {
                        public void run() {
                        	FINISH = false;
                        }
                    }, 2000);
                    return true;
                } else {
                    return super.dispatchKeyEvent(event);
                }
            }
        default:
            return super.dispatchKeyEvent(event);
        }
    }
	

}
