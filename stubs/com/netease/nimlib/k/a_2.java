package com.netease.nimlib.k;

import android.util.Log;

/** Stand-in for the NetEase NIM SDK's logger that b.java calls. */
public class a_2 {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
