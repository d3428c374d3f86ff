package com.selritix.tools;

import android.os.Environment;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selritix.Entity.BaseJsonConstr;
import com.selritix.Entity.BaseJsonConstrByRequest;
import com.selritix.Entity.BaseRequest;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class JsonTool {

	
	public static JSONObject getResponseJson(String jsonstr){
		JSONObject jo=JSON.parseObject(jsonstr);
		String bodystr = jo.get("body").toString();//out of body
		JSONObject jo2 = JSON.parseObject(bodystr);
		String responsestr = ""+jo2.get("response");//out of response
		return JSON.parseObject(responsestr);
	}
	private static void json2JsonObjectM1(){//Json 没用这个
		String demoJson = "{\"body\":{\"response\":{\"ret_code\":\"102\",\"ret_info\":\"未提供消息交易编码trans_no\""
				+ "}}}";
		JSONObject jo1 = JSON.parseObject(demoJson);//Json=>JsonObject
		JSONObject jo2 = JSON.parseObject(jo1.get("body").toString());//out of body
		System.out.println(jo2.get("response"));//out of response
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static String complexMap2JsonM9(String transno,BaseRequest brequest) {
		BaseJsonConstr bjc=new BaseJsonConstr(transno,brequest);
		Map root = new HashMap();
		root.put("body", bjc);
		String jsonstr= JSON.toJSONString(root);
		Log.i("request_json", jsonstr);
		return jsonstr;
	}
	
	
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static String complexMap2JsonM9ByRequest(String transno,BaseRequest brequest) {
		BaseJsonConstrByRequest bjc=new BaseJsonConstrByRequest(transno,brequest);
		Map root = new HashMap();
		root.put("body", bjc);
		String jsonstr= JSON.toJSONString(root);
		writeLog(jsonstr,Environment.getExternalStorageDirectory().getPath()+"/Request/");
		Log.i("request_json", jsonstr);
		return jsonstr;
	}
	
	public static void writeLog(String content,String filename){

	    String time = new Date().toString().replace(" ", "");
	    filename+="Request";
	    filename+=".log";
	    File file = new File(filename);
	    //如果文件夹不存在则创建文件夹
	    if(!file.getParentFile().exists()){
	        file.getParentFile().mkdirs();
	    }
	    FileWriter fw;
	    try{

	        Log.d("TAG","写入到SD卡里面");
	        file.createNewFile();
	        fw = new FileWriter(file,true);    
	        BufferedWriter bw = new BufferedWriter(fw);
	        bw.write(content);
	        bw.newLine(); 
	        bw.close(); 
	        fw.close(); 

	    }catch(IOException e){
	        e.printStackTrace();
	    }
	}
	
}
