package com.selritix.Entity;

/**
 * Envelope holding a Head and a body. The body's key comes from the getResquest name, which is the
 * only difference from BaseJsonConstrByRequest.
 */
public class BaseJsonConstr {
	private Head head = new Head();
	private BaseRequest resquest;

	/**
	 * Every instance starts with a fixed user id and password plus the given trans_no. setHead
	 * replaces all three at once.
	 */
	public BaseJsonConstr(String trans_no, BaseRequest resquest) {
		head.setUserid("test");
		head.setPassword("123");
		head.setTrans_no(trans_no);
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
