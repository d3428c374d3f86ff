package com.selritix.Entity;

/**
 * 健康导诊 notice list request (ZX0002): page_index from 1, page_size rows per page.
 */
public class HealthGuide implements BaseRequest {
	private String page_index;
	private String page_size;
	public String getPage_index() {
		return page_index;
	}
	public void setPage_index(String page_index) {
		this.page_index = page_index;
	}
	public String getPage_size() {
		return page_size;
	}
	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}
}
