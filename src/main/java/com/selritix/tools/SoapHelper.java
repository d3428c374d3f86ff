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

public class SoapHelper {
/**
 * 目标命名空间
 */
	private String targetNameSpace = "http://tempuri.org/";
	private String WSDL = "http://203.0.113.10:9002/ServiceTrans.asmx?wsdl";
	private String WSDL2 = "http://203.0.113.20:58090/EsbBusService.asmx?wsdl";

/**
 * 
 * @param XmlString  request para
 * @param MethodName Method to do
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
		HttpTransportSE httpTranstation = new HttpTransportSE(System.getProperty(JsonSoapHelper.SERVICE_URL, WSDL));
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

	public String getXML(String WSDL,String XmlString, String MethodName) {
		// 传入的WSDL参数不使用，访问设置的地址，未设置时访问WSDL2
		String wsdl = System.getProperty(JsonSoapHelper.SERVICE_URL, WSDL2);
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
		HttpTransportSE httpTranstation = new HttpTransportSE(wsdl);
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

	public InputStream getXmlStream(String xml,String method) {
		return new ByteArrayInputStream(getXML(xml,method).getBytes());
	}
	
	public InputStream getXmlStream2(String xml,String method) {
		return new ByteArrayInputStream(getXML("",xml,method).getBytes());
	}

}
