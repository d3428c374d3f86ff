/*
 * Comment-writing screen: it loads its layout, sets the inherited mContext and mPageName fields,
 * lets the back header finish the activity, and clears the comment box's hint when the box is
 * tapped.
 */
package com.selritix.KT_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

/**
 * 发表评论
 */
public class SendCommentActivity extends BaseActivity {
	
	private LinearLayout head_back; // 返回控件
	private EditText comment_et;
	private RadioGroup rg;
	

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.comment);
        
        mContext = this;
		mPageName = "SendCommentActivity";
		
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		comment_et = (EditText) findViewById(R.id.comment_et);
		comment_et.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Once cleared, the hint is not restored, even if the box is emptied again.
				comment_et.setHint(null);
			}
		});
    }
}
