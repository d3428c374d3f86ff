package com.selritix.view.DropDownView;

/**
 * A label the screens turn into drop-down entries: its id (the value filtered by), a count (a
 * label counted 0 is left out of the "all" list) and its name.
 */
public class TopicLabelObject {
	private final String id;
	private final int count;
	private final String name;

	public TopicLabelObject(String id, int count, String name) {
		this.id = id;
		this.count = count;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public int getCount() {
		return count;
	}

	public String getName() {
		return name;
	}
}
