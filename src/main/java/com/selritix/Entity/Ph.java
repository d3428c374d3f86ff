/*
 * Holds four String properties, photo_des, photo_content, photo_num and photo_type, with getters
 * and setters and no checks. It shares three of them with Photo but has photo_des where Photo has
 * photo, and it does not implement BaseRequest.
 */
package com.selritix.Entity;

public class Ph {

	private String photo_des;
	private String photo_content;
	private String photo_num;
	private String photo_type;
	
	public String getPhoto_des() {
		return photo_des;
	}
	public void setPhoto_des(String photo_des) {
		this.photo_des = photo_des;
	}
	public String getPhoto_type() {
		return photo_type;
	}
	public void setPhoto_type(String photo_type) {
		this.photo_type = photo_type;
	}
	public String getPhoto_num() {
		return photo_num;
	}
	public void setPhoto_num(String photo_num) {
		this.photo_num = photo_num;
	}
	public String getPhoto_content() {
		return photo_content;
	}
	public void setPhoto_content(String photo_content) {
		this.photo_content = photo_content;
	}
	
}
