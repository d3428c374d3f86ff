package com.selritix.Common;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片: posts the file to url and hands on the JSON reply, marked as HttpRunnable marks it.
 * @ClassName: HttpPostPic
 */
class HttpPostPic implements Runnable {
	public File file;
	public String url;
	public HttpAsyncCallback callback;
	public HttpPostPic(File file, String url, HttpAsyncCallback callback) {
		this.file = file;
		this.url = url;
		this.callback = callback;
	}
	@Override
	public void run() {
		JSONObject objJ;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost myPost = new HttpPost(url);
			myPost.setEntity(new FileEntity(file, "application/octet-stream"));
			HttpResponse httpResponse = httpclient.execute(myPost);
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
			StringBuilder builder = new StringBuilder();
			for (String s = reader.readLine(); s != null; s = reader.readLine()) {
				builder.append(s);
			}
			objJ = new JSONObject(builder.toString());
			objJ.put("isNo", "0");
		} catch (Exception e) {
			objJ = new JSONObject();
			try {
				objJ.put("isNo", "-1");
				objJ.put("msg", "系统异常");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		if (callback != null) {
			callback.onSuccess(objJ);
		}
	}
}
