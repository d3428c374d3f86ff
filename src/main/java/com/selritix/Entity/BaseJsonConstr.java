package com.selritix.Entity;

/**
 * Envelope holding a Head and a body. The body's key comes from the getResquest name, which is the
 * only difference from BaseJsonConstrByRequest.
 */
public class BaseJsonConstr {
	private Head head = new Head();
	private BaseRequest resquest;

	/**
	 * Every instance starts with the service account's user id and password (the Head settings)
	 * plus the given trans_no. setHead replaces all three at once.
	 */
	public BaseJsonConstr(String trans_no, BaseRequest resquest) {
		head.setUserid(System.getProperty(Head.SERVICE_USERID, "test"));
		head.setPassword(System.getProperty(Head.SERVICE_PASSWORD, "123"));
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
