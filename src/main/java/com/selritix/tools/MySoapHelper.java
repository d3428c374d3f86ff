package com.selritix.tools;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MySoapHelper {
private static String targetNameSpace = "http://tempuri.org/";

public static String getXML (String paramvalue,String MethodName,String paramname,String uri) {
String xml = "";

// step one:create SoapObject
SoapObject soapObject = new SoapObject(targetNameSpace,MethodName);
soapObject.addProperty(paramname, paramvalue);// specify parameter


// step three:create SoapSerializationEnvelope object,and set SoapObject object.
SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);// specify version of SOAP
envelope.dotNet = true;//specify call wsdl of .Net.
envelope.setOutputSoapObject(soapObject);

//step four: create HttpTransportSE object.Transfering the address of wsdl server.
HttpTransportSE httpTranstation = new HttpTransportSE(uri);
	try {
			httpTranstation.call(targetNameSpace+MethodName, envelope);
			Object result = envelope.getResponse();
			xml = result.toString();
		} 
	catch (IOException | XmlPullParserException  e) {
	}
return xml;
}

public static InputStream getXmlStream(String paramvalue, String MethodName, String paramname, String uri) {
	return new ByteArrayInputStream(getXML(paramvalue,MethodName,paramname,uri).getBytes());
	
}
}
