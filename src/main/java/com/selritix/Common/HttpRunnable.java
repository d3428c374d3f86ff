/*
 * Sends one form-encoded HTTP POST on a worker thread and reports the outcome as a JSONObject
 * tagged with isNo. NetUtil.HttpPostData prefixes the path with the server base URL, wraps it in
 * this runnable and starts it on a new Thread. The param map becomes a UTF-8
 * application/x-www-form-urlencoded body, and the reply body is parsed as JSON and marked isNo
 * "0". Any exception yields a new object with isNo "-1" and a msg. Unlike HttpGetRunnable, the
 * callback may be null and the status code is only printed.
 */
package com.selritix.Common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模拟http请求
 * @ClassName: HttpRunnable 
 */
class HttpRunnable implements Runnable {
	public String url;
	public Map<String,Object> param;
	public HttpAsyncCallback callback;
	
	public HttpRunnable(String url,Map<String,Object> param,HttpAsyncCallback callback){
		this.url = url;
		this.param = param;
		this.callback = callback;
	}

	@Override
	public void run() {
		JSONObject objJ = null;
        //建立HTTPPost对象
		HttpClient httpclient = new DefaultHttpClient();
		StringBuilder builder = new StringBuilder();
		HttpPost myPost = new HttpPost(url);
        try {
        	//添加参数
        	List<NameValuePair> params = new ArrayList<NameValuePair>();
            // A null or empty map sends the POST without an entity. Each value goes through
            // String.valueOf, so {"id": 5, "name": null} becomes the body id=5&name=null, in the
            // map's key iteration order.
            if(param!=null && !param.isEmpty()){
            	for (String key : param.keySet()) {
	               params.add(new BasicNameValuePair(key, String.valueOf(param.get(key))));
	            }
	            myPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            }
			//建立请求超时时间
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
			// Milliseconds: 10000 to connect and 60000 without data while reading. A read timeout
			// lands in the generic catch, not the ConnectTimeoutException one.
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
            //发送请求
            HttpResponse httpResponse = httpclient.execute(myPost);
            // The status code is only printed, so any reply whose body parses as a JSON object is
            // reported with isNo "0", whatever its status.
            System.out.println("回来的的状态"+httpResponse.getStatusLine().getStatusCode());
                //获得响应信息数据
            	BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
        		for (String s = reader.readLine(); s != null; s = reader.readLine()) {
        			builder.append(s);
        		}
                // A body that is not a JSON object, such as an HTML error page, throws here and is
                // reported by the generic catch with isNo "-1".
                objJ = new JSONObject(builder.toString());
                objJ.put("isNo", "0");
                System.out.println("回来的的"+objJ.toString());
               
        }catch(HttpHostConnectException e){
        	try {
        		objJ = new JSONObject();
                objJ.put("isNo", "-1");
                objJ.put("msg", "服务器连接异常");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
        } catch (ConnectTimeoutException e) {
        	try {
        		objJ = new JSONObject();
                objJ.put("isNo", "-1");
                objJ.put("msg", "服务器连接超时");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
        	try {
        		objJ = new JSONObject();
                objJ.put("isNo", "-1");
                objJ.put("msg", "系统异常");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
        }
        // With a null callback the request still runs, but its result is dropped.
        if(callback!=null){
        	callback.onSuccess(objJ);
        }
    }
}
