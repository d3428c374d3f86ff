/*
 * Wraps a list of group2 items that starts empty, so getList returns null only after
 * setList(null), and it returns the live list, not a copy.
 */
package com.selritix.Entity;

import java.util.ArrayList;
import java.util.List;

public class Group {
	private List<group2>list=new ArrayList<group2>();
    private group2 gp;

	public List<group2> getList() {
		return list;
	}

	public void setList(List<group2> list) {
		this.list = list;
	}
}
