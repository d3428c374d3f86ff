package com.selritix.tools;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A small file cache of JSON objects in the app's cache folder.
 */
public class ACache {
	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	public static ACache get(Context ctx) {
		return new ACache(new File(ctx.getCacheDir(), "ACache"));
	}

	public void put(String key, JSONObject value) {
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, String.valueOf(key.hashCode())));
			out.write(value.toJSONString().getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public JSONObject getAsJSONObject(String key) {
		File f = new File(dir, String.valueOf(key.hashCode()));
		if (!f.exists()) {
			return null;
		}
		try {
			byte[] b = new byte[(int) f.length()];
			FileInputStream in = new FileInputStream(f);
			in.read(b);
			in.close();
			return JSON.parseObject(new String(b, "UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}
}
