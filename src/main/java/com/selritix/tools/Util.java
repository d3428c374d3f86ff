package com.selritix.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import java.io.ByteArrayOutputStream;

public class Util {
	/**
	 * token验证失败 (ret_code 2001/1001): the member is logged out and asked to log in again.
	 */
	public static void LogoutListener(Activity activity) {
		AppContext.getInstance().Logout();
		MyApplication.showToastShort("登录已失效，请重新登录");
		activity.startActivity(new Intent().setClassName(activity, "com.selritix.KT_Activity.LoginActivity"));
	}

	/** Touching the scroll view closes the soft keyboard. */
	public static void softInputTouchListener(final Activity activity, final ScrollView scrollView) {
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftInput(scrollView, activity);
				return false;
			}
		});
	}

	public static void hideSoftInput(View view, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** A picture as Base64 text of its PNG bytes. */
	public static String convertIconToString(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
