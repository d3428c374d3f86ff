/*
 * Pairs a Head with any BaseRequest body so both can be handled as one object, either passed to
 * the constructor or replaced later through the setters.
 */
package com.selritix.Entity;

public class group2 {
	private Head head;
	private BaseRequest resquest;
	/**
	 * Both references are stored as passed, with no null check, so a null head or body stays null
	 * until a setter replaces it.
	 */
	public group2(Head head, BaseRequest resquest) {
		this.head = head;
		this.resquest = resquest;
	}
	public Head getHead() {
		return head;
	}

	public void setHead(Head head) {
		this.head = head;
	}

	public BaseRequest getResquest() {
		return resquest;
	}

	public void setResquest(BaseRequest resquest) {
		this.resquest = resquest;
	}

	
	
	
}
