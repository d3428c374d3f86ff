/*
 * Single-method callback delivering a list of string-to-string maps on success.
 */
package com.selritix.Common;

import java.util.HashMap;
import java.util.List;

public interface HttpAsyncXmlCallBack {
    void onSuccess(List<HashMap<String,String>> status);
}
