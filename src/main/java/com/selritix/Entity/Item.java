/*
 * Pairs an item_code with a score, both Strings, so parse the score before any arithmetic; a
 * non-numeric score is not rejected.
 */
package com.selritix.Entity;

public class Item implements BaseRequest{

	private String item_code;
	private String score;

	public String getItem_code() {
		return item_code;
	}

	public void setItem_code(String item_code) {
		this.item_code = item_code;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

}
