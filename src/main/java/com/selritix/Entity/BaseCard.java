package com.selritix.Entity;

/**
 * A picture with its description.
 */
public class BaseCard {
	private int drawable;
	private String description;

	public BaseCard(int drawable, String description) {
		this.drawable = drawable;
		this.description = description;
	}

	public int getDrawable() {
		return drawable;
	}

	public String getDescription() {
		return description;
	}
}
