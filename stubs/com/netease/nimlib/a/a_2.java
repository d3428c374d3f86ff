package com.netease.nimlib.a;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the NetEase NIM SDK's foreground watcher that b.java reads (no registry serves the SDK). */
public class a_2 {
    boolean b;
    boolean c;
    final List<c.a_2> f = new ArrayList<c.a_2>();

    static void access$5200(a_2 watcher) {
        watcher.b = false;
    }
}
