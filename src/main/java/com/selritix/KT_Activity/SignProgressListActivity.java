/*
 * Shows a list of signing-progress entries parsed from a JSON string handed over in the "JSON"
 * intent extra. onCreate passes that string to subJSON, which sorts the response by ret_code and
 * posts a message to the handler. The handler runs on the main thread after onCreate returns and
 * either fills the ListView from obj, shows a service-error toast or calls the logout helper.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Entity.GetprogressResponse;
import com.selritix.activity.R;
import com.selritix.adapter.SignProgressListAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 签约进度列表页面
 *
 */
public class SignProgressListActivity extends BaseActivity{
	private int screen_width =0;
	private ListView sign_lv;
	private List<GetprogressResponse> mGetprogressResponse = new ArrayList<GetprogressResponse>();
    private SignProgressListAdapter signProgressAdapter;

	private List<GetprogressResponse> obj = new ArrayList<GetprogressResponse>();
	
	private LinearLayout head_back;// 返回控件
	private TextView head_title;// 标题
	private TextView tv_back;
    private ImageView iv_back;
	private View searchview;

	private int mFlag = 1;
	private String retjson = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_progresslist);
		mContext = this;
		mPageName = "SignProgressListActivity";
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The back header opens LoginActivity rather than finishing this screen.
                Intent intent=new  Intent(SignProgressListActivity.this,LoginActivity.class);
                startActivity(intent);
			}
		});

		sign_lv =(ListView)findViewById(R.id.sign_lv);
		 retjson = getIntent().getStringExtra("JSON");
         subJSON(retjson);
	}

	private void subJSON(String retjson) {
		// Both lists are cleared so entries from an earlier call do not carry into the new result.
		mGetprogressResponse.clear();
		obj.clear();
        Message msg = handler.obtainMessage();
        JSONObject json = JsonTool.getResponseJson(retjson);
        // A missing ret_code becomes the string "null", which matches none of the codes and falls
        // through to the team parsing.
        String ret_code = json.get("ret_code")+"";
		  if (ret_code.equals("2001")
	                || ret_code.equals("1001")) {
	            msg.what = 2001;
	            handler.sendMessage(msg);
	        } else if (ret_code.equals("9995")
	                || ret_code.equals("1002")) {
	            msg.what = 1002;
	            handler.sendMessage(msg);
	        } else {
	        	 // Entries sit under teams.team; each nested value is turned back into a string
	        	 // and parsed again at the next level.
	        	 json=  JSON.parseObject(json.get("teams")+"") ;
					try {
						 JSONArray mJSONArray = JSON.parseArray(json.get("team")+"") ;
						 mGetprogressResponse = JSON.parseArray(mJSONArray.toJSONString(),  GetprogressResponse.class);
		                msg.what =1;
		                
		                // obj now refers to the same list as mGetprogressResponse, and that list
		                // is what the adapter is given.
		                obj = mGetprogressResponse ;
    						  
						  handler.sendMessage(msg);	
					} catch (JSONException e) {
						// team 为单个对象而非数组
							GetprogressResponse ar1 = JSON.parseObject(JSON.parseObject(json.get("team")+"").toJSONString(), GetprogressResponse.class);	
						  // The single object is wrapped into a one-element list, so the handler's
						  // adapter path is the same as for an array.
						  mGetprogressResponse.clear();
						  mGetprogressResponse.add(ar1);
						  Message msg1 =new Message();
			                msg1.what =1;
			                obj = mGetprogressResponse ;
							  handler.sendMessage(msg1);	
					}catch(Exception e){}
	        		
	        }
	    }
	
	/**
	 * Created with the activity on the main thread, so messages sent from subJSON during onCreate
	 * are handled afterwards on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Message codes: 1 builds the adapter from obj, 1002 shows the service-error toast,
			// 2001 calls the logout helper; ret_codes 2001/1001 and 9995/1002 are folded into the
			// last two.
			case 1:
		            try {
		                signProgressAdapter = new SignProgressListAdapter(
		                		SignProgressListActivity.this,R.layout.sign_progresslist_item, obj);
		                sign_lv.setAdapter(signProgressAdapter);
		            } catch (Exception e) {
		                e.printStackTrace();
		            }
			break;
			case 1002:
                Toast.makeText(
                        SignProgressListActivity.this,
                        R.string.service_error,
                        Toast.LENGTH_SHORT).show();

                break;
			case 2001:
				Util.LogoutListener(SignProgressListActivity.this);
				break;
			}
		}
	};
	
}
