package com.selritix.Common;

import com.selritix.tools.JsonSoapHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 获取json数据 返回的是原生数据, without a parsed BaseResponse.
 * @ClassName: SoapWsProcessRunnableByJson
 */
class SoapWsProcessRunnableByJson implements Runnable {
    public String json;
    public HttpAsyncJsonCallBack callback;
    public SoapWsProcessRunnableByJson(String json, HttpAsyncJsonCallBack callback){
        this.json = json;
        this.callback = callback;
    }
    @Override
    public void run() {
        try {
            InputStream ret = new JsonSoapHelper().getJsonStream(json);
            BufferedReader reader = new BufferedReader(new InputStreamReader(ret));
            StringBuilder builder = new StringBuilder();
            for (String s = reader.readLine(); s != null; s = reader.readLine()) {
                builder.append(s);
            }
            callback.onSuccess(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
