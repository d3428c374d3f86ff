/*
 * Request holding one content_id String, written and read through its accessors.
 */
package com.selritix.Entity;

public class ChartGetRequst implements BaseRequest{
	private String content_id;

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
}
