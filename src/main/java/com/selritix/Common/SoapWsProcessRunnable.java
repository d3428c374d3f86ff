/*
 * Runs a SOAP call on a worker thread, parses the XML reply with HosHandler and hands the
 * resulting list of maps to the callback. The list starts with the caller's in map. The same list
 * object is passed to HosHandler and then to callback.onSuccess, so whatever the handler records
 * is what the caller receives.
 */
package com.selritix.Common;

import com.selritix.tools.SoapHelper;
import com.selritix.xml.HosHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Soap请求获取XML并解析
 * @ClassName: SoapWsProcessRunnable 
 */
class SoapWsProcessRunnable implements Runnable {
	public String xml;
	public List<HashMap<String, String>> entrys;
	public HttpAsyncXmlCallBack callback;
	public HashMap<String, String> in;
	public SoapWsProcessRunnable(String xml,HashMap<String, String> in,HttpAsyncXmlCallBack callback){
		this.xml = xml;
		this.in = in;
		this.callback = callback;
	}
	@Override
	public void run() {
		SoapHelper soapHelper = new SoapHelper();
		// Blocks this worker thread until SoapHelper returns a stream for the xml payload under
		// the fixed name Serviceprocessing.
		InputStream ret = soapHelper.getXmlStream(xml,"Serviceprocessing");
		List<HashMap<String, String>> entrys = new ArrayList<HashMap<String, String>>(0);
		entrys.add(in);
		parse(ret,entrys);
		// Reached even when parsing failed, because parse prints and swallows its exceptions. The
		// list then holds only what was added before the failure.
		callback.onSuccess(entrys);
	}
	
	public void parse(InputStream ret,List<HashMap<String, String>> entrys){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true); // HosHandler matches on localName
		try {			
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			// 不解析外部实体
			try {
				// Turns off fetching of external entities. A parser that rejects a feature throws,
				// and that is ignored so that parsing still proceeds.
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			xmlReader.setContentHandler(new HosHandler(entrys));
			xmlReader.parse(new InputSource(ret));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
