/*
 * Holds JJFLBH and JJFLMC strings, the same pair as EmergencyTypeResponse but in a separate type,
 * so a change to one class does not carry over to the other.
 */
package com.selritix.Entity;

public class KnowledgeAssayResponse implements BaseRequest{
	private String JJFLBH; //知识分类编码
	private String JJFLMC; //名称

	public KnowledgeAssayResponse() {
		super();
	}
	public String getJJFLBH() {
		return JJFLBH;
	}
	public void setJJFLBH(String jJFLBH) {
		JJFLBH = jJFLBH;
	}
	public String getJJFLMC() {
		return JJFLMC;
	}
	public void setJJFLMC(String JJFLMC) {
		this.JJFLMC = JJFLMC;
	}
	
}
