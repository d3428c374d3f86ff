package com.selritix.view.gridpasswordview;

/**
 * Password character type
 *
 */
public enum PasswordType {
	/**
	 * Character modes accepted by PasswordView.setPasswordType.
	 */
	NUMBER,TEXT,TEXTVISIBLE,TEXTWEB;
}
