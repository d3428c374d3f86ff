package com.selritix.tools;

import android.util.Log;

import com.selritix.xml.MedSaxHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;

public class MedArrayListTool {

	
	/**
	 * 目标命名空间
	 */
	private String targetNameSpace = "http://tempuri.org/";
	private String WSDL = "http://med.example:7001/EsbBusService.asmx?wsdl";
	
	public MedArrayListTool(){
		
	}
	public List<HashMap<String, String>> getList(String inPara,HashMap<String,String> sc){
		
		InputStream mis = getXmlStream(inPara,"Process");
		List<HashMap<String, String>> midout = new ArrayList<HashMap<String, String>>(0);
		midout.add(sc);
		this.parse(mis, midout);
		return midout;
	}
	public List<HashMap<String, String>> getXMLParse(String mid,HashMap<String,String> sc){
		
		InputStream mis = new ByteArrayInputStream(mid.getBytes());
		List<HashMap<String, String>> midout = new ArrayList<HashMap<String, String>>(0);
		midout.add(sc);
		this.parse(mis, midout);
		return midout;
	}
	public void parse(InputStream inputSteam,List<HashMap<String, String>> listhash){
		
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser saxParser;
		try {
			saxParser = spf.newSAXParser();
		
			XMLReader xmlReader = saxParser.getXMLReader();
			// 禁止解析外部实体，解析器不支持时忽略
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			xmlReader.setContentHandler(new MedSaxHandler(listhash));
			xmlReader.parse(new InputSource(inputSteam));
		} catch (Exception e) {
		}
	}
	public String getXML( String XmlString,String Method) {
		String xml = "";
		
		// 第一步：创建SoapObject对象
		SoapObject soapObject = new SoapObject(targetNameSpace,Method);
		// 第二步：设置WebService方法的参数
		soapObject.addProperty("XmlString", XmlString);// specify parameter

		// 第三步：创建SoapSerializationEnvelope 对象，并且设置已创建的soapObject对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);// specify version of SOAP

		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		// 第四步：创建HttpTransportSE对象。传递WebService服务器地址
		HttpTransportSE httpTranstation = new HttpTransportSE(WSDL);
		// 第五步：调用WebService
		try {
			httpTranstation.call(targetNameSpace + Method, envelope);
			// 第六步：使用getResponse方法获取WebService方法的返回结果。
			Object result = envelope.getResponse();
			xml = result.toString();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		}
		Log.i("xml", xml);
		return xml;
	}

	public InputStream getXmlStream(String xml,String method) {
		return new ByteArrayInputStream(getXML(xml,method).getBytes());
	}
}
