package com.baidu.android.pushservice;

import android.content.Context;

/** Stand-in for the Baidu push SDK (an outside push service): keeps only whether push is switched on. */
public class PushManager {
    private static boolean enabled;

    public static void startWork(Context context, int loginType, String apiKey) {
        enabled = true;
    }

    public static void resumeWork(Context context) {
        enabled = true;
    }

    public static void stopWork(Context context) {
        enabled = false;
    }

    public static boolean isPushEnabled(Context context) {
        return enabled;
    }

    public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
    }
}
