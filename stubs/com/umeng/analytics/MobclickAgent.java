package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK (an outside analytics service): records nothing, sends nothing. */
public class MobclickAgent {
    public static void setDebugMode(boolean debug) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
