package com.selritix.Entity;

/**
 * 在线咨询问题详情 (LY0004): the question's title and text; its photos are read from the reply apart.
 */
public class ChartGetResponse {
	private String question_title;
	private String content;
	public String getQuestion_title() {
		return question_title;
	}
	public void setQuestion_title(String question_title) {
		this.question_title = question_title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
