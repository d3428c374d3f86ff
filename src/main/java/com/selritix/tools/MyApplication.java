package com.selritix.tools;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application object: starts the image loader and shows toasts from any thread.
 */
public class MyApplication extends Application {
	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
	}

	public static void showToast(String msg) {
		toast(msg, Toast.LENGTH_LONG);
	}

	public static void showToastShort(String msg) {
		toast(msg, Toast.LENGTH_SHORT);
	}

	private static void toast(final String msg, final int duration) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(instance, msg, duration).show();
			}
		});
	}
}
