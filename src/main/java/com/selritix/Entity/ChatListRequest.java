package com.selritix.Entity;

/**
 * 在线咨询对话列表请求 (LY0007): the paged receiver request of the system messages, for one
 * question.
 */
public class ChatListRequest extends SysMessageRequest {
	private String content_id;
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
}
