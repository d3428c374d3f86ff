package com.selritix.tools;

/**
 * 全局常量
 * 
 */
public class Constants {

	/* 广播Action */
	public static final String INTENT_ACTION_LOGOUT = "net.oschina.action.LOGOUT";
}
