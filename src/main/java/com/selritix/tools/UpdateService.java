package com.selritix.tools;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Started by UpdateTipActivity: "data" 3 downloads the new version found by UpdateManager into
 * the app's files, 2 leaves it.
 */
public class UpdateService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String url = UpdateManager.downUrl;
		if (intent != null && intent.getIntExtra("data", 2) == 3 && url != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					download(url);
					stopSelf();
				}
			}).start();
		} else {
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	private void download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			FileOutputStream out = new FileOutputStream(new File(getFilesDir(), "update.apk"));
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0; ) {
				out.write(b, 0, n);
			}
			out.close();
			in.close();
			MyApplication.showToastShort("新版本下载完成");
		} catch (Exception e) {
			MyApplication.showToastShort("新版本下载失败");
		}
	}
}
