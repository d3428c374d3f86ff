/*
 * Shows the title, content and send time of one system message, all taken from intent extras,
 * under a header that closes the screen.
 */
package com.selritix.KT_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

/**
 * 系統消息詳情頁
 *
 */
public class SysDetailMsgActivity extends BaseActivity{
	private LinearLayout head_back;// 返回控件
	private TextView guide_detail_title;
	private TextView guide_detail_time;
	private TextView guide_detail_content;
	private ImageView guide_detail_photo;
	
	/**
	 * These empty defaults stay in place when the msg_content extra is absent.
	 */
	private String  msg_type_name = "",msg_title="",msg_content="",msg_send_time="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_detail_msg);
		
		mContext = this;
		mPageName = "SysDetailMsgActivity";
		getIntent();
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		guide_detail_title =(TextView)findViewById(R.id.guide_detail_title);
		guide_detail_content =(TextView)findViewById(R.id.guide_detail_content);
		guide_detail_time=(TextView)findViewById(R.id.guide_detail_time);
		
		// The msg_content extra gates the whole block: without it no extra is read and the three
		// text views keep their layout text; with it, the title and time extras are read even if
		// null, and setText shows null as empty.
		if(getIntent().getSerializableExtra("msg_content")!=null){
			msg_content =(String)getIntent().getSerializableExtra("msg_content");
			msg_send_time =(String)getIntent().getSerializableExtra("msg_send_time");
			msg_title =(String)getIntent().getSerializableExtra("msg_title");
			msg_type_name =(String)getIntent().getSerializableExtra("msg_type_name");
		  guide_detail_title.setText(msg_title);
		  guide_detail_content.setText(msg_content);
		  guide_detail_time.setText(msg_send_time);
	}}

}
