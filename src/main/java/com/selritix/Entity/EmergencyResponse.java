/*
 * Holds JJMC and JJBH strings with no constructor or annotations, so the implicit no-arg
 * constructor and default key naming apply.
 */
package com.selritix.Entity;

public class EmergencyResponse implements BaseRequest{
	
	private String JJMC;
	private String JJBH;
	public String getJJMC() {
		return JJMC;
	}
	public void setJJMC(String jJMC) {
		JJMC = jJMC;
	}
	public String getJJBH() {
		return JJBH;
	}
	public void setJJBH(String jJBH) {
		JJBH = jJBH;
	}
	
	
	
}
