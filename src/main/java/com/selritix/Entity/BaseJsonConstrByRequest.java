package com.selritix.Entity;

/**
 * Same envelope as BaseJsonConstr, but the body is written under the key request.
 */
public class BaseJsonConstrByRequest {
	private Head head = new Head();
	private BaseRequest request;

	/**
	 * Head gets the service account's user id and password (the Head settings) plus trans_no.
	 * Passing a new Head to setHead drops all three.
	 */
	public BaseJsonConstrByRequest(String trans_no, BaseRequest request) {
		head.setUserid(System.getProperty(Head.SERVICE_USERID, "test"));
		head.setPassword(System.getProperty(Head.SERVICE_PASSWORD, "123"));
		head.setTrans_no(trans_no);
		this.request = request;
	}

	public Head getHead() {
		return head;
	}

	public void setHead(Head head) {
		this.head = head;
	}

	public BaseRequest getRequest() {
		return request;
	}

	public void setRequest(BaseRequest resquest) {
		request = resquest;
	}
}
