/*
 * Carries a list of Photos tied to a content_id, along with the access token, member number and
 * encode_type, as a BaseRequest.
 */
package com.selritix.Entity;

import java.util.List;

/*上传聊天消息*/
public class PostMessagePhotos implements BaseRequest {
	
	private String access_token;
	private String content_id;
	/**
	 * This is an int, so it reads as 0 when never set, while the String fields read as null.
	 */
	private int encode_type;
	private List<Photos> photos; 
	private String member_num;
	
	public String getMember_num() {
		return member_num;
	}
	public void setMember_num(String member_num) {
		this.member_num = member_num;
	}
	public String getAccess_token() {
		return access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public int getEncode_type() {
		return encode_type;
	}
	public void setEncode_type(int encode_type) {
		this.encode_type = encode_type;
	}
	public List<Photos> getPhotos() {
		return photos;
	}
	/**
	 * The given list reference is stored without copying, so later changes to that list show up
	 * here and through getPhotos.
	 */
	public void setPhotos(List<Photos> photos) {
		this.photos = photos;
	}
}
