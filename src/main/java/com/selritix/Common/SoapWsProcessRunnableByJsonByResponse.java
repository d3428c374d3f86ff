/*
 * Runs a JSON-over-SOAP request on a worker thread and returns the raw reply text together with a
 * BaseResponse holding its ret_code and ret_info. The payload goes to JsonSoapHelper, the reply
 * stream is read fully, JsonTool extracts the response object, and callback.onSuccess receives
 * both. Any exception on the way, including one thrown by onSuccess itself, leads to
 * callback.onFailure instead.
 */
package com.selritix.Common;

import com.alibaba.fastjson.JSONObject;
import com.selritix.Entity.BaseResponse;
import com.selritix.tools.JsonSoapHelper;
import com.selritix.tools.JsonTool;
import com.selritix.xml.HosHandler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 *获取json数据 返回的是原生数据
 * @ClassName: SoapWsProcessRunnableByJsonByResponse
 */
class SoapWsProcessRunnableByJsonByResponse implements Runnable {
    public String json;
    public HashMap<String, String> in;
    public HttpAsyncJsonCallBackByResponse callback;
    /**
     * One instance per runnable, filled in by run. NetUtil creates a new runnable for each
     * request, so requests never share it.
     */
    public BaseResponse baseResponse = new BaseResponse();
    public SoapWsProcessRunnableByJsonByResponse(String json, HttpAsyncJsonCallBackByResponse callback){
        this.json = json;
        this.callback = callback;
    }
    @Override
    public void run() {
        try {
        JsonSoapHelper soapHelper = new JsonSoapHelper();
        // This line uses the request-string field; the local json declared below shadows that
        // field from then on.
        InputStream ret = soapHelper.getJsonStream(json);
        BufferedReader reader = new BufferedReader(new InputStreamReader(ret));
        StringBuilder builder = new StringBuilder();
        // Line breaks are dropped while reading, so the text handed to onSuccess is the whole
        // reply on one line.
        for (String  s = reader.readLine(); s != null; s = reader.readLine()) {
            builder.append(s);
        }
            String jsonString = builder.toString();
            JSONObject json = JsonTool.getResponseJson(jsonString);
            // String concatenation turns a missing key into the text "null" rather than a null
            // reference. For example, a reply without ret_info yields ret_info "null".
            baseResponse.setRet_code(""+json.get("ret_code"));
            baseResponse.setRet_info(""+json.get("ret_info"));
        callback.onSuccess(builder.toString(),baseResponse);
            }catch (Exception e){
                // onFailure receives no details, and the exception is discarded.
                callback.onFailure();
            }
    }
    /**
     * Unlike SoapWsProcessRunnable.parse, the factory here is not namespace-aware, and parse
     * errors are dropped without any output.
     */
    public void parse(InputStream ret,List<HashMap<String, String>> entrys){
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser parser = factory.newSAXParser();
            XMLReader xmlReader = parser.getXMLReader();
            // 不解析外部实体
            try {
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }
            xmlReader.setContentHandler(new HosHandler(entrys));
            xmlReader.parse(new InputSource(ret));
        } catch (Exception e) {
        }
    }
}
