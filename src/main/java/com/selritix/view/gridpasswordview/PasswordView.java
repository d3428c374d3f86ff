package com.selritix.view.gridpasswordview;

/**
 * Password box View
 *
 */
interface PasswordView {
	/**
	 * Set password text
	 * @param password
	 */
	void setPassword(String password);

	/**
	 * Get the current password
	 * @return
	 */
	String getPassWord();

	/**
	 * Set password type
	 * @param passwordType NUMBER;TEXT;TEXTVISIBLE;TEXTWEB
	 */
	void setPasswordType(PasswordType passwordType);

	/**
	 * Set password visibility
	 * @param visibility
	 */
	void setPasswordVisibility(boolean visibility);

	/**
	 * Toggle between visible and invisible
	 */
	void togglePasswordVisibility();

	/**
	 * Set password change listener
	 * @param onPasswordChangedListener
	 */
	void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener onPasswordChangedListener);

	/**
	 * Clear password input box
	 */
	void clearPassword();
}
