/*
 * Works like HosHandler, a SAX handler that fills a list of string maps using a template map taken
 * from the list's first element. It differs in two ways: element names match the template without
 * regard to case, and the trailing status map holds only ret_code and ret_info. Each record
 * element yields a map preset with every template key. That map is appended at the record's
 * closing tag.
 */
package com.selritix.xml;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MedSaxHandler extends DefaultHandler {
	private List<HashMap<String, String>> ListHos;
	private HashMap<String, String> hos;
	private HashMap<String, String> taglist;
	private HashMap<String, String> info;
	private String preTAG;
	private String[] infolist = { "ret_code", "ret_info" };
	private Set<String> set;

	public MedSaxHandler(List<HashMap<String, String>> listHos) {
		super();
		ListHos = listHos;
		// Precondition: the list holds the template map at index 0; it is removed so only parsed
		// maps remain.
		taglist = ListHos.get(0);
		set = taglist.keySet();
		ListHos.clear();
	}

	@Override
	public void startDocument() throws SAXException {
		info = new HashMap<String, String>();
		for (String tmp : infolist) {
			info.put(tmp, "");
		}
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		preTAG = localName;
		// Case-insensitive, so an "elementname" value of "item" also matches an "Item" element.
		if (taglist.get("elementname").equalsIgnoreCase(localName)) {
			hos = new HashMap<String, String>();
			for (String tmp : set) {
				hos.put(tmp, "");
			}
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Reset so text between tags after this element is not appended to its field.
		preTAG = "";
		if (taglist.get("elementname").equalsIgnoreCase(localName)) {
			ListHos.add(hos);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Tag names are lowercased before lookup, so only lowercase template keys can match: tag
		// "Name" fills key "name", while a key "Name" is never filled.
		if (taglist.containsKey(preTAG.toLowerCase())) {
			String dataString = new String(ch, start, length);
			// A field collects every text chunk it receives.
			hos.put(preTAG.toLowerCase(), hos.get(preTAG.toLowerCase()) + dataString);
		} else if (info.containsKey(preTAG.toLowerCase())) {
			String dateString = new String(ch, start, length);
			info.put(preTAG.toLowerCase(), info.get(preTAG.toLowerCase()) + dateString);
		}
		super.characters(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		// Appended after all records, so the status map is always the last element.
		ListHos.add(info);
		super.endDocument();
	}
}
