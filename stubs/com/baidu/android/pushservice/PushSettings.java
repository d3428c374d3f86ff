package com.baidu.android.pushservice;

import android.content.Context;

/** Stand-in for the Baidu push SDK's settings (an outside push service). */
public class PushSettings {
    public static void enableDebugMode(Context context, boolean debug) {
    }
}
