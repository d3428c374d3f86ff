package com.selritix.Entity;

/**
 * One element of PostMessagePhotos.photos: {"photo":{...}}.
 */
public class Photos {
	private Photo photo;
	public Photo getPhoto() {
		return photo;
	}
	public void setPhoto(Photo photo) {
		this.photo = photo;
	}
}
