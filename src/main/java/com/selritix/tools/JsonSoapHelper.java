package com.selritix.tools;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class JsonSoapHelper {

	/**
	 * 目标命名空间
	 */
	private String targetNameSpace = "http://tempuri.org/";
	private String WSDL = "http://203.0.113.10:9002/ServiceTrans.asmx?wsdl";
	private String WSDL2 = 
			"http://esb.example:9091/EsbBusService.asmx?wsdl";
	
	private String jsonNameSpace = "http://tempuri.org/";

	static final String jsonSoapAction = "http://tempuri.org/ProcessJson";
	
	private String jsonMethod = "ProcessJson";
	/** Setting: the service address to use instead of the fixed one. */
	public static final String SERVICE_URL = "selritix.service.url";

	public String getJson(String XmlString) {
		String json = "";
		// 第一步：创建SoapObject对象
		SoapObject soapObject = new SoapObject(jsonNameSpace, jsonMethod);
		// 第二步：设置WebService方法的参数
		soapObject.addProperty("XmlString", XmlString);// specify parameter

		// 第三步：创建SoapSerializationEnvelope 对象，并且设置已创建的soapObject对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);// specify version of SOAP
		envelope.bodyOut = soapObject;

		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		// 第四步：创建HttpTransportSE对象。传递WebService服务器地址
		HttpTransportSE httpTransportSE = new HttpTransportSE(System.getProperty(SERVICE_URL, WSDL2));

		// 第五步：调用WebService
		try {
			httpTransportSE.call(jsonSoapAction, envelope);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 第六步：从bodyIn获取WebService方法的返回结果。
		SoapObject object = (SoapObject) envelope.bodyIn;
		System.out.println(object.getProperty(0).toString());
		json = object.getProperty(0).toString();
		return json;

	}

	/**
	 * 
	 * @param XmlString
	 *            request para
	 * @param MethodName
	 *            Method to do
	 * @return Response result
	 */
	public String getXML(String XmlString, String MethodName) {
		String xml = "";

		// 第一步：创建SoapObject对象
		SoapObject soapObject = new SoapObject(targetNameSpace, MethodName);
		// 第二步：设置WebService方法的参数
		soapObject.addProperty("XmlString", XmlString);// specify parameter

		// 第三步：创建SoapSerializationEnvelope 对象，并且设置已创建的soapObject对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);// specify version of SOAP

		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		// 第四步：创建HttpTransportSE对象。传递WebService服务器地址
		HttpTransportSE httpTranstation = new HttpTransportSE(System.getProperty(SERVICE_URL, WSDL2));
		// 第五步：调用WebService
		try {
			httpTranstation.call(targetNameSpace + MethodName, envelope);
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

	public InputStream getXmlStream(String XmlString, String MethodName) {
		return new ByteArrayInputStream(getXML(XmlString, MethodName).getBytes());
	}

	public InputStream getJsonStream(String XmlString) {
		return new ByteArrayInputStream(getJson(XmlString).getBytes());
	}

}
