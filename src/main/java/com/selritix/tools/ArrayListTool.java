/*
 * Turns XML from a SOAP helper, a plain string or a remote file into a list of string maps. Each
 * public method seeds a new list with one map at index 0, then passes the stream and list to
 * parse. parse runs a SAX reader whose HosHandler holds that same list, so results come back
 * through the list rather than a return value.
 */
package com.selritix.tools;

import com.selritix.xml.HosHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ArrayListTool {

	public List<HashMap<String,String>> getList(String xml,HashMap<String,String> in){
		InputStream ret = new SoapHelper().getXmlStream(xml,"Serviceprocessing"); 
		List<HashMap<String,String>> entrys = new ArrayList<HashMap<String,String>>(0);
		entrys.add(in);
		parse(ret,entrys);
		return entrys;
	}
	public List<HashMap<String,String>> getList2(String xml,HashMap<String,String> in){
		InputStream ret = new SoapHelper().getXmlStream2(xml,"Process"); 
		List<HashMap<String,String>> entrys = new ArrayList<HashMap<String,String>>(0);
		entrys.add(in);
		parse(ret,entrys);
		return entrys;
	}
	public List<HashMap<String,String>> getXMLParse(String xml,HashMap<String,String> in) {
		// getBytes uses the platform default charset, so the string's text must encode to bytes
		// the parser reads correctly.
		InputStream ret = new ByteArrayInputStream(xml.getBytes());
			List<HashMap<String,String>> entrys = new ArrayList<HashMap<String,String>>(0);
			entrys.add(in); //将群组对于属性先加入数组中，等待子项的添加
			parse(ret,entrys);
			return entrys;
		 
	}
	/**
	 * Errors from parser setup or parsing are printed, not thrown, so callers still get back their
	 * list as it stood when parsing stopped.
	 */
	public void parse(InputStream ret,List<HashMap<String,String>> entrys){
		//创建一个解析xml的工厂对象
		 SAXParserFactory spf = SAXParserFactory.newInstance();
		 // Do not resolve external entities
		 try {
			 spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			 spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		 } catch (Exception e) {
		 }
		 SAXParser parser;
		try {
			parser = spf.newSAXParser();
			 XMLReader xmlReader = parser.getXMLReader();
			 xmlReader.setContentHandler(new HosHandler(entrys));
			 xmlReader.parse(new InputSource(ret));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public HashMap<String,String> getUpdateInfo() {
		List<HashMap<String,String>> entrys = new ArrayList<HashMap<String,String>>(0);
		entrys.add(new HashMapMader().getUpdateInfoMap());
		try {
			URL url = new URL("http://203.0.113.7:8855/update.xml");
			parse(url.openStream(),entrys);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Index 0 is the map from getUpdateInfoMap, so if the URL cannot be opened that map comes
		// back as built.
		return entrys.get(0);
	}

}
