/*
 * Performs one HTTP GET on a worker thread and always hands the caller a JSONObject through
 * callback.onSuccess, whether the request worked or not. On a 200 reply the whole body is parsed
 * as JSON and tagged isNo "0". Every failure builds a fresh object tagged isNo "-1" with a Chinese
 * msg naming the cause. NetUtil.HttpGetData builds it with the two-argument constructor and starts
 * it on a new Thread, so the callback runs on that thread.
 */
package com.selritix.Common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模拟http GET请求
 * @ClassName: HttpGetRunnable 
 */
class HttpGetRunnable implements Runnable {
	public String url;
	public Map<String,Object> param;
	public HttpAsyncCallback callback;
	
	public HttpGetRunnable(String url,Map<String,Object> param,HttpAsyncCallback callback){
		this.url = url;
		this.param = param;
		this.callback = callback;
	}
	
	public HttpGetRunnable(String url,HttpAsyncCallback callback){
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		JSONObject objJ = null;
        //建立HttpGet对象
		HttpClient httpclient = new DefaultHttpClient();
		StringBuilder builder = new StringBuilder();
		HttpGet	 myPost = new HttpGet(url);
        try {
			//建立请求超时时间
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
            //发送请求
            HttpResponse httpResponse = httpclient.execute(myPost);
            //若状态码为200
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                //获得响应信息
            	BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
        		// Lines are joined without separators, which leaves a JSON document intact because
        		// line breaks between its tokens are only whitespace.
        		for (String s = reader.readLine(); s != null; s = reader.readLine()) {
        			builder.append(s);
        		}
                // A 200 reply whose body is not a JSON object throws here and falls to the last
                // catch, so the caller sees isNo "-1" with the generic msg rather than the raw
                // text.
                objJ = new JSONObject(builder.toString());
                objJ.put("isNo", "0");
                
                System.out.println("get返回的数据:"+objJ.toString());
            } else {
                objJ = new JSONObject();
                objJ.put("isNo", "-1");
                objJ.put("msg", "系统异常");
            }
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
        // Runs on every path, failures included, so callers tell success from failure by isNo.
        // Unlike HttpRunnable, callback is not checked and must be non-null.
        callback.onSuccess(objJ);
        }
    }
