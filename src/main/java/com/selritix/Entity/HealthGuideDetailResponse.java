package com.selritix.Entity;

/**
 * 健康导诊 notice detail (ZX0003's notice object).
 */
public class HealthGuideDetailResponse {
	private String notice_title;
	private String notice_content;
	private String notice_date_start;
	private String news_picture;
	public String getNotice_title() {
		return notice_title;
	}
	public void setNotice_title(String notice_title) {
		this.notice_title = notice_title;
	}
	public String getNotice_content() {
		return notice_content;
	}
	public void setNotice_content(String notice_content) {
		this.notice_content = notice_content;
	}
	public String getNotice_date_start() {
		return notice_date_start;
	}
	public void setNotice_date_start(String notice_date_start) {
		this.notice_date_start = notice_date_start;
	}
	public String getNews_picture() {
		return news_picture;
	}
	public void setNews_picture(String news_picture) {
		this.news_picture = news_picture;
	}
}
