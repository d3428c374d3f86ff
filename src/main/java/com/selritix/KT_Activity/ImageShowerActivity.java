package com.selritix.KT_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

/**
 * 查看大图: shows the picture at the url extra full size; a tap closes it.
 */
public class ImageShowerActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_shower);
		mContext = this;
		mPageName = "ImageShowerActivity";
		ImageView image = (ImageView) findViewById(R.id.image_shower_iv);
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("url"), image);
	}
}
