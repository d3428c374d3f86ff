/*
 * Holds seven string values exactly as received, so no date parsing, ordering or arithmetic
 * happens here. The underscored getter names let default JSON naming map keys such as
 * notice_readcount straight onto the fields.
 */
package com.selritix.Entity;

public class HealthGuideResponse implements BaseRequest {
	private String news_picture;
	private String column_id;
	private String notice_title;
	private String notice_brief;
	private String notice_id;
	private String notice_date_start;
	/**
	 * A count kept as text: compared as Strings, "10" sorts before "9", so parse it before sorting
	 * or adding.
	 */
	private String notice_readcount;

	public String getNews_picture() {
		return news_picture;
	}

	public void setNews_picture(String news_picture) {
		this.news_picture = news_picture;
	}

	public String getColumn_id() {
		return column_id;
	}

	public void setColumn_id(String column_id) {
		this.column_id = column_id;
	}

	public String getNotice_title() {
		return notice_title;
	}

	public void setNotice_title(String notice_title) {
		this.notice_title = notice_title;
	}

	public String getNotice_brief() {
		return notice_brief;
	}

	public void setNotice_brief(String notice_brief) {
		this.notice_brief = notice_brief;
	}

	public String getNotice_id() {
		return notice_id;
	}

	public void setNotice_id(String notice_id) {
		this.notice_id = notice_id;
	}

	public String getNotice_date_start() {
		return notice_date_start;
	}

	public void setNotice_date_start(String notice_date_start) {
		this.notice_date_start = notice_date_start;
	}

	public String getNotice_readcount() {
		return notice_readcount;
	}

	public void setNotice_readcount(String notice_readcount) {
		this.notice_readcount = notice_readcount;
	}

}
