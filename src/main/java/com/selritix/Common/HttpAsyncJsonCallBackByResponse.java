/*
 * Callback pair: onSuccess receives a status string and a BaseResponse, onFailure takes no
 * arguments.
 */
package com.selritix.Common;

import com.selritix.Entity.BaseResponse;

public interface HttpAsyncJsonCallBackByResponse {

    void onSuccess(String status,BaseResponse mResponse);
    void onFailure();
}
