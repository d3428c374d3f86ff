/*
 * Holds four String properties, photo_content, photo_type, photo_num and photo, with plain getters
 * and setters. Values are stored as given and read back as null until set. Unlike the request
 * classes here, it does not implement BaseRequest.
 */
package com.selritix.Entity;

public class Photo {
	
	private String photo_content;
	private String photo_type;
	private String photo_num;
	private String photo;
	
	public String getPhoto_content() {
		return photo_content;
	}
	public void setPhoto_content(String photo_content) {
		this.photo_content = photo_content;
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
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
