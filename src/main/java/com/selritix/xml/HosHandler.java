/*
 * Uses SAX to turn an XML response into a list of string maps. The caller's list must hold one
 * template map. Its keys name the fields to collect, and its "elementname" value names the record
 * element. Each record element becomes a map that is appended when its closing tag arrives. At the
 * end of the document, a map of ret_code, ret_info, total_count and current_count is appended
 * last.
 */
package com.selritix.xml;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HosHandler extends DefaultHandler {

	private List<HashMap<String, String>> ListHos;
	private HashMap<String, String> hos;
	private HashMap<String, String> taglist;
	private HashMap<String, String> info;
	private String preTAG;
	private String[] infolist = { "ret_code", "ret_info", "total_count",
			"current_count" };
	private Set<String> set;

	public HosHandler(List<HashMap<String, String>> listHos) {
		super();
		ListHos = listHos;
		// The list must not be empty; its first map is kept as the template and the list is then
		// emptied for the results.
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
		if (taglist.get("elementname").equals(localName)) {
			hos = new HashMap<String, String>();
			// Every template key, "elementname" included, starts as "" so a field absent from the
			// record reads "" rather than null.
			for (String tmp : set) {
				hos.put(tmp, "");
			}
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Cleared so text after a closing tag, such as whitespace, is not added to any field.
		preTAG = "";
		if (taglist.get("elementname").equals(localName)) {
			ListHos.add(hos);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may split one text node into several calls, so chunks are appended rather than
		// replacing the value.
		if (taglist.containsKey(preTAG)) {
			String dateString = new String(ch, start, length);
			hos.put(preTAG, hos.get(preTAG) + dateString);
		} else if (info.containsKey(preTAG)) {
			String dateString = new String(ch, start, length);
			info.put(preTAG, info.get(preTAG) + dateString);
		}
		super.characters(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		// The status map always comes after all records, so callers read it as the list's last
		// element.
		ListHos.add(info);
		super.endDocument();
	}
}
