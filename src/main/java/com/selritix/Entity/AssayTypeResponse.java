/*
 * A type code and type name, both Strings read and written through plain accessors with no checks.
 */
package com.selritix.Entity;

public class AssayTypeResponse implements BaseRequest {
	private String TYPE_CODE;
	private String TYPE_NAME;

	public String getTYPE_CODE() {
		return TYPE_CODE;
	}

	public void setTYPE_CODE(String tYPE_CODE) {
		TYPE_CODE = tYPE_CODE;
	}

	public String getTYPE_NAME() {
		return TYPE_NAME;
	}

	public void setTYPE_NAME(String tYPE_NAME) {
		TYPE_NAME = tYPE_NAME;
	}
}
