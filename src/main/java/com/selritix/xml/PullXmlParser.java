/*
 * Steps an XmlPullParser over a stream read as UTF-8 and forwards each event to the iXmlParser
 * callback, which must be set before parse. START_DOCUMENT, START_TAG and END_TAG each go to their
 * own method. All other events, such as text, go to Doevent. Enddoc runs once after END_DOCUMENT
 * is reached; it is skipped if the parser or a callback throws.
 */
package com.selritix.xml;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class PullXmlParser {
	/**
	 * Re-exported so callback code can compare event types without importing XmlPullParser.
	 */
	public static final int StartTag = XmlPullParser.START_TAG;
	public static final int EndTag = XmlPullParser.END_TAG; 
	public IXmlParser iXmlParser;

	public void parse(InputStream is) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8"); // 设置所要解析的内容
		int eventType = parser.getEventType(); // 获得事件类型

		while (eventType != XmlPullParser.END_DOCUMENT) { 
			switch (eventType) { 
				case XmlPullParser.START_DOCUMENT:
					iXmlParser.Stardoc();
					break;
				case XmlPullParser.START_TAG:
					iXmlParser.Startevent(eventType,parser);
					break;
				case XmlPullParser.END_TAG:
					iXmlParser.Endevent(eventType,parser);
					break;
				default:
					iXmlParser.Doevent(eventType,parser);
					break;
			}
			// Any parse error from next() propagates to the caller.
			eventType = parser.next();
		}
		iXmlParser.Enddoc();
	}

	public void parse(String xml) throws Exception {
		parse(new ByteArrayInputStream(xml.getBytes()));
	}

	/**
	 * Callback set used by parse; the event type passed in is the one that chose the method.
	 */
	public static interface IXmlParser {
		void Stardoc() throws Exception;
		void Enddoc() throws Exception;
		void Startevent(int eventType, XmlPullParser parser)throws Exception;
		void Endevent(int eventType, XmlPullParser parser)throws Exception;
		void Doevent(int eventType, XmlPullParser parser)throws Exception;
	}
}
