/*
 * Intro screen for the safe-period tool: the header back link closes it, and the start button
 * opens ToolsSafePActivity.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

public class ToolsSafePStartActivity extends BaseActivity {
    private LinearLayout head_back;
    private TextView start;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_safeperiod_start);
        mContext = this;
    	mPageName ="ToolsSafePStartActivity";
    	
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        start = (TextView) findViewById(R.id.start);
		start.setOnClickListener(new View.OnClickListener() {  
          @Override  
          public void onClick(View v) {  
              // This screen is not finished here, so going back from the next screen returns to
              // it.
              Intent intent = new Intent(ToolsSafePStartActivity.this, ToolsSafePActivity.class);  
              startActivity(intent); 
          }  
		});  
    }
}
