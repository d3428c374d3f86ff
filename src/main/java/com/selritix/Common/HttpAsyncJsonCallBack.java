/*
 * Single-method callback that delivers a status string on success.
 */
package com.selritix.Common;

public interface HttpAsyncJsonCallBack {
    void onSuccess(String status);
}
