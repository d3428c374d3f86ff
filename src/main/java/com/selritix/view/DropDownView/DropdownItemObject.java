package com.selritix.view.DropDownView;

/**
 * One entry of a DropdownListView: the text shown, an id the list selects by and the value the
 * screen filters by.
 */
public class DropdownItemObject {
	public int id;
	public String text;
	public String value;

	public DropdownItemObject(String text, int id, String value) {
		this.text = text;
		this.id = id;
		this.value = value;
	}

	/** Shown after the text in the list; none by default. */
	public String getSuffix() {
		return "";
	}
}
