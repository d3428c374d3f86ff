/*
 * Single-method callback that hands a JSONObject to the implementer on success.
 */
package com.selritix.Common;

import org.json.JSONObject;

public interface HttpAsyncCallback {
    public void onSuccess(JSONObject obj);
}
