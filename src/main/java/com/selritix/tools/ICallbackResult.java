/*
 * Declares a single callback, OnBackResult, receiving any Object result.
 */
package com.selritix.tools;

public interface ICallbackResult {
	void OnBackResult(Object s);
}
